// Stand-in for the server's wallet endpoints: balance, records, payout accounts, withdrawal, pay password, orders.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import backend.Req.Fail;
import backend.Store.Card;
import backend.Store.MoneyRecord;
import backend.Store.Order;
import backend.Store.User;

/** Wallet: balance and records, payout accounts, withdrawal, pay password, recharge and membership orders. */
final class WalletApi extends Api {

    private static final String[] CARD_NAMES = {"", "微信", "支付宝", "银行卡"};

    WalletApi(Store st) {
        super(st);
    }

    @Override
    void routes(Map<String, Endpoint> m) {
        m.put("user/selectUserMoneyMsg", this::selectUserMoneyMsg);
        m.put("user/selectMoney", this::selectMoney);
        m.put("user/selectCardList", this::selectCardList);
        m.put("user/addCard", this::addCard);
        m.put("user/delteCard", this::delteCard);
        m.put("user/addCash", this::addCash);
        m.put("user/addPayPwd", this::addPayPwd);
        m.put("user/updatePayPwd", this::updatePayPwd);
        m.put("user/forgetPwd", this::forgetPwd);
        m.put("user/recharge", this::recharge);
        m.put("user/selectMemberAll", this::selectMemberAll);
        m.put("user/purchaseMemebr", this::purchaseMemebr);
        m.put("pay/userrecharge", this::payUserRecharge);
    }

    /** userId: the 我的 page summary. */
    private Object selectUserMoneyMsg(Req q) {
        User u = known(q, "userId");
        q.okMsg = "查询成功";
        return o("payPwdIsNo", u.payPwd == null ? 0 : 1, "userName", u.userName, "userPhone", u.userPhone,
                "money", r2(u.money), "frozenMoney", r2(u.frozenMoney), "acceptNum", acceptNum(u.userId),
                "evaluate", evaluate(u.userId), "userImg", u.userImg);
    }

    /** userId, moneyType (absent: all records), pageSize, rows: balance, frozen part and records, newest first. */
    private Object selectMoney(Req q) {
        User u = known(q, "userId");
        int type = q.integer("moneyType", 0);
        List<Object> list = new ArrayList<>();
        for (MoneyRecord m : st.moneyRecords)
            if (m.userId.equals(u.userId) && (type == 0 || m.moneyType == type))
                list.add(o("moneyMsg", m.moneyMsg, "moneyType", m.moneyType, "money", m.money, "createTime", m.createTime));
        Collections.reverse(list);
        q.okMsg = "查询成功";
        return o("money", r2(u.money), "frozenMoney", r2(u.frozenMoney), "moneyList", page(list, q));
    }

    // ------------------------------------------------------------ payout accounts

    /** userId, pageSize, rows: the payout accounts. */
    private Object selectCardList(Req q) {
        User u = known(q, "userId");
        List<Object> list = new ArrayList<>();
        for (Card c : st.cards)
            if (c.userId.equals(u.userId))
                list.add(o("cardId", c.cardId, "cardType", c.cardType, "cardName", c.cardName, "cardNum", c.cardNum));
        q.okMsg = "查询成功";
        return page(list, q);
    }

    /** userId, cardName, cardNum, cardType (1 WeChat, 2 Alipay, 3 bank card); at most three. */
    private Object addCard(Req q) {
        User u = known(q, "userId");
        int type = q.integer("cardType", 0);
        if (!in(type, 1, 2, 3)) throw new Fail(500, "账户类型错误");
        String name = q.need("cardName", "姓名为空");
        String num = q.need("cardNum", "账号为空");
        int n = 0;
        for (Card c : st.cards)
            if (c.userId.equals(u.userId)) {
                n++;
                if (c.cardType == type && c.cardNum.equals(num)) throw new Fail(500, "该账户已绑定");
            }
        if (n >= 3) throw new Fail(500, "最多只可以绑定三个账户");
        Card c = new Card();
        c.cardId = st.newId();
        c.userId = u.userId;
        c.cardType = type;
        c.cardName = name;
        c.cardNum = num;
        st.cards.add(c);
        q.okMsg = "添加账户成功";
        return null;
    }

