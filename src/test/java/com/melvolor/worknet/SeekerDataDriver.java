package com.melvolor.worknet;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import backend.Store;

import static com.melvolor.worknet.AppDriver.backend;
import static com.melvolor.worknet.AppDriver.click;
import static com.melvolor.worknet.AppDriver.next;
import static com.melvolor.worknet.AppDriver.settle;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The job seeker's own screens: the 我的 tab, results handed back, pictures, dates, the pay keypad, wages. */
final class SeekerDataDriver {
    static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};

    private SeekerDataDriver() {
    }

    /** Registers a job seeker, logs in through the login screen and opens the 我的 tab; returns the main screen. */
    static Activity myTab(String phone) {
        Activity main = AppDriver.registerAndLogin(phone, 1);
        click(main, R.id.tab_my);
        return main;
    }

    /** Asks for a code on the login screen and logs in with it. */
    static void logIn(Activity login, String phone) {
        AppDriver.type(login, R.id.et_phone_number_id, phone);
        click(login, R.id.tv_code_id);
        AppDriver.type(login, R.id.et_code_id, backend().lastSmsCode(phone, 1));
        click(login, R.id.tv_login_id);
    }

    /** Clicks a view of from and starts the screen it opened. */
    static <T extends Activity> T open(Activity from, int id) {
        click(from, id);
        return next(from);
    }

    /** Hands child's result back to parent, which started it for a result. */
    static void back(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    static Store.User user(String phone) {
        return backend().store().userByPhone(phone);
    }

    /** Test-only shortcut standing for wages earned: the stand-in credits the money with its income record. */
    static void earn(String phone, double money) {
        Store.User u = user(phone);
        u.money += money;
        Store.MoneyRecord m = new Store.MoneyRecord();
        m.userId = u.userId;
        m.moneyType = 3;
        m.money = money;
        m.moneyMsg = "工资收入";
        m.createTime = System.currentTimeMillis();
        backend().store().moneyRecords.add(m);
    }

    /** An enterprise (registered and logged in through the stand-in) puts a job for label 101 on shelf today. */
    static String postJob() {
        String phone = AppDriver.newPhone();
        AppDriver.register(phone, 2, "101,102,103");
        AppDriver.post("user/getVCode", "userPhone", phone, "vType", "1");
        String token = AppDriver.post("user/login", "userPhone", phone, "cod", backend().lastSmsCode(phone, 1))
                .getAsJsonObject("data").get("token").getAsString();
        user(phone).money = 1000;
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        AppDriver.post("release/addRelease", "userId", user(phone).userId, "token", token, "title", "周末促销",
                "address", "人民路1号", "sex", "3", "moneyType", "1", "money", "20", "label", "101",
                "workTimeOne", today, "workTimeTwo", today, "workMsg", "门店促销", "workDemand", "守时", "workerNum", "2",
                "morBeginTime", "09:00", "morEndTime", "12:00", "aftBeginTime", "13:00", "aftEndTime", "17:00",
                "provinceNo", "110000", "cityNo", "110100", "countyNo", "110101");
        java.util.List<Store.Release> releases = backend().store().releases;
        return releases.get(releases.size() - 1).releaseId;
    }

    /** The bytes the stand-in keeps behind an uploaded picture's URL. */
    static byte[] uploaded(String url) {
        return backend().store().uploads.get(url.substring(url.lastIndexOf('/') + 1));
    }

    /** A picture file in the app's cache, as the gallery or the camera leaves it. */
    static File picture(String name) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(JPEG);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** The user picks a picture in the gallery that the screen opened (PictureSelector asks the system). */
    static void pickFromGallery(Activity screen) {
        Intent request = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("avatar.jpg"))));
        settle();
    }

    /** Taps an ID photo view, takes the shot in the camera screen and hands it back; the screen uploads it. */
    static void takeIdPhoto(Activity screen, int id) {
        click(screen, id);
        Activity camera = next(screen);
        Intent capture = shadowOf(camera).getNextStartedActivity();
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
            out.write(JPEG);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        back(screen, camera);
    }

    /** Opens the date picker behind the view, turns it to the date and confirms. */
    static void pickDate(Activity screen, int id, int year, int month, int day) {
        click(screen, id);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        find(dialog.getWindow().getDecorView(), DatePicker.class).updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Types the digits on the pay keypad shown last. */
    static void payKeys(String digits) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        int[] keys = {R.id.tv_pay_key_0, R.id.tv_pay_key_1, R.id.tv_pay_key_2, R.id.tv_pay_key_3, R.id.tv_pay_key_4,
                R.id.tv_pay_key_5, R.id.tv_pay_key_6, R.id.tv_pay_key_7, R.id.tv_pay_key_8, R.id.tv_pay_key_9};
        for (char c : digits.toCharArray()) sheet.findViewById(keys[c - '0']).performClick();
        settle();
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return (T) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    /** Scrolls the list to the row (headers count) and returns the row's view. */
    static View row(ListView list, int position) {
        list.setSelection(position);
        settle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static View shown(Activity screen, String text) {
        View view = AppDriver.viewWithText(screen.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        return view;
    }
}
