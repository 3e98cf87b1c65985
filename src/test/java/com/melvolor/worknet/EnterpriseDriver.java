package com.melvolor.worknet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melvolor.publiclibrary.commonutils.GetSPUtils;

import backend.Store;

import static com.melvolor.worknet.AppDriver.backend;
import static com.melvolor.worknet.AppDriver.click;
import static com.melvolor.worknet.AppDriver.lastToast;
import static com.melvolor.worknet.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the enterprise's own screens: log in as an enterprise, open 我的 links, rows, results. */
final class EnterpriseDriver {

    private EnterpriseDriver() {
    }

    /** A new enterprise logged in through the login screen; returns EnterpriseMain. */
    static Activity login() {
        return AppDriver.registerAndLogin(AppDriver.newPhone(), 2);
    }

    /** The logged-in user as the stand-in holds it. */
    static Store.User me() {
        return backend().store().user(GetSPUtils.getUserId());
    }

    /** Opens the 我的 tab, taps one of its links and returns the screen it starts. */
    static <T extends Activity> T openFromMyTab(Activity main, int link) {
        click(main, R.id.tab_my);
        click(main, link);
        return AppDriver.next(main);
    }

    /** Taps the row (the nearest clickable view) that shows the text. */
    static void clickRow(Activity activity, String text) {
        AppDriver.layout(activity);
        View view = AppDriver.viewWithText(activity.getWindow().getDecorView(), text);
        assertNotNull("no row shows " + text, view);
        while (!view.isClickable()) view = (View) view.getParent();
        click(view);
    }

    /** The texts of the RecyclerView's rows at the given child view id, in order. */
    static String rowTexts(Activity activity, int listId, int textId) {
        AppDriver.layout(activity);
        android.view.ViewGroup list = activity.findViewById(listId);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null) b.append(b.length() == 0 ? "" : "|").append(t.getText());
        }
        return b.toString();
    }

    /** The intent of the screen `from` started last (for a result or not); it stays for {@link #back}. */
    static Intent started(Activity from) {
        settle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }

    /** Hands the result that `to` (started by `intent`) finished with back to `from`. */
    static void back(Activity from, Intent intent, Activity to) {
        shadowOf(from).receiveResult(intent, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        settle();
    }

    /** The Alipay answer comes back on the pay thread, then through the screen's Handler. */
    static void awaitToast(String text) {
        for (int i = 0; i < 200 && !text.equals(lastToast()); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            AppDriver.settle();
        }
        assertEquals(text, lastToast());
    }
}