    /** cardId, token: removes one of the caller's accounts. */
    private Object delteCard(Req q) {
        User u = byToken(q);
        Card c = st.card(q.integer("cardId", -1));
        if (c == null || !c.userId.equals(u.userId)) throw new Fail(500, "账户不存在");
        st.cards.remove(c);
        q.okMsg = "删除账户成功";
        return null;
    }

    // ------------------------------------------------------------ withdrawal and pay password

    /** userId, token, cardId, pwd, money: checks the pay password and the free balance, pays out. */
    private Object addCash(Req q) {
        User u = authed(q, "userId");
        if (u.payPwd == null) throw new Fail(500, "请在设置中设置提现密码");
        if (!u.payPwd.equals(q.str("pwd"))) throw new Fail(500, "支付密码错误");
        Card c = st.card(q.integer("cardId", -1));
        if (c == null || !c.userId.equals(u.userId)) throw new Fail(500, "请选择提现账户");
        double amount = r2(q.number("money", "请输入提现金额"));
        if (amount <= 0) throw new Fail(500, "请输入正确的提现金额");
        if (amount > r2(u.money - u.frozenMoney)) throw new Fail(500, "可提现余额不足");
        u.money = r2(u.money - amount);
        String to = CARD_NAMES[c.cardType] + "账户(" + c.cardNum + ")";
        record(u.userId, 2, amount, "提现到" + to);
        notice(u.userId, 2, "提现申请", "提现" + yuan(amount) + "元到" + to);
        q.okMsg = "提交申请成功,请耐心等待";
        return null;
    }

    private static String sixDigits(String pwd) {
        if (pwd == null || !pwd.matches("\\d{6}")) throw new Fail(500, "支付密码为6位数字");
        return pwd;
    }

    /** userId, token, payPwd: sets the first pay password. */
    private Object addPayPwd(Req q) {
        User u = authed(q, "userId");
        if (u.payPwd != null) throw new Fail(500, "已设置支付密码");
        u.payPwd = sixDigits(q.str("payPwd"));
        q.okMsg = "设置支付密码成功";
        return null;
    }

    /** userId, token, payPwd (old), payPwdNew. */
    private Object updatePayPwd(Req q) {
        User u = authed(q, "userId");
        if (u.payPwd == null || !u.payPwd.equals(q.str("payPwd"))) throw new Fail(500, "原支付密码错误");
        u.payPwd = sixDigits(q.str("payPwdNew"));
        q.okMsg = "修改支付密码成功";
        return null;
    }

    /** userId, token: clears the pay password, to be set again in 设置. */
    private Object forgetPwd(Req q) {
        User u = authed(q, "userId");
        u.payPwd = null;
        q.okMsg = "支付密码已重置,请重新设置";
        return null;
    }

    // ------------------------------------------------------------ orders (billing answers unpaid)

    private Order order(User u, int kind, int payWay, double money, int memberId) {
        Order o = new Order();
        o.orderId = "WN" + System.currentTimeMillis() + st.newId();
        o.userId = u.userId;
        o.kind = kind;
        o.payWay = payWay;
        o.money = money;
        o.memberId = memberId;
        o.createTime = now();
        st.orders.add(o);
        return o;
    }

    private static String alipayOrder(Order o, String subject) {
        // The pairs come back unsigned, with out_trade_no, total_amount and subject at the top
        // level and a fixed app_id, whereas an Alipay app-pay order string carries those three
        // inside a biz_content JSON value alongside method, charset, timestamp, version, sign_type
        // and sign.
        return "app_id=worknet&out_trade_no=" + o.orderId + "&total_amount=" + yuan(o.money) + "&subject=" + subject;
    }

