/*
 * Checks the enterprise wallet flows against the test backend: the balance page and the screens it
 * opens, recharge by Alipay and WeChat, fund details with paging, and withdrawal to a bound
 * account. Tests seed the user's money through me() and bound accounts through the backend's
 * addCard endpoint, then drive EMyWallet, EUserRecharge, EUserPutForward and ECapitalDetails.
 * orders() flattens the user's orders into strings, so a test can check kind, pay way, amount,
 * payer account and paid state in one comparison. WeChat's pay answer travels through
 * WXPayEntryActivity and EventBus, where PaymentAnswers listens for it.
 */
package com.melvolor.worknet;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melvolor.worknet.enterpriseend.eactivity.ECapitalDetails;
import com.melvolor.worknet.enterpriseend.eactivity.EMyWallet;
import com.melvolor.worknet.enterpriseend.eactivity.EUserPutForward;
import com.melvolor.worknet.enterpriseend.eactivity.EUserRecharge;
import com.melvolor.worknet.mode.PaymentStatus;
import com.melvolor.worknet.userside.uactivity.UMyAccount;
import com.melvolor.worknet.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Store;

import static com.melvolor.worknet.AppDriver.backend;
import static com.melvolor.worknet.AppDriver.click;
import static com.melvolor.worknet.AppDriver.lastToast;
import static com.melvolor.worknet.AppDriver.popup;
import static com.melvolor.worknet.AppDriver.post;
import static com.melvolor.worknet.AppDriver.settle;
import static com.melvolor.worknet.AppDriver.text;
import static com.melvolor.worknet.AppDriver.type;
import static com.melvolor.worknet.EnterpriseDriver.awaitToast;
import static com.melvolor.worknet.EnterpriseDriver.me;
import static com.melvolor.worknet.EnterpriseDriver.openFromMyTab;
import static com.melvolor.worknet.EnterpriseDriver.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The enterprise's wallet: balance, recharge (billing answers unpaid), WeChat's answer, fund details, withdrawal account. */
public class EnterpriseWalletTest extends AppTestBase {

