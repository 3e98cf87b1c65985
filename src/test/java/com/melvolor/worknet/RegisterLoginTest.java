/*
 * Runs the app under Robolectric and drives its login, registration, label-picking, agreement,
 * about and push-message screens through AppDriver helpers. Each test checks the toasts, the
 * activity that starts next and what GetSPUtils stores. Every test makes a new phone number, and
 * those that need an account register it through AppDriver before the app launches. SMS codes are
 * read back from backend() by phone and code type, where 1 is login and 4 is register, as the
 * account endpoints define them. Failing paths also check that nothing was started or stored.
 */
package com.melvolor.worknet;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melvolor.publiclibrary.commonutils.GetSPUtils;
import com.melvolor.worknet.enterpriseend.EnterpriseMain;
import com.melvolor.worknet.userside.UserSideMain;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static com.melvolor.worknet.AppDriver.backend;
import static com.melvolor.worknet.AppDriver.click;
import static com.melvolor.worknet.AppDriver.clickText;
import static com.melvolor.worknet.AppDriver.lastToast;
import static com.melvolor.worknet.AppDriver.launchApp;
import static com.melvolor.worknet.AppDriver.next;
import static com.melvolor.worknet.AppDriver.popup;
import static com.melvolor.worknet.AppDriver.settle;
import static com.melvolor.worknet.AppDriver.text;
import static com.melvolor.worknet.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login with an SMS code, registration with a role and labels, the agreement and about screens, the message dot. */
public class RegisterLoginTest extends AppTestBase {

    @Test
    public void loginStoresTheUserAndOpensTheMainScreenOfItsRole() {
        String phone = AppDriver.newPhone();
        // User type 2 is the enterprise role, so login must route to EnterpriseMain. The label
        // string holds three ids, the fewest that registration accepts.
        AppDriver.register(phone, 2, "101,102,103");
        Activity login = launchApp();
        type(login, R.id.et_phone_number_id, phone);
        // The code must be requested before it can be read: the backend keeps a code only after a
        // getVCode call for this phone and type.
        click(login, R.id.tv_code_id);
        assertEquals("发送成功,注意查收", lastToast());
        assertTrue(text(login, R.id.tv_code_id).trim().endsWith("s"));   // counting down
        // While the countdown runs, the button stays unclickable, so a second request cannot be
        // made from the screen.
        assertFalse(login.findViewById(R.id.tv_code_id).isClickable());
        type(login, R.id.et_code_id, backend().lastSmsCode(phone, 1));
        click(login, R.id.tv_login_id);
        assertEquals(EnterpriseMain.class, next(login).getClass());
        assertEquals(phone, GetSPUtils.getUserPhone());
        assertEquals(2, GetSPUtils.getUserType());
        // The backend issues a new token on each login, so equality with its record proves the app
        // stored the token from this login.
        assertEquals(backend().store().user(GetSPUtils.getUserId()).token, GetSPUtils.getToken());
    }