    private static double rechargeMoney(Req q) {
        double money = r2(q.number("money", "请输入充值金额"));
        if (money <= 0) throw new Fail(500, "请输入正确的充值金额");
        if (money > 5000) throw new Fail(500, "单次充值不能超过5000元");
        return money;
    }

    /** userId, payLogonId, money: a recharge order paid with Alipay; answers the order string. */
    private Object recharge(Req q) {
        User u = known(q, "userId");
        Order o = order(u, 1, 1, rechargeMoney(q), 0);
        o.payLogonId = q.str("payLogonId");
        q.okMsg = "下单成功";
        return alipayOrder(o, "钱包充值");
    }

    /** The tier an enterprise may buy at this price. */
    private JsonObject buyableTier(User u, Req q) {
        if (u.userType != 2) throw new Fail(500, "仅企业可购买会员");
        JsonObject t = st.tier(q.integer("member", -1));
        if (t == null || t.get("memberMoney").getAsDouble() <= 0) throw new Fail(500, "会员不存在");
        if (t.get("memberMoney").getAsDouble() >= 50000) throw new Fail(500, "需要与平台签约,请联系客服");
        if (r2(q.number("money", "金额不正确")) != t.get("memberMoney").getAsDouble()) throw new Fail(500, "金额不正确");
        return t;
    }

    /** userId, money, member: a membership order paid with Alipay. */
    private Object purchaseMemebr(Req q) {
        User u = known(q, "userId");
        JsonObject t = buyableTier(u, q);
        Order o = order(u, 2, 1, t.get("memberMoney").getAsDouble(), t.get("memberId").getAsInt());
        q.okMsg = "下单成功";
        return alipayOrder(o, "购买" + t.get("memberName").getAsString());
    }

    /** userId, money, type (1 recharge, 2 membership with member): a WeChat prepay order. */
    private Object payUserRecharge(Req q) {
        User u = known(q, "userId");
        Order o;
        if (q.integer("type", 1) == 2) {
            JsonObject t = buyableTier(u, q);
            o = order(u, 2, 2, t.get("memberMoney").getAsDouble(), t.get("memberId").getAsInt());
        } else {
            o = order(u, 1, 2, rechargeMoney(q), 0);
        }
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String stamp = String.valueOf(o.createTime / 1000);
        // The prepayid sent back is this store's own order id, and the sign is an upper-case MD5
        // over just these five pairs, whereas WeChat Pay app parameters carry a prepay id from
        // WeChat's unified order, include package=Sign=WXPay, and are signed with the merchant key
        // appended.
        String sign = md5("appid=WECHAT_APP_ID&noncestr=" + nonce + "&partnerid=worknet&prepayid=" + o.orderId
                + "&timestamp=" + stamp);
        q.okMsg = "下单成功";
        return o("appid", "WECHAT_APP_ID", "partnerid", "worknet", "prepayid", o.orderId, "noncestr", nonce,
                "timestamp", stamp, "sign", sign);
    }

    private static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                b.append(String.format("%02X", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** userId, type (1: only the tiers for sale): the enterprise's membership and the tiers. */
    private Object selectMemberAll(Req q) {
        User u = known(q, "userId");
        boolean forSale = q.integer("type", 0) == 1;
        List<Object> tiers = new ArrayList<>();
        for (JsonElement e : st.fixed.getAsJsonArray("memberTiers")) {
            JsonObject t = e.getAsJsonObject();
            if (forSale && t.get("memberMoney").getAsDouble() <= 0) continue;
            tiers.add(o("memberId", t.get("memberId"), "memberName", t.get("memberName"),
                    "memberLabel", t.get("memberLabel"), "memberMoney", t.get("memberMoney").getAsDouble()));
        }
        q.okMsg = "查询成功";
        return o("userImg", u.userImg, "userName", u.userName, "memberName", st.tier(u.memberId).get("memberName"),
                "memberNum", postsThisMonth(u), "memberList", tiers);
    }
}
