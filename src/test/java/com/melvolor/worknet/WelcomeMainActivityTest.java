/*
 * Checks where launch lands for each stored-login state: no login gives EUUserLogin, role 1 gives
 * UserSideMain and role 2 gives EnterpriseMain. For each main screen it checks that the three tabs
 * show their titles and that a click on a tab swaps the visible fragment. The helpers tabText and
 * shownFragment read the tab title and the single visible fragment from the activity.
 */
package com.melvolor.worknet;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.melvolor.worknet.enterpriseend.EnterpriseMain;
import com.melvolor.worknet.enterpriseend.efragment.EAtWorkFragment;
import com.melvolor.worknet.enterpriseend.efragment.EMyFragment;
import com.melvolor.worknet.enterpriseend.efragment.EMyWantRecruitFragment;
import com.melvolor.worknet.userside.UserSideMain;
import com.melvolor.worknet.userside.ufragment.UDeliveryFragment;
import com.melvolor.worknet.userside.ufragment.UHomeFragment;
import com.melvolor.worknet.userside.ufragment.UMyFragment;

import org.junit.Test;

import static com.melvolor.worknet.AppDriver.click;
import static com.melvolor.worknet.AppDriver.launchApp;
import static org.junit.Assert.assertEquals;

/** The start routes by the stored login, and each main screen opens with its three tabs. */
public class WelcomeMainActivityTest extends AppTestBase {

    @Test
    public void withoutStoredLoginOpensLogin() {
        // No login was stored through AppDriver first, so launch routes to the login screen.
        assertEquals(EUUserLogin.class, launchApp().getClass());
    }

    @Test
    public void jobSeekerOpensUserSideMainWithItsTabs() {
        AppDriver.registerAndLogin(AppDriver.newPhone(), 1);
        Activity main = launchApp();
        assertEquals(UserSideMain.class, main.getClass());
        assertEquals("首页", tabText(main, R.id.tab_home));
        assertEquals("投递", tabText(main, R.id.tab_delivery));
        assertEquals("我的", tabText(main, R.id.tab_my));
        // The first tab's fragment is shown before any tab is clicked.
        assertEquals(UHomeFragment.class, shownFragment(main));
        click(main, R.id.tab_delivery);
        assertEquals(UDeliveryFragment.class, shownFragment(main));
        click(main, R.id.tab_my);
        assertEquals(UMyFragment.class, shownFragment(main));
    }

    @Test
    public void enterpriseOpensEnterpriseMainWithItsTabs() {
        AppDriver.registerAndLogin(AppDriver.newPhone(), 2);
        Activity main = launchApp();
        assertEquals(EnterpriseMain.class, main.getClass());
        assertEquals("我的招聘", tabText(main, R.id.tab_recruit));
        assertEquals("工作中", tabText(main, R.id.tab_at_work));
        assertEquals("我的", tabText(main, R.id.tab_my));
        assertEquals(EMyWantRecruitFragment.class, shownFragment(main));
        click(main, R.id.tab_at_work);
        assertEquals(EAtWorkFragment.class, shownFragment(main));
        click(main, R.id.tab_my);
        assertEquals(EMyFragment.class, shownFragment(main));
    }

    static String tabText(Activity main, int tab) {
        // The title is the child with id R.id.text inside the tab view.
        return AppDriver.text(main.findViewById(tab), R.id.text);
    }

    static Class<?> shownFragment(Activity main) {
        Class<?> shown = null;
        // All fragments of the support manager are walked, including hidden ones, and only the
        // visible one is counted.
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                // A second visible fragment fails the test, so at most one tab shows at a time.
                assertEquals("one tab at a time", null, shown);
                shown = fragment.getClass();
            }
        }
        // Null is returned when no fragment is visible, so a comparison with a fragment class then
        // fails.
        return shown;
    }
}