    @Test
    public void walletShowsBalanceAndFrozenAndOpensRechargeWithdrawDetailsAndAccounts() {
        Activity main = EnterpriseDriver.login();
        me().money = 800;
        me().frozenMoney = 300;
        EMyWallet wallet = openFromMyTab(main, R.id.all_my_wallet_id);
        // Two seconds of looper time let the animated figures reach their final values before they
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));    // the numbers roll up
        assertEquals("800.0", text(wallet, R.id.tv_balance_id));
        assertEquals("300.0", text(wallet, R.id.tv_freezing_amount_id));

        click(wallet, R.id.all_recharge_id);
        click(popup().findViewById(R.id.tv_wechat_payment_id));
        // The WeChat choice starts EUserRecharge with type 2 in its bundle; the bank card choice
        // only shows a toast that it is not available yet.
        Intent recharge = started(wallet);
        assertEquals(EUserRecharge.class.getName(), recharge.getComponent().getClassName());
        assertEquals(2, recharge.getBundleExtra("bundle").getInt("type"));
        click(wallet, R.id.all_recharge_id);
        click(popup().findViewById(R.id.tv_bank_card_id));
        assertEquals("暂未开通银行卡功能", lastToast());
        click(wallet, R.id.all_put_forward_id);
        Intent withdraw = started(wallet);
        assertEquals(EUserPutForward.class.getName(), withdraw.getComponent().getClassName());
        // The withdraw screen is given the free balance as text with two decimals: 800 minus 300
        // frozen gives 500.00.
        assertEquals("500.00", withdraw.getBundleExtra("bundle").getString("money"));
        click(wallet, R.id.tv_right);
        assertEquals(ECapitalDetails.class.getName(), started(wallet).getComponent().getClassName());
        click(wallet, R.id.all_buy_gold_coins_id);
        assertEquals(UMyAccount.class.getName(), started(wallet).getComponent().getClassName());
    }

    @Test
    public void alipayRechargeShowsTheBoundAccountSendsItWithTheOrderAndStaysUnpaid() {
        Activity main = EnterpriseDriver.login();
        // A bound Alipay account (the tests pass type 2) makes the recharge screen show its row
        // with the account's name and number, and that number goes into the order as payLogonId.
        addCard("张三", "zs@alipay.com", 2);
        EUserRecharge recharge = openRecharge(main, R.id.tv_alipay_payment_id);
        assertEquals("充值(支付宝)", text(recharge, R.id.tv_back));
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.arl_change_the_bank_id).getVisibility());
        assertEquals("张三", text(recharge, R.id.tv_bank_name_id));
        assertEquals("zs@alipay.com", text(recharge, R.id.tv_cardNum_id));

        type(recharge, R.id.et_amount_of_money_id, "200");
        click(recharge, R.id.tv_sure_id);
        awaitToast("取消支付");
        // The order is kind 1, pay way 1, 200.0, from the bound account and still unpaid after the
        // cancel; the screen stays open and the balance stays 0.
        assertEquals("1 1 200.0 zs@alipay.com false", orders().get(0));
        assertFalse(recharge.isFinishing());
        assertEquals(0, me().money, 0);
    }

    @Test
    public void wechatRechargeMakesAnOrderAndWechatsAnswerReachesTheRechargeScreen() throws Exception {
        Activity main = EnterpriseDriver.login();
        EUserRecharge recharge = openRecharge(main, R.id.tv_wechat_payment_id);
        assertEquals("充值(微信)", text(recharge, R.id.tv_back));
        assertEquals(View.GONE, recharge.findViewById(R.id.arl_change_the_bank_id).getVisibility());
        type(recharge, R.id.et_amount_of_money_id, "300");
        click(recharge, R.id.tv_sure_id);
        // The WeChat path clears the amount field and records pay way 2 with no payer account.
        assertEquals("正在调起支付，请等待...", lastToast());
        assertEquals("", text(recharge, R.id.et_amount_of_money_id));
        assertEquals("1 2 300.0 null false", orders().get(0));

        ComponentName entry = new ComponentName(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class);
        // The entry screen must be exported, since WeChat starts it from outside the app.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(entry, 0).exported);
        // The listener is registered before the entry screen runs and unregistered in finally, so
        // it cannot stay on the default bus for later tests even if an assertion fails.
        PaymentAnswers answers = new PaymentAnswers();
        EventBus.getDefault().register(answers);
        try {
            WXPayEntryActivity answer = AppDriver.next(recharge);    // WeChat answers through the app's entry screen
            assertTrue(answer.isFinishing());
        } finally {
            EventBus.getDefault().unregister(answers);
        }
        assertEquals("[false]", answers.paid.toString());    // the user cancelled in WeChat
        // The pause gives any late handling of the cancel time to act; afterwards the recharge
        // screen must still be open and the order unpaid.
        Thread.sleep(200);
        assertFalse(recharge.isFinishing());
        assertEquals("1 2 300.0 null false", orders().get(0));
        // Only here, in a test, does WeChat answer "paid": the recharge screen then closes.
        PayResp paid = new PayResp();
        paid.errCode = 0;
        // A fresh entry screen receives errCode 0. The loop then polls up to 100 times at 20 ms,
        // about 2 seconds in all, until the recharge screen finishes.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        for (int i = 0; i < 100 && !recharge.isFinishing(); i++) Thread.sleep(20);
        assertTrue(recharge.isFinishing());
        // Closing on a paid answer does not change the balance, which stays 0.
        assertEquals(0, me().money, 0);
    }

    @Test
    public void rechargeAmountMustBeGivenAboveZeroAndAtMost5000() {
        Activity main = EnterpriseDriver.login();
        EUserRecharge recharge = openRecharge(main, R.id.tv_alipay_payment_id);
        // No account was bound in this test, so the account row is hidden.
        assertEquals(View.GONE, recharge.findViewById(R.id.arl_change_the_bank_id).getVisibility());
        // Rejections come in this order: empty amount, above 5000, then zero, and none of them
        // makes an order. 5000 itself is accepted, so the limit includes it.
        click(recharge, R.id.tv_sure_id);
        assertEquals("请输入充值金额", lastToast());
        type(recharge, R.id.et_amount_of_money_id, "5000.01");
        click(recharge, R.id.tv_sure_id);
        assertEquals("单笔最高可充值：5000元", lastToast());
        type(recharge, R.id.et_amount_of_money_id, "0");
        click(recharge, R.id.tv_sure_id);
        assertEquals("充值金额不能为零", lastToast());
        assertTrue(orders().isEmpty());
        type(recharge, R.id.et_amount_of_money_id, "5000");
        click(recharge, R.id.tv_sure_id);
        awaitToast("取消支付");
        assertEquals("1 1 5000.0 null false", orders().get(0));
    }

    @Test
    public void fundDetailsListNewestFirstWithSignsAndLoadTheNextPage() {
        Activity main = EnterpriseDriver.login();
        EMyWallet wallet = openFromMyTab(main, R.id.all_my_wallet_id);
        click(wallet, R.id.tv_right);
        ECapitalDetails details = AppDriver.next(wallet);
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_no_data_icon_id).getVisibility());

        // 25 records go straight into the store after the empty list was shown. Records 1 to 24
        // have moneyType 1, record 25 has moneyType 3, and each amount equals its number.
        for (int i = 1; i <= 25; i++) {
            Store.MoneyRecord m = new Store.MoneyRecord();
            m.userId = me().userId;
            m.moneyType = i == 25 ? 3 : 1;
            m.money = i;
            m.moneyMsg = "记录" + i;
            m.createTime = System.currentTimeMillis();
            backend().store().moneyRecords.add(m);
        }
        // The refresh loads one page of 20, newest first: record 25 is on top with a plus sign and
        // record 24 below it with a minus sign.
        details.onRefresh(null);    // pulled down
        settle();
        RecyclerView list = details.findViewById(R.id.rv_put_forward_detailed_list_id);
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals(View.GONE, details.findViewById(R.id.tv_no_data_icon_id).getVisibility());
        // layout gives the list its child views so that rows can be read by position.
        AppDriver.layout(details);
        assertEquals("记录25", text(list.getChildAt(0), R.id.tv_title_id));
        assertEquals("+25.0", text(list.getChildAt(0), R.id.tv_money_number_id));
        assertEquals("-24.0", text(list.getChildAt(1), R.id.tv_money_number_id));

        View decor = details.getWindow().getDecorView();
        // A fixed 1080 by 1920 frame gives the list a real height, so scrolling to its end reaches
        // the last row and asks for the next page.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        AppDriver.offline(true);
        list.scrollBy(0, 100000);    // to the end while offline: the next page fails
        settle();
        assertEquals("网络不可用,请检查网络", lastToast());
        AppDriver.offline(false);
        // Scrolling up a little first gives the following scroll some distance to cover. The list
        // then moves again and asks for the next page, which brings the count to all 25.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);    // to the end: the next page
        settle();
        assertEquals(25, list.getAdapter().getItemCount());
    }

    @Test
    public void withdrawalOffersTheBoundAccountAndPaysOutToIt() {
        Activity main = EnterpriseDriver.login();
        me().money = 500;
        me().frozenMoney = 100;
        // A pay password is set through the backend because the withdrawal asks for it.
        post("user/addPayPwd", "userId", me().userId, "token", me().token, "payPwd", "135790");
        addCard("李四", "ls@alipay.com", 2);
        EMyWallet wallet = openFromMyTab(main, R.id.all_my_wallet_id);
        click(wallet, R.id.all_put_forward_id);
        EUserPutForward withdraw = AppDriver.next(wallet);
        // The available amount is money minus frozen: 500 minus 100 gives 400.00.
        assertEquals("可用余额400.00元", text(withdraw, R.id.tv_available_balance_id));
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.arl_change_the_bank_id).getVisibility());
        assertEquals("李四", text(withdraw, R.id.tv_bank_name_id));
        assertEquals("ls@alipay.com", text(withdraw, R.id.tv_cardNum_id));

        type(withdraw, R.id.et_amount_of_money_id, "150");
        click(withdraw, R.id.tv_sure_id);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Each digit of the pay password is clicked on the latest dialog's keypad; no other click
        // follows, so entering the digits alone submits the withdrawal.
        for (char c : "135790".toCharArray()) click(AppDriver.viewWithText(sheet.getWindow().getDecorView(), "" + c));
        assertEquals("提交申请成功,请耐心等待", lastToast());
        assertTrue(withdraw.isFinishing());
        // Taking 150 leaves 350, and the newest money record names the Alipay account paid to.
        assertEquals(350, me().money, 0);
        Store.MoneyRecord last = backend().store().moneyRecords.get(backend().store().moneyRecords.size() - 1);
        assertEquals("提现到支付宝账户(ls@alipay.com)", last.moneyMsg);
    }

    @Test
    public void aLonePointIsNoAmountToWithdrawOrRecharge() {
        Activity main = EnterpriseDriver.login();
        me().money = 500;
        addCard("李四", "ls@alipay.com", 2);
        EMyWallet wallet = openFromMyTab(main, R.id.all_my_wallet_id);
        click(wallet, R.id.all_put_forward_id);
        EUserPutForward withdraw = AppDriver.next(wallet);
        // A lone point counts as an empty amount on both the withdraw and the recharge screens,
        // and no order is made.
        type(withdraw, R.id.et_amount_of_money_id, ".");
        click(withdraw, R.id.tv_sure_id);
        assertEquals("请输入提现金额", lastToast());
        EUserRecharge recharge = openRecharge(main, R.id.tv_alipay_payment_id);
        type(recharge, R.id.et_amount_of_money_id, ".");
        click(recharge, R.id.tv_sure_id);
        assertEquals("请输入充值金额", lastToast());
        assertTrue(orders().isEmpty());
    }

    static void addCard(String name, String num, int type) {
        // Fails the test at once unless the backend answers with code 200.
        assertEquals(200, post("user/addCard", "userId", me().userId, "cardName", name, "cardNum", num,
                "cardType", String.valueOf(type)).get("code").getAsInt());
    }

    /** Opens the recharge screen from the wallet's recharge popup. */
    static EUserRecharge openRecharge(Activity main, int way) {
        // Each call opens a fresh wallet from main; way is the id of the popup button that picks
        // Alipay or WeChat.
        EMyWallet wallet = openFromMyTab(main, R.id.all_my_wallet_id);
        click(wallet, R.id.all_recharge_id);
        click(popup().findViewById(way));
        return AppDriver.next(wallet);
    }

    /** The logged-in user's orders: kind, pay way, money, payer account, paid. */
    static List<String> orders() {
        // Only the logged-in user's orders are kept, in store order, with fields joined by single
        // spaces; a null payLogonId prints as null.
        List<String> list = new ArrayList<>();
        for (Store.Order o : backend().store().orders)
            if (o.userId.equals(me().userId))
                list.add(o.kind + " " + o.payWay + " " + o.money + " " + o.payLogonId + " " + o.paid);
        return list;
    }

    /** Hears the pay results that WXPayEntryActivity posts. */
    public static class PaymentAnswers {
        /**
         * Holds isPayment() of each PaymentStatus in arrival order, so a single cancel reads
         * [false].
         */
        final List<Boolean> paid = new ArrayList<>();

        @Subscribe
        public void onPaymentStatus(PaymentStatus status) {
            paid.add(status.isPayment());
        }
    }
}
