package com.melvolor.worknet;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvolor.publiclibrary.commonutils.GetSPUtils;

import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;
import backend.Store;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.melvolor.worknet.AppDriver.backend;
import static com.melvolor.worknet.AppDriver.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The enterprise's side: an enterprise logged in through the screens, and the job seekers it deals with. */
final class HiringDriver {

    private HiringDriver() {
    }

    /** A job seeker as another client of the backend. */
    static final class Seeker {
        String userId;
        String token;
    }

    /** An enterprise (labels 促销员, 传单派发, 地推) with money (a paid recharge), logged in: EnterpriseMain. */
    static Activity enterprise(double money) {
        return enterprise(money, "101,102,103");
    }

    static Activity enterprise(double money, String labels) {
        String phone = AppDriver.newPhone();
        AppDriver.register(phone, 2, labels);
        backend().store().userByPhone(phone).money = money;
        return AppDriver.loginThroughScreen(phone);
    }

    /** n days from today, as the date picker writes it. */
    static String day(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, n);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** Posts a job as the enterprise's app does: men, 20 元/小时, tomorrow 8 hours (160 元 a worker), 促销员. */
    static String postJob(String title, int workerNum) {
        return postJob(title, workerNum, "101");
    }

    static String postJob(String title, int workerNum, String label) {
        enterprisePost("release/addRelease", "userId", GetSPUtils.getUserId(), "title", title, "address", "中关村大街1号",
                "sex", "1", "moneyType", "1", "money", "20", "label", label, "workTimeOne", day(1), "workTimeTwo", day(1),
                "workMsg", "门店促销", "workDemand", "普通话标准", "workerNum", String.valueOf(workerNum),
                "morBeginTime", "08:00", "morEndTime", "12:00", "aftBeginTime", "13:00", "aftEndTime", "17:00",
                "provinceNo", "110000", "cityNo", "110100", "countyNo", "110108");
        for (Store.Release r : backend().store().releases) if (r.title.equals(title)) return r.releaseId;
        throw new AssertionError("not posted: " + title);
    }

    /** The logged-in enterprise's own call, with its token. */
    static void enterprisePost(String path, String... keyValues) {
        String[] all = new String[keyValues.length + 2];
        all[0] = "token";
        all[1] = GetSPUtils.getToken();
        System.arraycopy(keyValues, 0, all, 2, keyValues.length);
        ok(post(path, all));
    }

    /** A named, real-name verified job seeker (labels 促销员, 导游, 地推; sex 1 男, 2 女). */
    static Seeker seeker(String name, int sex) {
        return seeker(name, sex, "101,201,103");
    }

    static Seeker seeker(String name, int sex, String labels) {
        String phone = AppDriver.newPhone();
        AppDriver.register(phone, 1, labels);
        JsonObject login = post("user/login", "userPhone", phone, "cod", backend().lastSmsCode(phone, 4)).getAsJsonObject("data");
        Seeker s = new Seeker();
        s.userId = login.get("userId").getAsString();
        s.token = login.get("token").getAsString();
        ok(post("user/updateUser", "userId", s.userId, "token", s.token, "userName", name, "userSex", String.valueOf(sex)));
        ok(post("user/updateIdCard", "userId", s.userId, "token", s.token, "idName", name, "idCard", "110101199001011234",
                "idCardImgPositive", upload(s), "idCardImgBack", upload(s)));
        return s;
    }

    static void experience(Seeker s, String title, String text) {
        ok(post("user/addExperience", "userId", s.userId, "title", title, "companyName", "华联超市",
                "startTime", "2018-01-01", "endTime", "2019-01-01", "experienceKey", text));
    }

    static void apply(Seeker s, String releaseId) {
        ok(post("receipt/addReceipt", "releaseId", releaseId, "workerUserId", s.userId, "token", s.token));
    }

    /** The seeker moves his receipt: 8->2 takes the offer, 4->5 reports the work done. */
    static void seekerSets(Seeker s, String releaseId, int status) {
        ok(post("receipt/updateReceipt", "receiptId", receipt(s, releaseId).receiptId,
                "receiptStauts", String.valueOf(status), "token", s.token));
    }

    static Store.Receipt receipt(Seeker s, String releaseId) {
        return backend().store().receiptOf(releaseId, s.userId);
    }

