package com.melvolor.worknet;

import com.bumptech.glide.Glide;
import com.melvolor.publiclibrary.commonutils.OkGoRequestUtils;
import com.melvolor.publiclibrary.commonutils.SPUtils;
import com.melvolor.publiclibrary.commonutils.ToastViewUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each test gets a new Application from Robolectric, but the app's static holders keep what the first test gave
 * them: start them afresh, as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void newProcess() {
        SPUtils.sp = null;
        SPUtils.editor = null;
        SPUtils.getSharedPreferences(RuntimeEnvironment.getApplication());
        ToastViewUtils.mToastEmail = null;
        OkGoRequestUtils.promptDialogList.clear();
        AppDriver.clicksEnabled();
        Glide.tearDown();
    }
}
