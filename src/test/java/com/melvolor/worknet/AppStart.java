package com.melvolor.worknet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the backend stand-in, points the proxy setting at it, launches the app as
 * Android would (UEApplication, then WelcomeMainActivity) and prints the screen it lands on with its texts.
 * With -Dstart.login=1 (job seeker) or 2 (enterprise) it first registers and logs in through the app's own screens.
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        String login = System.getProperty("start.login", "");
        if (!login.isEmpty()) {
            AppDriver.registerAndLogin("13900000001", Integer.parseInt(login));
        }
        Activity screen = AppDriver.launchApp();
        System.out.println("Landed on: " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView(), "  ");
    }

    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) System.out.println(indent + text);
            else if (hint != null && hint.length() > 0) System.out.println(indent + "[" + hint + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i), indent);
        }
    }
}
