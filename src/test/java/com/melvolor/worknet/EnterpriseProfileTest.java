/*
 * Drives the enterprise side's 我的 tab, company profile form and membership screens against the
 * test backend, and checks both what the screens show and what the backend store holds afterwards.
 * Each test logs in with EnterpriseDriver.login and edits the logged-in user's Store.User record
 * directly to set up state. It then clicks, types and answers started intents much as a user
 * would. The pick and uploaded helpers work as a pair: pick feeds a file with known text to an
 * image picker the screen started, and uploaded reads those bytes back from the store's uploads by
 * the saved URL, so a test can prove which picture landed in which field.
 */
package com.melvolor.worknet;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.melvolor.worknet.enterpriseend.eactivity.ECompletedWork;
import com.melvolor.worknet.enterpriseend.eactivity.EEnterpriseInfo;
import com.melvolor.worknet.enterpriseend.eactivity.EEnterpriseMembers;
import com.melvolor.worknet.enterpriseend.eactivity.EMyNews;
import com.melvolor.worknet.enterpriseend.eactivity.EMyWallet;
import com.melvolor.worknet.enterpriseend.eactivity.EPostsReleased;
import com.melvolor.worknet.enterpriseend.eactivity.EProvinceCityCounty;
import com.melvolor.worknet.enterpriseend.eactivity.EPurchaseMember;
import com.melvolor.worknet.enterpriseend.eactivity.ESetUp;
import com.melvolor.worknet.enterpriseend.eactivity.EUserFeedbackFeedback;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import backend.Store;

import static com.melvolor.worknet.AppDriver.backend;
import static com.melvolor.worknet.AppDriver.click;
import static com.melvolor.worknet.AppDriver.clickText;
import static com.melvolor.worknet.AppDriver.lastToast;
import static com.melvolor.worknet.AppDriver.popup;
import static com.melvolor.worknet.AppDriver.text;
import static com.melvolor.worknet.AppDriver.type;
import static com.melvolor.worknet.EnterpriseDriver.awaitToast;
import static com.melvolor.worknet.EnterpriseDriver.back;
import static com.melvolor.worknet.EnterpriseDriver.clickRow;
import static com.melvolor.worknet.EnterpriseDriver.me;
import static com.melvolor.worknet.EnterpriseDriver.openFromMyTab;
import static com.melvolor.worknet.EnterpriseDriver.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The enterprise's 我的 page, its company profile and its membership. */
public class EnterpriseProfileTest extends AppTestBase {

