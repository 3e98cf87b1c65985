/*
 * Robolectric tests for the job seeker's wallet: balance and income list, payout accounts,
 * withdrawals confirmed with the pay password, and the paged withdrawal records. `seekerWithMoney`
 * prepares a user by posting to the backend directly once the UI login has stored the user id and
 * token, and `putForward` then walks wallet → withdrawal → 我的账户 to pick the first account.
 * RecyclerView rows are read through `rvRow`, which scrolls and settles first so that the row is
 * bound. Later tests switch the network off, or destroy screens before their answers arrive, to
 * check that the screens cope.
 */
package com.melvolor.worknet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.melvolor.publiclibrary.commonutils.GetSPUtils;
import com.melvolor.worknet.userside.uactivity.UAddAccount;
import com.melvolor.worknet.userside.uactivity.UBringOutTheDetails;
import com.melvolor.worknet.userside.uactivity.UMyAccount;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.Store;

import static com.melvolor.worknet.AppDriver.*;
import static com.melvolor.worknet.SeekerDataDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** 我的钱包, payout accounts, withdrawal with the pay password, withdrawal records. */
public class JobSeekerWalletTest extends AppTestBase {

    /**
     * `findViewHolderForAdapterPosition` returns only bound holders, so the list is scrolled to
     * the position and the queue settled before the row is fetched.
     */
    private static View rvRow(Activity screen, int list, int position) {
        RecyclerView rv = screen.findViewById(list);
        rv.scrollToPosition(position);
        settle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A job seeker with earned money, a pay password and a WeChat account, on the 我的 tab. */
    private static Activity seekerWithMoney(String phone, double money) {
        // `myTab` must run first: the direct posts below read the logged-in user's id and token
        // from GetSPUtils.
        Activity main = myTab(phone);
        earn(phone, money);
        String userId = GetSPUtils.getUserId();
        post("user/addPayPwd", "userId", userId, "token", GetSPUtils.getToken(), "payPwd", "123456");
        // Card type 1 is the WeChat account; the withdrawal record later reads as a WeChat payout.
        post("user/addCard", "userId", userId, "cardName", "小王", "cardNum", "wx_wang", "cardType", "1");
        return main;
    }

    /** From the wallet to the withdrawal screen, the account picked through 我的账户. */
    private static Activity putForward(Activity main) {
        Activity wallet = open(main, R.id.all_my_wallet_id);
        Activity put = open(wallet, R.id.all_put_forward_id);
        // With no account chosen yet, the empty-state link on the withdrawal screen opens 我的账户,
        // and clicking the first row hands that account back.
        Activity accounts = open(put, R.id.tv_add_account_for_empty_click_id);
        click(rvRow(accounts, R.id.rv_u_my_account_list_id, 0).findViewById(R.id.all_account_item_id));
        back(put, accounts);
        return put;
    }

    @Test
    public void walletShowsTheBalanceAndIncomeRowsAndOpensTheAccounts() {
        String phone = newPhone();
        Activity main = myTab(phone);
        earn(phone, 120.5);
        Activity wallet = open(main, R.id.all_my_wallet_id);
        // The main looper is advanced by two seconds, so work posted with a delay of up to that
        // long runs before the balance is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("120.5", text(wallet, R.id.tv_balance_id));
        // Position 0 is the income list's header, so the single income entry is row 1.
        View income = row((ListView) wallet.findViewById(R.id.lv_income_details_list_id), 1);
        assertEquals("工资收入", text(income, R.id.tv_title_id));
        assertEquals("120.5", text(income, R.id.tv_money_number_id));
        assertEquals(UMyAccount.class, open(wallet, R.id.all_buy_gold_coins_id).getClass());
    }

    @Test
    public void accountsAreAddedUpToThreeAndDeleted() {
        Activity accounts = open(open(myTab(newPhone()), R.id.all_my_wallet_id), R.id.all_buy_gold_coins_id);
        String[][] adds = {{"微信", "小王", "wx_wang"}, {"支付宝", "王小明", "wang@alipay.com"}, {"微信", "阿明", "wx_ming"}};
        for (String[] a : adds) {
            click(accounts, R.id.arl_add_account_id);
            click(viewWithText(popup(), a[0]));
            UAddAccount add = next(accounts);
            type(add, R.id.et_cardholder_name_id, a[1]);
            type(add, R.id.et_account_number_id, a[2]);
            click(add, R.id.tv_submission_id);
            assertEquals("添加账户成功", lastToast());
            back(accounts, add);
        }
        // Rows keep insertion order, so the second account is the Alipay one, shown with the 账号：
        // prefix.
        assertEquals("账号：wang@alipay.com", text(rvRow(accounts, R.id.rv_u_my_account_list_id, 1), R.id.tv_cardNum_id));
        click(accounts, R.id.arl_add_account_id);
        // With three accounts bound, a fourth add is refused at the button, before any popup
        // opens.
        assertEquals("最多只可以绑定三个账户", lastToast());

        // The title-bar action switches the list into selection mode so that a row can be marked
        // and then deleted.
        click(accounts.findViewById(R.id.image_right));
        click(rvRow(accounts, R.id.rv_u_my_account_list_id, 0).findViewById(R.id.all_account_item_id));
        click(accounts, R.id.tv_delete_account_id);
        assertEquals("删除账户成功", lastToast());
        assertEquals(2, ((RecyclerView) accounts.findViewById(R.id.rv_u_my_account_list_id)).getAdapter().getItemCount());
        assertEquals(2, backend().store().cards.stream().filter(c -> c.userId.equals(GetSPUtils.getUserId())).count());
    }

    @Test
    public void withdrawalPaysOutWithThePayPasswordAndShowsInTheRecords() {
        String phone = newPhone();
        Activity put = putForward(seekerWithMoney(phone, 100));
        // The balance is formatted as a double, so 100 reads as 100.0.
        assertEquals("可用余额100.0元", text(put, R.id.tv_available_balance_id));
        assertEquals("小王", text(put, R.id.tv_bank_name_id));
        click(put, R.id.tv_full_presentation_id);
        assertEquals("100.0", text(put, R.id.et_amount_of_money_id));
        type(put, R.id.et_amount_of_money_id, "30");
        click(put, R.id.tv_sure_id);
        payKeys("123456");
        assertEquals("提交申请成功,请耐心等待", lastToast());
        assertTrue(put.isFinishing());
        // Only the requested amount is taken: 100 − 30 = 70.
        assertEquals(70.0, user(phone).money, 0.001);

        Activity details = open(put, R.id.tv_right);
        View record = rvRow(details, R.id.rv_put_forward_detailed_list_id, 0);
        assertEquals("提现到微信账户(wx_wang)", text(record, R.id.tv_title_id));
        assertEquals("30.0", text(record, R.id.tv_money_number_id));
    }

    @Test
    public void withdrawalRefusesTooMuchAWrongPasswordAndNoPasswordAndResetsAForgottenOne() {
        String phone = newPhone();
        Activity main = seekerWithMoney(phone, 50);
        Activity put = putForward(main);
        // 50.01 exceeds the balance of 50 by one cent and is refused before the pay dialog opens.
        type(put, R.id.et_amount_of_money_id, "50.01");
        click(put, R.id.tv_sure_id);
        assertEquals("可用余额不足提现", lastToast());
        type(put, R.id.et_amount_of_money_id, "20");
        click(put, R.id.tv_sure_id);
        payKeys("111111");
        assertEquals("支付密码错误", lastToast());
        assertEquals(50.0, user(phone).money, 0.001);

        click(put, R.id.tv_sure_id);
        // The forget link on the pay dialog resets the password server-side, which leaves the
        // stored `payPwd` null.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_forget));
        assertNotNull(viewWithText(popup(), "支付密码已重置，请重新登录后到设置中设置新的支付密码"));
        assertNull(user(phone).payPwd);

        Activity again = putForward(main);
        type(again, R.id.et_amount_of_money_id, "20");
        click(again, R.id.tv_sure_id);
        // With no pay password, the withdrawal is refused before any money moves.
        assertEquals("请在设置中设置提现密码", lastToast());
        assertEquals(50.0, user(phone).money, 0.001);
    }

    @Test
    public void withdrawalRecordsArePagedAndAFailedPageLoadsAgain() {
        String phone = newPhone();
        Activity main = seekerWithMoney(phone, 100);
        Store.Card card = backend().store().cards.get(backend().store().cards.size() - 1);
        // 23 withdrawals of i / 10, from 0.1 to 2.3 (27.6 in all), which fits within the balance
        // of 100.
        for (int i = 1; i <= 23; i++)
            post("user/addCash", "userId", GetSPUtils.getUserId(), "token", GetSPUtils.getToken(),
                    "cardId", String.valueOf(card.cardId), "pwd", "123456", "money", String.valueOf(i / 10.0));
        Activity details = open(putForward(main), R.id.tv_right);
        RecyclerView list = details.findViewById(R.id.rv_put_forward_detailed_list_id);
        // The first page holds 20 records, newest first, so row 0 is the last withdrawal, 2.3.
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("2.3", text(rvRow(details, R.id.rv_put_forward_detailed_list_id, 0), R.id.tv_money_number_id));
        offline(true);
        list.scrollBy(0, 10000);   // the user scrolls to the end, with no network
        settle();
        assertEquals("网络不可用,请检查网络", lastToast());
        assertEquals(20, list.getAdapter().getItemCount());
        offline(false);
        // Scrolling back a little and then to the end again gives a fresh reach-the-end scroll,
        // which retries the page that failed.
        list.scrollBy(0, -100);
        list.scrollBy(0, 10000);   // and again: the same page loads
        settle();
        assertEquals(23, list.getAdapter().getItemCount());
        // Once loaded, the last page adds the remaining 3 records; row 22 is the oldest, 0.1.
        assertEquals("0.1", text(rvRow(details, R.id.rv_put_forward_detailed_list_id, 22), R.id.tv_money_number_id));
    }

    @Test
    public void bankCardIsAddedFromItsVerificationStep() {
        String phone = newPhone();
        Activity main = myTab(phone);
        Bundle bank = new Bundle();
        // `addtype` 3 opens the bank-card form, which needs a second submit on a verification
        // step, unlike the WeChat and Alipay forms.
        bank.putInt("addtype", 3);
        UAddAccount add = Robolectric.buildActivity(UAddAccount.class,
                new Intent(main, UAddAccount.class).putExtra("bundle", bank)).setup().get();
        type(add, R.id.et_cardholder_name_id, "王小");
        type(add, R.id.et_account_number_id, "6222000011112222");
        click(add, R.id.tv_submission_id);      // 下一步: the verification step
        assertEquals(View.VISIBLE, add.findViewById(R.id.all_account_verification_id).getVisibility());
        click(add, R.id.tv_submission_id);
        assertEquals("添加账户成功", lastToast());
        assertEquals(3, backend().store().cards.stream().filter(c -> c.userId.equals(user(phone).userId))
                .findFirst().get().cardType);
    }

    @Test
    public void recordsAndAddedAccountAnsweredAfterTheScreenClosedAreDropped() {
        String phone = newPhone();
        Activity main = myTab(phone);
        Activity put = open(open(main, R.id.all_my_wallet_id), R.id.all_put_forward_id);
        click(put, R.id.tv_right);
        // The records screen is built from the intent the withdrawal screen started, then
        // destroyed before its first page arrives.
        Robolectric.buildActivity(UBringOutTheDetails.class, shadowOf(put).getNextStartedActivity()).create().destroy();
        Bundle wechat = new Bundle();
        wechat.putInt("addtype", 1);
        ActivityController<UAddAccount> add = Robolectric.buildActivity(UAddAccount.class,
                new Intent(main, UAddAccount.class).putExtra("bundle", wechat)).setup();
        type(add.get(), R.id.et_cardholder_name_id, "小王");
        type(add.get(), R.id.et_account_number_id, "wx_wang");
        add.get().findViewById(R.id.tv_submission_id).performClick();
        // The add screen is torn down right after submitting; the card is still saved server-side
        // even though no screen is left to show the answer.
        add.pause().stop().destroy();
        settle();   // the answers come after the user has left: nothing to show them in, and no crash
        assertEquals("wx_wang", backend().store().cards.stream().filter(c -> c.userId.equals(user(phone).userId))
                .findFirst().get().cardNum);
    }
}