    /** A one-place job whose worker is at work (4). */
    static String jobAtWork(String title, Seeker s) {
        String releaseId = postJob(title, 1);
        apply(s, releaseId);
        enterprisePost("receipt/updateReceipt", "receiptId", receipt(s, releaseId).receiptId, "receiptStauts", "8");
        seekerSets(s, releaseId, 2);
        enterprisePost("release/updateStatus", "releaseId", releaseId, "workStatus", "2");
        return releaseId;
    }

    /** A job whose one worker was paid: finished (3). */
    static String finishedJob(String title, Seeker s) {
        String releaseId = jobAtWork(title, s);
        seekerSets(s, releaseId, 5);
        enterprisePost("receipt/updateReceipt", "receiptId", receipt(s, releaseId).receiptId, "receiptStauts", "7");
        enterprisePost("release/entryReceipt", "receiptId", receipt(s, releaseId).receiptId);
        return releaseId;
    }

    private static void ok(JsonObject answer) {
        assertEquals(answer.toString(), 200, answer.get("code").getAsInt());
    }

    /** Uploads a picture as the app does; returns its URL. */
    private static String upload(Seeker s) {
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("userId", s.userId)
                .addFormDataPart("files", "id.jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3}))
                .build();
        Request request = new Request.Builder().url(AppDriver.BASE + "user/uploadImg").post(body).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject().get("data").getAsString();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    // ------------------------------------------------------------ screens

    /** The screen comes back to the front: paused, resumed, its requests settled. */
    static void backTo(Activity activity) {
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        in.callActivityOnPause(activity);
        in.callActivityOnResume(activity);
        AppDriver.settle();
    }

    /** The user leaves the screen (back): paused, stopped and destroyed, its views unbound; its requests run on. */
    static void leave(Activity activity) {
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        in.callActivityOnPause(activity);
        in.callActivityOnStop(activity);
        in.callActivityOnDestroy(activity);
    }

    /** The shown tab's list is pulled down: its SwipeRefreshLayout calls the tab, its listener. */
    static void pullToRefresh(Activity activity) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments())
            if (f.isVisible()) ((SwipeRefreshLayout.OnRefreshListener) f).onRefresh();
    }

    /** The view of the tab (fragment) shown now. */
    static View shownTab(Activity activity) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments())
            if (f.isVisible()) return f.getView();
        throw new AssertionError("no tab shown");
    }

    static void selectTab(Activity activity, int index) {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(index).select();
        AppDriver.settle();
    }

    /** The list row that shows the text. */
    static View row(Activity activity, String text) {
        AppDriver.layout(activity);
        View view = AppDriver.viewWithText(activity.getWindow().getDecorView(), text);
        assertNotNull("no row shows " + text, view);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    static void clickInRow(Activity activity, String text, int id) {
        AppDriver.click(row(activity, text).findViewById(id));
    }

    static String textInRow(Activity activity, String text, int id) {
        return AppDriver.text(row(activity, text), id);
    }

    /** Taps the field, turns the date picker to the date and confirms. */
    static void pickDate(Activity activity, int field, String date) {
        AppDriver.click(activity, field);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String[] p = date.split("-");
        ((android.widget.DatePicker) find(dialog, android.widget.DatePicker.class).get(0))
                .updateDate(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2]));
        AppDriver.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Taps the field, turns the hour and minute wheels to those rows and confirms. */
    static void pickTime(Activity activity, int field, int hourRow, int minuteRow) {
        AppDriver.click(activity, field);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<View> wheels = find(dialog, NumberPicker.class);
        ((NumberPicker) wheels.get(0)).setValue(hourRow);
        ((NumberPicker) wheels.get(1)).setValue(minuteRow);
        AppDriver.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static List<View> find(AlertDialog dialog, Class<?> type) {
        List<View> found = new ArrayList<>();
        List<View> todo = new ArrayList<>();
        todo.add(dialog.getWindow().getDecorView());
        while (!todo.isEmpty()) {
            View v = todo.remove(0);
            if (type.isInstance(v)) found.add(v);
            else if (v instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) todo.add(((ViewGroup) v).getChildAt(i));
        }
        return found;
    }
}