    @Test
    public void myTabShowsCompanyMembershipBalanceAndScoreAndOpensEachLink() {
        Activity main = EnterpriseDriver.login();
        // The record is edited before the tab is opened, so the values asserted below are what the
        // tab loads for this user; with memberId 3 the tab is expected to read 黄金会员.
        Store.User me = me();
        me.userName = "星河科技";
        me.money = 1234.5;
        me.memberId = 3;
        click(main, R.id.tab_my);
        assertEquals("星河科技", text(main, R.id.tv_username_id));
        assertEquals(me.userPhone, text(main, R.id.tv_ID_id));
        assertEquals("黄金会员", text(main, R.id.tv_memberName_id));
        // The balance 1234.5 is shown with two decimals as 1234.50.
        assertEquals("1234.50", text(main, R.id.tv_wallet_id));
        assertEquals("30", text(main, R.id.tv_grade_id));
        assertEquals("5.0", text(main, R.id.tv_credit_score_id));
        assertEquals("非常好", text(main, R.id.tv_user_credit_score_name_id));

        // links and screens are parallel arrays of equal length: a click on links[i] must start
        // screens[i]. Both the avatar and the company-info row lead to EEnterpriseInfo, and a new
        // entry needs a matching slot in each array.
        int[] links = {R.id.tv_personal_home_page_id, R.id.all_my_wallet_id, R.id.all_eavesdropping_id,
                R.id.iv_userheadportrait_id, R.id.all_eavesdropping_state_id, R.id.all_blacklist_id,
                R.id.all_completed_work_id, R.id.all_feedback_feedback_id, R.id.all_setup_id};
        Class<?>[] screens = {EPurchaseMember.class, EMyWallet.class, EEnterpriseInfo.class, EEnterpriseInfo.class,
                EEnterpriseMembers.class, EPostsReleased.class, ECompletedWork.class, EUserFeedbackFeedback.class,
                ESetUp.class};
        for (int i = 0; i < links.length; i++) {
            click(main, links[i]);
            // Only the class of the started intent is compared; the started screen itself is not
            // driven here.
            assertEquals(screens[i].getName(), started(main).getComponent().getClassName());
        }
        click(main, R.id.image_right);
        assertEquals(EMyNews.class.getName(), started(main).getComponent().getClassName());
        click(main, R.id.all_share_id);
        // The share row starts a dial intent rather than a screen, so the action and number are
        // checked instead of a class.
        Intent dial = started(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-00000000", dial.getDataString());
    }

    @Test
    public void editsTheCompanyProfileWithLogoLicenceRegionAndLabels() throws Exception {
        Activity main = EnterpriseDriver.login();
        // The submits below follow the form's validation order: logo, then address, then business
        // licence. Each submit stops at the first missing item, so the toast changes only as each
        // item is supplied.
        EEnterpriseInfo info = openFromMyTab(main, R.id.all_eavesdropping_id);
        click(info, R.id.tv_submission_id);
        assertEquals("请上传公司Logo", lastToast());

        click(info, R.id.iv_userheadportrait_id);
        pick(info, "logo");
        type(info, R.id.et_corporate_name_id, "星河科技");
        type(info, R.id.et_company_phone_id, "0755-12345678");
        type(info, R.id.et_industry_id, "零售");
        type(info, R.id.et_detailed_address_id, "科技园1号");
        type(info, R.id.et_company_profile_id, "做零售的公司");
        click(info, R.id.tv_submission_id);
        assertEquals("请选择公司地址", lastToast());

        // The region picker is started by hand from the intent the form started and walked
        // province, city, county in that order. back then hands its result to the form, which
        // shows the three names joined.
        click(info, R.id.et_selection_site_id);
        Intent intent = started(info);
        Activity region = AppDriver.start(intent);
        assertEquals(EProvinceCityCounty.class, region.getClass());
        for (String place : new String[]{"广东省", "深圳市", "南山区"}) clickRow(region, place);
        back(info, intent, region);
        assertEquals("广东省深圳市南山区", text(info, R.id.et_selection_site_id));
        click(info, R.id.tv_submission_id);
        assertEquals("请上传营业执照", lastToast());
        click(info, R.id.iv_upload_business_license_id);
        pick(info, "licence");

        click(info, R.id.tv_re_selection_id);
        intent = started(info);
        Activity labels = AppDriver.start(intent);
        for (String name : new String[]{"导游", "景区服务", "酒店服务"}) clickText(labels, name);
        click(labels, R.id.tv_submission_id);
        back(info, intent, labels);
        // The labels are already on the user record before the final submit, so the label screen's
        // own submit saves them.
        assertTrue(me().labels.containsAll(Arrays.asList("201", "202", "203")));

        click(info, R.id.tv_submission_id);
        assertEquals("资料完善成功", lastToast());
        assertTrue(info.isFinishing());
        Store.User me = me();
        // The saved record holds the region as codes for province, city and county, while the form
        // showed their names.
        assertEquals(Arrays.asList("星河科技", "0755-12345678", "零售", "科技园1号", "做零售的公司", "440000", "440300", "440305"),
                Arrays.asList(me.userName, me.contact, me.industry, me.address, me.userMsg, me.provinceNo, me.cityNo,
                        me.countyNo));
        // Each image field holds the picture picked for it: logo in userImg, licence in
        // userComImg.
        assertEquals("logo", uploaded(me.userImg));
        assertEquals("licence", uploaded(me.userComImg));
    }

    @Test
    public void profileReopensFilledAndAStaleLoginIsSentToLogIn() {
        Activity main = EnterpriseDriver.login();
        // The form is reopened from this record and must come back filled: the name as stored, and
        // the address as the names for the three codes.
        Store.User me = me();
        me.userName = "星河科技";
        me.contact = "0755-1";
        me.provinceNo = "330000";
        me.cityNo = "330100";
        me.countyNo = "330106";
        EEnterpriseInfo info = openFromMyTab(main, R.id.iv_userheadportrait_id);
        assertEquals("星河科技", text(info, R.id.et_corporate_name_id));
        assertEquals("浙江省杭州市西湖区", text(info, R.id.et_selection_site_id));
        assertTrue(AppDriver.viewWithText(info.getWindow().getDecorView(), "促销员") != null);

        me.token = "elsewhere";    // logged in on another phone since
        // Both images are set so that a submit gets past the logo and licence checks, which the
        // previous test shows come first, and reaches the server with the outdated token.
        me.userImg = "https://203.0.113.10/DaGuanJia/upload/old.png";
        me.userComImg = me.userImg;
        info.finish();
        info = openFromMyTab(main, R.id.iv_userheadportrait_id);
        type(info, R.id.et_industry_id, "零售");
        type(info, R.id.et_detailed_address_id, "西湖路");
        type(info, R.id.et_company_profile_id, "简介");
        click(info, R.id.tv_submission_id);
        assertEquals("登录已失效，请重新登录", lastToast());
        assertEquals(EUUserLogin.class.getName(), started(info).getComponent().getClassName());
        // The refused save leaves industry empty, even though the form had it typed.
        assertEquals("", me.industry);
    }

    @Test
    public void membershipTiersAreShownAndBuyingMakesAnUnpaidOrderOnly() {
        Activity main = EnterpriseDriver.login();
        // The members screen lists all four tiers and shows the current one; the purchase screen
        // lists only the three above 普通会员.
        EEnterpriseMembers members = openFromMyTab(main, R.id.all_eavesdropping_state_id);
        assertEquals("普通会员|白银会员|黄金会员|钻石会员",
                EnterpriseDriver.rowTexts(members, R.id.rv_enterprise_members_list_id, R.id.tv_bank_name_id));
        assertEquals("普通会员", text(members, R.id.tv_member_type_id));
        assertEquals("已发布条数0", text(members, R.id.tv_recruitment_number_id));
        click(members, R.id.tv_purchase_immediately_id);
        EPurchaseMember buy = AppDriver.next(members);
        assertEquals("白银会员|黄金会员|钻石会员",
                EnterpriseDriver.rowTexts(buy, R.id.rv_enterprise_members_list_id, R.id.tv_bank_name_id));

        // The three purchases take three paths: diamond is refused with a toast and makes no
        // order, silver is paid by Alipay and cancelled, and gold is paid by WeChat and left
        // waiting.
        clickRow(buy, "钻石会员");
        assertEquals("需要与平台签名,请联系客服", lastToast());
        clickRow(buy, "白银会员");
        click(popup().findViewById(R.id.tv_alipay_payment_id));
        awaitToast("取消支付");
        clickRow(buy, "黄金会员");
        click(popup().findViewById(R.id.tv_wechat_payment_id));
        assertEquals("正在调起支付，请等待...", lastToast());

        // Each of the user's orders is written as payWay, memberId and paid with no separator,
        // followed by a space. Silver by Alipay gives 12false and gold by WeChat gives 23false;
        // the refused diamond adds nothing.
        StringBuilder orders = new StringBuilder();
        for (Store.Order o : backend().store().orders)
            if (o.userId.equals(me().userId)) orders.append(o.payWay).append(o.memberId).append(o.paid).append(' ');
        assertEquals("12false 23false ", orders.toString());
        // No order was paid, so the user stays on memberId 1 and the screen still shows 普通会员.
        assertEquals(1, me().memberId);
        assertEquals("普通会员", text(buy, R.id.tv_member_type_id));
    }

    /** Answers the picker that the screen opened (request 188) with a new picture holding the text. */
    static void pick(Activity screen, String content) throws Exception {
        // The screen must have started a GET_CONTENT request. The answer is a temp file holding
        // the given text, delivered as RESULT_OK through Robolectric's shadow, and settle runs
        // before returning.
        Intent picker = started(screen);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File file = File.createTempFile("pick", ".png");
        Files.write(file.toPath(), content.getBytes("UTF-8"));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppDriver.settle();
    }

    /** The content of a picture uploaded to the stand-in, by its URL. */
    static String uploaded(String url) throws Exception {
        // The store keys uploads by the file name after the URL's last slash: for
        // .../upload/old.png the key is old.png, and a URL with no slash is used whole. The bytes
        // are read back as UTF-8, the same encoding pick writes with.
        return new String(backend().store().uploads.get(url.substring(url.lastIndexOf('/') + 1)), "UTF-8");
    }
}
