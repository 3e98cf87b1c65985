/*
 * Exercises the enterprise settings screen and the feedback screen: phone and version display,
 * cache clearing, the update check, the pay password, phone rebinding, log out and account
 * deletion. Each test logs in, opens ESetUp or the feedback screen from the 我的 tab and acts
 * through popups and started screens. It then checks the screen, the login token saved in
 * GetSPUtils and the backend store. Started screens such as the pay password and phone binding
 * ones are launched from their intents and closed with back, so that ESetUp can react to their
 * results.
 */
package com.melvolor.worknet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.melvolor.publiclibrary.commonutils.GetSPUtils;
import com.melvolor.worknet.enterpriseend.eactivity.ESetUp;
import com.melvolor.worknet.enterpriseend.eactivity.EUserFeedbackFeedback;
import com.melvolor.worknet.userside.uactivity.UBindingPhoneNumber;
import com.melvolor.worknet.userside.uactivity.USetPaymentPwd;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import backend.Store;

import static com.melvolor.worknet.AppDriver.backend;
import static com.melvolor.worknet.AppDriver.click;
import static com.melvolor.worknet.AppDriver.lastToast;
import static com.melvolor.worknet.AppDriver.popup;
import static com.melvolor.worknet.AppDriver.text;
import static com.melvolor.worknet.AppDriver.type;
import static com.melvolor.worknet.EnterpriseDriver.back;
import static com.melvolor.worknet.EnterpriseDriver.me;
import static com.melvolor.worknet.EnterpriseDriver.openFromMyTab;
import static com.melvolor.worknet.EnterpriseDriver.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The enterprise's settings (phone, cache, version, pay password, log out, delete) and feedback. */
public class EnterpriseSettingsTest extends AppTestBase {

    @Test
    public void settingsShowPhoneAndVersionClearTheCacheCheckForUpdatesAndOpenAbout() throws Exception {
        Activity main = EnterpriseDriver.login();
        // A 2048-byte file in Glide's photo cache dir makes the shown cache size non-zero before
        // the screen opens, so clearing has something to bring down to 0.
        File cached = new File(Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication()), "a.0");
        Files.write(cached.toPath(), new byte[2048]);
        ESetUp setUp = openFromMyTab(main, R.id.all_setup_id);
        assertEquals(me().userPhone, text(setUp, R.id.tv_userphone_id));
        assertEquals("V1.0", text(setUp, R.id.tv_versionname_id));
        assertNotEquals("0", text(setUp, R.id.tv_cache_size_id));

