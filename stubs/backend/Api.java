// Stand-in for the server's service layer: helpers shared by the endpoint groups.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import backend.Req.Fail;
import backend.Store.Experience;
import backend.Store.Notice;
import backend.Store.Receipt;
import backend.Store.User;

/** Base of the endpoint groups: login checks, paging, JSON building and the derived user numbers. */
abstract class Api {

    /** One endpoint: returns the envelope's data (null for none) or throws Fail. */
    interface Endpoint {
        Object call(Req q);
    }

    final Store st;

    Api(Store st) {
        this.st = st;
    }

    /** Adds this group's paths (relative to /DaGuanJia/version1/) to the router. */
    abstract void routes(Map<String, Endpoint> m);

    // ------------------------------------------------------------ users and login

    /** The user named by the id parameter, whose current token must be the one sent (else -1). */
    User authed(Req q, String idKey) {
        User u = st.user(q.str(idKey) == null ? "" : q.str(idKey));
        String token = q.str("token");
        if (u == null || u.token == null || !u.token.equals(token)) throw new Fail(-1, "登录已失效,请重新登录");
        return u;
    }

    /** The user whose current token was sent (else -1). */
    User byToken(Req q) {
        User u = st.userByToken(q.str("token"));
        if (u == null) throw new Fail(-1, "登录已失效,请重新登录");
        return u;
    }

    /** The user named by the id parameter, without a token (the caller sends none). */
    User known(Req q, String idKey) {
        User u = st.user(q.need(idKey, "用户不存在"));
        if (u == null) throw new Fail(500, "用户不存在");
        return u;
    }

    // ------------------------------------------------------------ derived numbers

    /** Credit score: the average of the scores received, 5.0 before the first one. */
    double evaluate(String userId) {
        double sum = 0;
        int n = 0;
        for (Store.Score s : st.scores)
            if (s.toUserId.equals(userId)) {
                sum += s.score;
                n++;
            }
        return n == 0 ? 5.0 : Math.round(sum / n * 10) / 10.0;
    }

    /** 接单数: the worker's receipts from confirmed (2) on. */
    int acceptNum(String userId) {
        int n = 0;
        for (Receipt r : st.receipts)
            if (r.workerUserId.equals(userId) && in(r.receiptStauts, 2, 4, 5, 7, 99)) n++;
        return n;
    }

    /** New postings of this enterprise in the current month. */
    int postsThisMonth(User u) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        int n = 0;
        for (long t : u.postTimes) if (t >= c.getTimeInMillis()) n++;
        return n;
    }

    /** Postings left this month under the enterprise's membership. */
    int surplus(User u) {
        return Math.max(0, st.tier(u.memberId).get("monthPosts").getAsInt() - postsThisMonth(u));
    }

    /** The worker's latest work experience as the experienceKey object ("" fields when none). */
    JsonObject experienceKey(String userId) {
        List<Experience> list = st.experiencesOf(userId);
        Experience e = list.isEmpty() ? new Experience() : list.get(list.size() - 1);
        return o("title", e.title, "startTime", e.startTime, "endTime", e.endTime,
                "companyName", e.companyName, "experienceKey", e.experienceKey);
    }

    /** Level-two label ids as the app reads them: "id-name,id-name". */
    String labelPairs(List<String> ids) {
        StringBuilder b = new StringBuilder();
        for (String id : ids) {
            if (b.length() > 0) b.append(',');
            b.append(id).append('-').append(st.labelName(id));
        }
        return b.toString();
    }

    /** Label names joined with ",", as job rows show them. */
    String labelNames(List<String> ids) {
        StringBuilder b = new StringBuilder();
        for (String id : ids) {
            if (b.length() > 0) b.append(',');
            b.append(st.labelName(id));
        }
        return b.toString();
    }

    /** Comma-separated label ids, each known, count within [min, max]. */
    List<String> labelIds(String joined, int min, int max) {
        List<String> ids = new ArrayList<>();
        if (joined != null)
            for (String s : joined.split(",")) {
                String id = s.trim();
                if (id.isEmpty() || ids.contains(id)) continue;
                if (st.labelName(id) == null) throw new Fail(500, "标签不存在");
                ids.add(id);
            }
        if (ids.size() < min) throw new Fail(500, min >= 3 ? "最少选择三个求职意向" : "请选择工种标签");
        if (ids.size() > max) throw new Fail(500, max >= 6 ? "最多选择六个求职意向" : "最多选择二个工种标签");
        return ids;
    }

    static boolean intersects(List<String> a, List<String> b) {
        for (String x : a) if (b.contains(x)) return true;
        return false;
    }

    // ------------------------------------------------------------ notices and money

    Notice notice(String userId, int type, String title, String text) {
        Notice n = new Notice();
        n.systemId = st.newId();
        n.userId = userId;
        n.type = type;
        n.title = title;
        n.text = text;
        n.createTime = now();
        st.notices.add(n);
        return n;
    }

    void record(String userId, int moneyType, double money, String msg) {
        Store.MoneyRecord m = new Store.MoneyRecord();
        m.userId = userId;
        m.moneyType = moneyType;
        m.money = r2(money);
        m.moneyMsg = msg;
        m.createTime = now();
        st.moneyRecords.add(m);
    }

    static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String yuan(double v) {
        return String.format("%.2f", v);
    }

    static long now() {
        return System.currentTimeMillis();
    }

    /** A "yyyy-M-d" date at local midnight, in ms. */
    static long day(String date) {
        String[] p = date.trim().split("-");
        try {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()) - 1, Integer.parseInt(p[2].trim()));
            return c.getTimeInMillis();
        } catch (RuntimeException e) {
            throw new Fail(500, "日期格式错误");
        }
    }

    static boolean in(int v, int... set) {
        for (int s : set) if (s == v) return true;
        return false;
    }

    /** The name others see: the user's name, else the phone. */
    static String name(User u) {
        if (u == null) return "";
        return u.userName.isEmpty() ? u.userPhone : u.userName;
    }

    // ------------------------------------------------------------ paging and JSON

    /** One page: "pageSize" is the 1-based page number, "rows" the page length. */
    static <T> List<T> page(List<T> all, Req q) {
        int from = (q.page() - 1) * q.rows();
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + q.rows())));
    }

    /** A JSON object from key, value pairs; null values become "". */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], el(kv[i + 1]));
        return j;
    }

    static JsonElement el(Object v) {
        if (v == null) return new JsonPrimitive("");
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }
}
