package com.melvolor.worknet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import backend.WorknetBackend;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app's real screens under Robolectric: launches, waits for the stand-in's answers, follows screens. */
public final class AppDriver {
    public static final String BASE = "https://203.0.113.10/DaGuanJia/version1/";
    private static final OkHttpClient HTTP = new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build();

    private static WorknetBackend backend;
    private static int phones;
    private static NetworkInfo network;

    private AppDriver() {
    }

    /** The backend stand-in, started once for the whole run (the proxy setting is global to the JVM). */
    public static synchronized WorknetBackend backend() {
        if (backend == null) backend = WorknetBackend.start();
        return backend;
    }

    /** A phone number not used before in this run. */
    public static synchronized String newPhone() {
        return String.valueOf(13800000000L + (++phones));
    }

    /** Runs the main looper until no request is in flight and nothing more is due. */
    public static void settle() {
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        while (quiet < 3) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0 ? quiet + 1 : 0;
            if (System.currentTimeMillis() > end) throw new AssertionError("requests still running");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the stand-in has answered every request in flight, leaving the answers unhandled on the main looper. */
    public static void answered() {
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 15000;
        while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0) {
            if (System.currentTimeMillis() > end) throw new AssertionError("requests still running");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Launches the app as Android would and returns the screen that WelcomeMainActivity sends it to. */
    public static Activity launchApp() {
        backend();
        Activity welcome = Robolectric.buildActivity(WelcomeMainActivity.class).setup().get();
        return next(welcome);
    }

    /** Creates, starts and resumes the activity of the intent, then waits for its requests. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen that the given one started last. */
    public static <T extends Activity> T next(Activity from) {
        settle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return start(intent);
    }

    /** Lays the screen out on a tall window, as a device's next frame would on a long screen, so lists bind rows. */
    public static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 6000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(View view) {
        assertNotNull(view);
        view.performClick();
        settle();
        clicksEnabled();
    }

    /**
     * ButterKnife's click debouncer takes one click until a posted runnable enables clicks again; a user's next tap
     * comes later than that, and a test's may come after its looper was reset, so enable them as the runnable would.
     */
    public static void clicksEnabled() {
        try {
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the app's latest toast (ToastViewUtils shows it in its own view). */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() != null) {
            TextView text = toast.getView().findViewById(com.melvolor.publiclibrary.R.id.tv_text_toast);
            if (text != null) return text.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The device loses its network (true) or gets it back (false), as the app's NetworkUtil sees it. */
    public static void offline(boolean off) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (off) network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(off ? null : network);
    }

    /** The content of the popup window shown last. */
    public static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", window);
        return window.getContentView();
    }

    /** The first shown view under root whose text is the given one. */
    public static TextView viewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void clickText(Activity activity, String text) {
        TextView view = viewWithText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        click(view);
    }

    /** Posts a form to the stand-in as another client of the backend would (e.g. the other side of a deal). */
    public static JsonObject post(String path, String... keyValues) {
        backend();
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) form.add(keyValues[i], keyValues[i + 1]);
        Request request = new Request.Builder().url(BASE + path).post(form.build()).build();
        try (okhttp3.Response response = HTTP.newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers an account through the stand-in's endpoints, as the register screen does. */
    public static void register(String phone, int userType, String label) {
        post("user/getVCode", "userPhone", phone, "vType", "4");
        post("user/addUser", "userPhone", phone, "userType", String.valueOf(userType),
                "cod", backend().lastSmsCode(phone, 4), "label", label);
    }

    /** Logs in through the app's login screen (the user's first launch) and returns the screen it lands on. */
    public static Activity loginThroughScreen(String phone) {
        Activity login = launchApp();
        type(login, R.id.et_phone_number_id, phone);
        click(login, R.id.tv_code_id);
        type(login, R.id.et_code_id, backend().lastSmsCode(phone, 1));
        click(login, R.id.tv_login_id);
        return next(login);
    }

    public static Activity registerAndLogin(String phone, int userType) {
        register(phone, userType, "101,102,103");
        return loginThroughScreen(phone);
    }
}