        click(setUp, R.id.arl_clear_cache_id);
        click(popup().findViewById(R.id.tv_clear_cache_id));
        assertEquals("0", text(setUp, R.id.tv_cache_size_id));
        // The update check answers in a popup saying the version is already the newest.
        click(setUp, R.id.arl_version_update_id);
        assertNotNull(AppDriver.viewWithText(popup(), "当前已是最新版本"));
        click(setUp, R.id.arl_about_us_id);
        assertEquals(AboutUs.class.getName(), started(setUp).getComponent().getClassName());
    }

    @Test
    public void payPasswordIsSetThenChangedThroughThePayPasswordScreen() {
        Activity main = EnterpriseDriver.login();
        ESetUp setUp = openFromMyTab(main, R.id.all_setup_id);
        // With no pay password yet, the row reads 设置支付密码 and the started intent carries payPwdIsNo
        // 0. Once a password is set, the row reads 修改支付密码 and the flag is 1.
        assertEquals("设置支付密码", text(setUp, R.id.tv_set_pay_pwd_id));
        click(setUp, R.id.arl_payment_password_id);
        Intent intent = started(setUp);
        assertEquals(0, intent.getBundleExtra("bundle").getInt("payPwdIsNo"));
        Activity pwd = AppDriver.start(intent);
        assertEquals(USetPaymentPwd.class, pwd.getClass());
        type(pwd, R.id.et_pwd_id, "246810");
        type(pwd, R.id.et_confirm_pwd_id, "246810");
        click(pwd, R.id.tv_submission_id);
        assertEquals("设置支付密码成功,请注意妥善保存", lastToast());
        back(setUp, intent, pwd);
        assertEquals("修改支付密码", text(setUp, R.id.tv_set_pay_pwd_id));
        assertEquals("246810", me().payPwd);

        setUp.finish();
        setUp = openFromMyTab(main, R.id.all_setup_id);    // the state now comes from the server
        assertEquals("修改支付密码", text(setUp, R.id.tv_set_pay_pwd_id));
        click(setUp, R.id.arl_payment_password_id);
        intent = started(setUp);
        assertEquals(1, intent.getBundleExtra("bundle").getInt("payPwdIsNo"));
        pwd = AppDriver.start(intent);
        // Changing the password takes the old one in et_pwd_id and the new one twice.
        type(pwd, R.id.et_pwd_id, "246810");
        type(pwd, R.id.et_confirm_pwd_id, "135799");
        type(pwd, R.id.et_confirm_password_pwd_id, "135799");
        click(pwd, R.id.tv_submission_id);
        assertEquals("修改支付密码成功,请注意妥善保存", lastToast());
        assertEquals("135799", me().payPwd);
    }

    @Test
    public void bindsANewPhoneCheckedByCodesToBothNumbers() {
        Activity main = EnterpriseDriver.login();
        Store.User me = me();
        String oldPhone = me.userPhone;
        String newPhone = AppDriver.newPhone();
        ESetUp setUp = openFromMyTab(main, R.id.all_setup_id);
        click(setUp, R.id.arl_bind_cell_phone_number_id);
        Intent intent = started(setUp);
        Activity bind = AppDriver.start(intent);
        assertEquals(UBindingPhoneNumber.class, bind.getClass());
        // The loop runs twice, first for the current number and then for the new one. Each round
        // asks for a code, enters the last code the backend sent to that number and submits, so
        // the binding needs both numbers confirmed.
        for (String phone : new String[]{oldPhone, newPhone}) {
            type(bind, R.id.et_phone_number_id, phone);
            click(bind, R.id.tv_code_id);
            type(bind, R.id.et_code_id, backend().lastSmsCode(phone, 3));
            click(bind, R.id.tv_submission_id);
        }
        assertEquals("绑定新手机号成功", lastToast());
        // After the bind screen returns, both the settings screen and the user record hold the new
        // number.
        back(setUp, intent, bind);
        assertEquals(newPhone, text(setUp, R.id.tv_userphone_id));
        assertEquals(newPhone, me.userPhone);
    }

    @Test
    public void logOutAsksFirstThenClearsTheLoginAndOpensLogin() {
        Activity main = EnterpriseDriver.login();
        ESetUp setUp = openFromMyTab(main, R.id.all_setup_id);
        click(setUp, R.id.tv_exit_logon_id);
        View ask = popup();
        assertEquals("退出登录", text(ask, R.id.tv_tips_title_id));
        // Cancelling leaves the saved token equal to the user's, so nothing was logged out.
        click(ask.findViewById(R.id.tv_cancel_id));
        assertEquals(me().token, GetSPUtils.getToken());
        click(setUp, R.id.tv_exit_logon_id);
        click(popup().findViewById(R.id.tv_confirm_id));
        // Confirming clears the token to an empty string, starts the login screen and finishes the
        // settings screen.
        assertEquals(EUUserLogin.class.getName(), started(setUp).getComponent().getClassName());
        assertEquals("", GetSPUtils.getToken());
        assertTrue(setUp.isFinishing());
    }

    @Test
    public void deletingTheAccountIsRefusedWithMoneyLeftAndOtherwiseRemovesIt() {
        Activity main = EnterpriseDriver.login();
        Store.User me = me();
        me.money = 10;
        ESetUp setUp = openFromMyTab(main, R.id.all_setup_id);
        // The right-hand title button opens the delete-account popup titled 注销.
        click(setUp, R.id.tv_right);
        assertEquals("注销", text(popup(), R.id.tv_tips_title_id));
        click(popup().findViewById(R.id.tv_confirm_id));
        // With 10 left in the wallet, deletion is refused and the login is kept. At 0, the same
        // two clicks remove the user from the store, clear the token and open login.
        assertEquals("钱包余额不为零,请先提现", lastToast());
        assertEquals(me.token, GetSPUtils.getToken());

        me.money = 0;
        click(setUp, R.id.tv_right);
        click(popup().findViewById(R.id.tv_confirm_id));
        assertEquals("注销成功", lastToast());
        assertNull(backend().store().user(me.userId));
        assertEquals("", GetSPUtils.getToken());
        assertEquals(EUUserLogin.class.getName(), started(setUp).getComponent().getClassName());
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        Activity main = EnterpriseDriver.login();
        EUserFeedbackFeedback feedback = openFromMyTab(main, R.id.all_feedback_feedback_id);
        click(feedback, R.id.tv_submission_id);
        assertEquals("请描述您遇到的问题哦。", lastToast());
        type(feedback, R.id.et_feedback_content_id, "希望增加夜班岗位");
        // An empty form is refused. With text, the backend gains a message with msgType 1, the
        // text as msg and the sender's userId as commentId, and the screen closes.
        click(feedback, R.id.tv_submission_id);
        assertEquals("意见反馈成功", lastToast());
        assertTrue(feedback.isFinishing());
        Store.Message last = backend().store().messages.get(backend().store().messages.size() - 1);
        assertEquals(1 + " 希望增加夜班岗位 " + me().userId, last.msgType + " " + last.msg + " " + last.commentId);
    }
}
