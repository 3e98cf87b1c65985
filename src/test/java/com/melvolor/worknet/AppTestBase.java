package com.melvolor.worknet;

import com.melvolor.publiclibrary.commonutils.SPUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each test gets a new Application from Robolectric, but the app's static SharedPreferences holder keeps the first
 * one it was given: point it at this test's preferences, as the app's own start would on a new process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void newProcess() {
        SPUtils.sp = null;
        SPUtils.editor = null;
        SPUtils.getSharedPreferences(RuntimeEnvironment.getApplication());
    }
}
