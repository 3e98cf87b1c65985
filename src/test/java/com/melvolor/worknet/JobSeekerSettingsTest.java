/*
 * Robolectric tests for the job seeker's 设置 screen and the 问题反馈 screen: real-name verification,
 * pay password, phone rebinding, cache clearing, version check, log out, account deletion and
 * feedback. Each test creates a new user, enters 设置 through the private `setUp` helper, or 反馈 from
 * 我的, then drives the form and checks the toasts, screen text and started intents against the
 * backend store and the saved login in GetSPUtils. Some tests change shared backend state, such as
 * the server's version record, and put it back in a `finally` block so later tests see the
 * original value. Two tests create and destroy a screen before its network answers arrive and pass
 * as long as settling the queue throws nothing.
 */
package com.melvolor.worknet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.melvolor.publiclibrary.commonutils.GetSPUtils;
import com.melvolor.worknet.userside.UserSideMain;
import com.melvolor.worknet.userside.uactivity.UJobDetails;
import com.melvolor.worknet.userside.uactivity.URealNameAuthentication;
import com.melvolor.worknet.userside.uactivity.USetUp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import backend.Store;

import static com.melvolor.worknet.AppDriver.*;
import static com.melvolor.worknet.SeekerDataDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** 设置: real name, phone, pay password, cache, about, version, log out, delete; and 问题反馈. */
public class JobSeekerSettingsTest extends AppTestBase {

    /**
     * Plain static helper, not a JUnit fixture: each test calls it to log the phone in and open 设置
     * from the 我的 tab.
     */
    private static Activity setUp(String phone) {
        return open(myTab(phone), R.id.all_setup_id);
    }

    @Test
    public void realNameIsVerifiedWithBothIdPhotosAndThenShowsInSettingsAndJobDetails() {
        String phone = newPhone();
        Activity setUp = setUp(phone);
        assertEquals("未实名认证", text(setUp, R.id.tv_real_name_authentication_status_id));
        // A posted job lets the test try registering for it both before and after verification.
        String releaseId = postJob();
        Bundle bundle = new Bundle();
        bundle.putString("releaseId", releaseId);
        Intent details = new Intent(setUp, UJobDetails.class).putExtra("bundle", bundle);
        click(start(details), R.id.arl_my_registration_id);
        // Registering for a job is refused while the user is unverified, and the toast sends the
        // user to 设置.
        assertEquals("请在设置中完成实名认证", lastToast());

        Activity real = open(setUp, R.id.arl_real_name_authentication_id);
        type(real, R.id.et_idname_id, "王五");
        type(real, R.id.et_certificates_number_id, "11010119900307123X");
        click(real, R.id.tv_submission_id);
        // Name and number are filled in but no ID photo has been taken, so the front-photo check
        // is the one that fails.
        assertEquals("请上传正面照", lastToast());
        takeIdPhoto(real, R.id.iv_idcardimgpositive_id);
        takeIdPhoto(real, R.id.iv_idcardimgback_id);
        click(real, R.id.tv_submission_id);
        assertEquals("提交成功，完善个人资料有利于加快审核进度", lastToast());
        back(setUp, real);
        assertEquals("已认证成功", text(setUp, R.id.tv_real_name_authentication_status_id));
        click(setUp, R.id.arl_real_name_authentication_id);
        // Once verified, the 设置 link passes `authenticationStatus` 2 to the next screen.
        assertEquals(2, shadowOf(setUp).getNextStartedActivity().getBundleExtra("bundle").getInt("authenticationStatus"));
        Store.User u = user(phone);
        assertEquals(2, u.userStauts);
        assertEquals("王五", u.idName);
        assertNotNull(uploaded(u.idCardImgBack));
        // Opening the verification screen again shows the saved number read-only: the submit
        // button is GONE.
        Activity locked = start(new Intent(setUp, URealNameAuthentication.class));
        assertEquals("11010119900307123X", text(locked, R.id.et_certificates_number_id));
        assertEquals(View.GONE, locked.findViewById(R.id.tv_submission_id).getVisibility());

        click(start(details), R.id.arl_my_registration_id);
        // The same registration now succeeds and creates a receipt with status 1 for this job and
        // user.
        assertEquals(1, backend().store().receiptOf(releaseId, u.userId).receiptStauts);
    }