    @Test
    public void loginRefusesWhatIsMissingOrWrong() {
        String phone = AppDriver.newPhone();
        AppDriver.register(phone, 1, "101,102,103");
        Activity login = launchApp();
        // The checks run in this order: phone empty, then phone format, then code empty. Each
        // click stops at the first failure with its own toast.
        click(login, R.id.tv_login_id);
        assertEquals("请输入手机号", lastToast());
        // Seven digits fail the backend's pattern of 1 followed by ten digits.
        type(login, R.id.et_phone_number_id, "1380000");
        click(login, R.id.tv_login_id);
        assertEquals("手机号格式不正确", lastToast());
        type(login, R.id.et_phone_number_id, phone);
        click(login, R.id.tv_login_id);
        assertEquals("请输入验证码", lastToast());
        click(login, R.id.tv_code_id);
        // The wrong code is chosen to differ from the one just sent, so a random code of 000000
        // cannot make this step pass.
        String wrong = backend().lastSmsCode(phone, 1).equals("000000") ? "111111" : "000000";
        type(login, R.id.et_code_id, wrong);
        click(login, R.id.tv_login_id);
        assertEquals("验证码错误", lastToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // An empty token shows that the refused logins stored nothing.
        assertEquals("", GetSPUtils.getToken());
    }

    @Test
    public void registerAsJobSeekerPicksLabelsAndLandsOnTheMainScreen() {
        String phone = AppDriver.newPhone();
        Activity login = launchApp();
        click(login, R.id.arl_register_id);
        Activity register = next(login);
        assertEquals(EUUserRegister.class, register.getClass());
        type(register, R.id.et_phone_number_id, phone);
        click(register, R.id.tv_code_id);
        // Registration reads the type 4 code, not the login type.
        type(register, R.id.et_code_id, backend().lastSmsCode(phone, 4));
        // Submitting before a role is chosen must stop with the role toast.
        click(register, R.id.tv_login_id);
        assertEquals("请选择身份", lastToast());
        click(register, R.id.tv_job_seeker_id);
        click(register, R.id.tv_login_id);
        View confirm = popup();
        // Registering as a job seeker goes through this confirm popup, and the label screen opens
        // only after its confirm button.
        assertEquals("您确定要注册为求职者吗", text(confirm, R.id.tv_content_id));
        click(confirm.findViewById(R.id.tv_confirm_id));
        Activity labels = next(register);
        assertEquals(EUserJobHuntingIntention.class, labels.getClass());

        RecyclerView groups = labels.findViewById(R.id.rv_intention_list_id);
        groups.scrollBy(0, 5000);    // down to the last group: the first groups' rows are recycled
        // This label sits in the last group, which is reachable only after the scroll above.
        clickText(labels, "安保");
        assertPicked(labels, "安保");
        groups.scrollBy(0, -5000);    // back up: the first groups are bound again
        clickText(labels, "促销员");
        assertPicked(labels, "促销员");
        click(labels, R.id.tv_submission_id);
        assertEquals("最少选择三个求职意向", lastToast());
        // Two labels picked plus these four make six, the maximum.
        for (String name : new String[]{"地推", "导购", "传单派发", "景区服务"}) clickText(labels, name);
        // A seventh pick is refused with a toast and not added, as the six stored labels below
        // confirm.
        clickText(labels, "酒店服务");
        assertEquals("最多选择六个求职意向", lastToast());
        click(labels, R.id.tv_submission_id);

        assertEquals(UserSideMain.class, next(labels).getClass());
        // User type 1 is the job seeker role, matching UserSideMain.
        assertEquals(1, GetSPUtils.getUserType());
        assertEquals(6, backend().store().userByPhone(phone).labels.size());
    }

    @Test
    public void registeringAPhoneThatHasAnAccountShowsTheMessage() {
        String phone = AppDriver.newPhone();
        AppDriver.register(phone, 1, "101,102,103");
        // The register-type code is posted directly, because the phone already has an account and
        // the register screen is skipped.
        AppDriver.post("user/getVCode", "userPhone", phone, "vType", "4");
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putInt("loginType", 2);
        bundle.putString("userPhone", phone);
        bundle.putString("code", backend().lastSmsCode(phone, 4));
        // The label screen is opened directly, with the bundle extras it reads: loginType,
        // userPhone and the register code.
        Activity labels = AppDriver.start(new android.content.Intent(RuntimeEnvironment.getApplication(),
                EUserJobHuntingIntention.class).putExtra("bundle", bundle));
        for (String name : new String[]{"促销员", "导游", "地推"}) clickText(labels, name);
        click(labels, R.id.tv_submission_id);
        // The backend refuses a phone that already has an account once the code has passed.
        assertEquals("该手机号已注册,请直接登录", lastToast());
        // The existing account keeps its role.
        assertEquals(1, backend().store().userByPhone(phone).userType);
    }

    @Test
    public void aLoginElsewhereAsksThisAppToLogInAgain() {
        String phone = AppDriver.newPhone();
        AppDriver.registerAndLogin(phone, 1);
        AppDriver.post("user/getVCode", "userPhone", phone, "vType", "1");
        // A second login through the backend replaces the user's token, which leaves the token
        // stored in the app stale.
        AppDriver.post("user/login", "userPhone", phone, "cod", backend().lastSmsCode(phone, 1));
        // Launch still routes by the stored login, so the stale token goes unnoticed until a
        // request uses it.
        assertEquals(UserSideMain.class, launchApp().getClass());
        Activity labels = AppDriver.start(new android.content.Intent(RuntimeEnvironment.getApplication(),
                EUserJobHuntingIntention.class));    // the labels again, as the resume screen opens them
        for (String name : new String[]{"促销员", "导游", "地推"}) clickText(labels, name);
        click(labels, R.id.tv_submission_id);
        // Submitting with the replaced token gives the expired-login toast.
        assertEquals("登录已失效，请重新登录", lastToast());
        assertEquals(EUUserLogin.class, next(labels).getClass());
        // The app clears the stored token and returns to login.
        assertEquals("", GetSPUtils.getToken());
    }

    @Test
    public void agreementAndAboutOpenAndGoBack() {
        Activity login = launchApp();
        click(login, R.id.arl_register_id);
        Activity register = next(login);
        // This link on the register screen opens the agreement.
        click(register, R.id.tv_logon_text_registered);
        Activity agreement = next(register);
        assertEquals(UserAgreementActivity.class, agreement.getClass());
        click(agreement, R.id.tv_back);
        assertTrue(agreement.isFinishing());
        click(register, R.id.arl_login_id);
        assertEquals(EUUserLogin.class, next(register).getClass());

        // AboutUs is built on its own, since no screen in these tests links to it.
        Activity about = Robolectric.buildActivity(AboutUs.class).setup().get();
        // The expected text is built from the current year, so the assertion holds in any year.
        assertEquals("2013-" + Calendar.getInstance().get(Calendar.YEAR), text(about, R.id.tv_company_date_id));
        click(about, R.id.tv_back);
        assertTrue(about.isFinishing());
    }

    @Test
    public void aPushMessageShowsTheNewMessageDot() throws Exception {
        AppDriver.registerAndLogin(AppDriver.newPhone(), 1);
        Activity main = launchApp();
        View dot = main.findViewById(com.melvolor.publiclibrary.R.id.v_spot_bar);
        assertEquals(View.GONE, dot.getVisibility());
        Context app = RuntimeEnvironment.getApplication();
        // A custom message whose body carries type 1 is handed straight to the push message
        // handler.
        PushAgent.getInstance(app).getMessageHandler().handleMessage(app, new UMessage(new JSONObject(
                "{\"display_type\":\"custom\",\"body\":{\"custom\":{\"type\":\"1\"}}}")));
        // The loop polls up to 100 times at 20 ms, about two seconds, and stops as soon as the dot
        // shows.
        for (int i = 0; i < 100 && dot.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);    // the main screen hears of it on EventBus's background thread
            settle();
        }
        assertEquals(View.VISIBLE, dot.getVisibility());
        // The handler also stores the new-message key as 1.
        assertEquals(Integer.valueOf(1), GetSPUtils.getPushNewNewsKey());
    }

    /** A picked label shows white on the blue shape. */
    private static void assertPicked(Activity labels, String name) {
        // The view is found by its text anywhere in the window, not only inside the list.
        TextView label = AppDriver.viewWithText(labels.getWindow().getDecorView(), name);
        // The fill of the label's GradientDrawable is compared with the picked color.
        assertEquals(0xFF5780FF, ((GradientDrawable) label.getBackground()).getColor().getDefaultColor());
        assertEquals(labels.getResources().getColor(R.color.white), label.getCurrentTextColor());
    }
}