    @Test
    public void settingsAnsweredAfterTheScreenClosedAreDropped() {
        Activity main = myTab(newPhone());
        // The activity is only created and destroyed, never resumed, so any answer to a request
        // made during creation arrives after the screen is gone.
        Robolectric.buildActivity(USetUp.class, new Intent(main, USetUp.class)).create().destroy();
        settle();   // the user's details come after the user has left: no crash
    }

    @Test
    public void settingsShowPhoneAndPayPasswordStateClearTheCacheAndOpenAbout() throws Exception {
        // 2048 bytes written into Glide's photo cache dir before 设置 opens; the screen reports 2048
        // / 1024 = 2.0KB.
        File cached = new File(Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication()), "cached.0");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        String phone = newPhone();
        Activity setUp = setUp(phone);
        assertEquals(phone, text(setUp, R.id.tv_binding_cell_phone_number_id));
        assertEquals("设置支付密码", text(setUp, R.id.tv_set_pay_pwd_id));
        assertEquals("2.0KB", text(setUp, R.id.tv_cache_size_id));
        click(setUp, R.id.arl_clear_cache_id);
        click(popup().findViewById(R.id.tv_clear_cache_id));
        assertEquals("0", text(setUp, R.id.tv_cache_size_id));
        // The file is deleted off the main thread, so the test polls for up to 100 × 20 ms = 2 s
        // before asserting that the file is gone.
        for (int i = 0; i < 100 && cached.exists(); i++) Thread.sleep(20);
        assertFalse(cached.exists());
        assertEquals(AboutUs.class, open(setUp, R.id.arl_about_us_id).getClass());
    }

    @Test
    public void versionCheckOffersTheUpdateOnlyWhenTheServerHasANewerOne() {
        Activity setUp = setUp(newPhone());
        // The installed app reports V1.0, and the server's `versionCod` starts at 1, so the first
        // check finds nothing newer: only the small popup appears, with no alert dialog.
        assertEquals("V1.0", text(setUp, R.id.tv_versionname_id));
        click(setUp, R.id.arl_version_update_id);
        assertNotNull(popup().findViewById(R.id.tv_cancel_id));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The server's version code is raised to 2 only for this one click and reset to 1 in
        // `finally`, so later tests still see 1 even if the click throws.
        backend().store().version().addProperty("versionCod", 2);
        try {
            click(setUp, R.id.arl_version_update_id);
        } finally {
            backend().store().version().addProperty("versionCod", 1);
        }
        // The dialog was shown during the click, so it can still be read after the server value
        // has been restored.
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(offer).getTitle().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the update is processed asynchronously; after settling, the app opens the
        // server's `versionPath` with ACTION_VIEW.
        settle();
        Intent download = shadowOf(setUp).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(backend().store().version().get("versionPath").getAsString(), download.getDataString());
    }

    @Test
    public void logOutClearsTheStoredLoginAndReturnsToLogin() {
        Activity setUp = setUp(newPhone());
        click(setUp, R.id.tv_exit_logon_id);
        View confirm = popup();
        assertEquals("退出登录", text(confirm, R.id.tv_tips_title_id));
        click(confirm.findViewById(R.id.tv_confirm_id));
        assertEquals(EUUserLogin.class, next(setUp).getClass());
        assertTrue(setUp.isFinishing());
        // Logging out empties the stored token, so a fresh launch lands on the login screen
        // instead of the main screen.
        assertEquals("", GetSPUtils.getToken());
        assertEquals(EUUserLogin.class, launchApp().getClass());
    }

    @Test
    public void deletedAccountCanNoLongerLogIn() {
        String phone = newPhone();
        Activity setUp = setUp(phone);
        // `tv_right` in 设置's title bar is the account-deletion action, confirmed through the
        // popup.
        click(setUp, R.id.tv_right);
        click(popup().findViewById(R.id.tv_confirm_id));
        assertEquals("注销成功", lastToast());
        Activity login = next(setUp);
        assertEquals(EUUserLogin.class, login.getClass());
        // The user record is removed from the store, so logging in with that phone is refused as
        // unregistered.
        assertNull(user(phone));
        logIn(login, phone);
        assertEquals("该手机号未注册,请先注册", lastToast());
    }

    @Test
    public void payPasswordIsSetThenChanged() {
        String phone = newPhone();
        Activity setUp = setUp(phone);
        Activity pwd = open(setUp, R.id.arl_payment_password_id);
        type(pwd, R.id.et_pwd_id, "123456");
        type(pwd, R.id.et_confirm_pwd_id, "123456");
        click(pwd, R.id.tv_submission_id);
        assertEquals("设置支付密码成功,请注意妥善保存", lastToast());
        back(setUp, pwd);
        assertEquals("修改支付密码", text(setUp, R.id.tv_set_pay_pwd_id));
        // The store keeps the password exactly as typed, and the 设置 label switches from "set" to
        // "change".
        assertEquals("123456", user(phone).payPwd);

        Activity change = open(setUp, R.id.arl_payment_password_id);
        // In change mode a third field appears: `et_pwd_id` takes the old password,
        // `et_confirm_pwd_id` the new one and `et_confirm_password_pwd_id` its confirmation.
        assertEquals(View.VISIBLE, change.findViewById(R.id.et_confirm_password_pwd_id).getVisibility());
        type(change, R.id.et_pwd_id, "123456");
        type(change, R.id.et_confirm_pwd_id, "654321");
        type(change, R.id.et_confirm_password_pwd_id, "654321");
        click(change, R.id.tv_submission_id);
        assertEquals("修改支付密码成功,请注意妥善保存", lastToast());
        assertEquals("654321", user(phone).payPwd);
    }

    @Test
    public void phoneIsRebound() {
        String phone = newPhone();
        String newPhone = newPhone();
        Activity setUp = setUp(phone);
        Activity bind = open(setUp, R.id.arl_bind_cell_phone_number_id);
        type(bind, R.id.et_phone_number_id, phone);
        // Rebinding takes two steps on the same screen: the first verifies the current phone with
        // its SMS code, the second sends a code to the new phone and binds it.
        click(bind, R.id.tv_code_id);
        assertEquals("发送成功,注意查收", lastToast());
        type(bind, R.id.et_code_id, backend().lastSmsCode(phone, 3));
        click(bind, R.id.tv_submission_id);
        // After the old phone is verified, the screen stays open with its button still reading 提交,
        // ready for the new number.
        assertEquals("提交", text(bind, R.id.tv_submission_id));
        type(bind, R.id.et_phone_number_id, newPhone);
        click(bind, R.id.tv_code_id);
        type(bind, R.id.et_code_id, backend().lastSmsCode(newPhone, 3));
        click(bind, R.id.tv_submission_id);
        assertEquals("绑定新手机号成功", lastToast());
        // The phone saved for the login session is updated as well as the server record.
        assertEquals(newPhone, GetSPUtils.getUserPhone());
        back(setUp, bind);
        assertEquals(newPhone, text(setUp, R.id.tv_binding_cell_phone_number_id));

        // The old number no longer belongs to any account, while the new one logs straight into
        // the main screen.
        Activity login = start(new Intent(setUp, EUUserLogin.class));
        logIn(login, phone);
        assertEquals("该手机号未注册,请先注册", lastToast());
        logIn(login, newPhone);
        assertEquals(UserSideMain.class, next(login).getClass());
    }

    @Test
    public void feedbackIsSentAndEmptyTextIsRefused() {
        String phone = newPhone();
        Activity feedback = open(myTab(phone), R.id.all_feedback_feedback_id);
        // The message count taken here lets the test prove that the empty submission adds nothing
        // and find the new message at index `messages`.
        int messages = backend().store().messages.size();
        click(feedback, R.id.tv_submission_id);
        assertEquals("请描述您遇到的问题哦。", lastToast());
        assertEquals(messages, backend().store().messages.size());
        type(feedback, R.id.et_feedback_content_id, "提现到账太慢");
        click(feedback, R.id.tv_submission_id);
        assertEquals("意见反馈成功", lastToast());
        assertTrue(feedback.isFinishing());
        Store.Message m = backend().store().messages.get(messages);
        assertEquals(1, m.msgType);
        assertEquals("提现到账太慢", m.msg);
        // Feedback is stored as a type-1 message whose `commentId` is the sender's user id.
        assertEquals(user(phone).userId, m.commentId);
    }

    @Test
    public void payPasswordRefusesAMismatchAndAWrongOldOneAndIsSetBeforeTheSummaryHasLoaded() {
        String phone = newPhone();
        Activity main = myTab(phone);
        Bundle early = new Bundle();
        early.putInt("payPwdIsNo", -1);    // what 我的 hands on when tapped before its summary has loaded
        Activity setUp = start(new Intent(main, USetUp.class).putExtra("bundle", early));
        Activity pwd = open(setUp, R.id.arl_payment_password_id);
        type(pwd, R.id.et_pwd_id, "123456");
        // The confirmation differs from the password by two swapped digits, so the mismatch check
        // fires before anything is sent.
        type(pwd, R.id.et_confirm_pwd_id, "123465");
        click(pwd, R.id.tv_submission_id);
        assertEquals("两次密码不一致", lastToast());
        type(pwd, R.id.et_confirm_pwd_id, "123456");
        click(pwd, R.id.tv_submission_id);
        assertEquals("设置支付密码成功,请注意妥善保存", lastToast());
        back(setUp, pwd);

        Activity change = open(setUp, R.id.arl_payment_password_id);
        // Both the old password and the confirmation are wrong here; the first toast names the
        // confirmation, which shows that check runs locally before the old password is checked by
        // the server.
        type(change, R.id.et_pwd_id, "000000");
        type(change, R.id.et_confirm_pwd_id, "654321");
        type(change, R.id.et_confirm_password_pwd_id, "654320");
        click(change, R.id.tv_submission_id);
        assertEquals("确认密码和新密码不一致", lastToast());
        type(change, R.id.et_confirm_password_pwd_id, "654321");
        click(change, R.id.tv_submission_id);
        assertEquals("原支付密码错误", lastToast());
        // Neither failed change touched the stored password.
        assertEquals("123456", user(phone).payPwd);
    }

    @Test
    public void phoneChangeWithAWrongOldCodeAndDeletionWithMoneyLeftAreRefused() {
        String phone = newPhone();
        String newPhone = newPhone();
        Activity setUp = setUp(phone);
        Activity bind = open(setUp, R.id.arl_bind_cell_phone_number_id);
        type(bind, R.id.et_phone_number_id, phone);
        click(bind, R.id.tv_code_id);
        // The typed code is chosen so that it always differs from the code actually sent to the
        // old phone.
        type(bind, R.id.et_code_id, backend().lastSmsCode(phone, 3).equals("000000") ? "111111" : "000000");
        click(bind, R.id.tv_submission_id);
        type(bind, R.id.et_phone_number_id, newPhone);
        click(bind, R.id.tv_code_id);
        type(bind, R.id.et_code_id, backend().lastSmsCode(newPhone, 3));
        click(bind, R.id.tv_submission_id);
        // The wrong old-phone code is reported only when the new phone's step is submitted, and
        // the phone on record is unchanged.
        assertEquals("原手机号验证码错误", lastToast());
        assertEquals(phone, user(phone).userPhone);

        // A remaining balance of 5 blocks deletion: the user stays in the store and no login
        // screen is started.
        earn(phone, 5);
        click(setUp, R.id.tv_right);
        click(popup().findViewById(R.id.tv_confirm_id));
        assertEquals("钱包余额不为零,请先提现", lastToast());
        assertNotNull(user(phone));
        assertNull(shadowOf(setUp).getNextStartedActivity());
    }
}
