// Stand-in for the server's database (the server at 203.0.113.10 can't be had): plain in-memory lists.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the stand-in holds. Collections and entity fields are public so that tests can read
 * what the app has done. States are explained once, at the top of WorknetBackend.
 */
public final class Store {

    public final List<User> users = new ArrayList<>();
    public final List<Release> releases = new ArrayList<>();
    public final List<Receipt> receipts = new ArrayList<>();
    public final List<Collection> collections = new ArrayList<>();
    public final List<Score> scores = new ArrayList<>();
    /** Comments on jobs (msgType 2) and feedback (msgType 1). */
    public final List<Message> messages = new ArrayList<>();
    public final List<Card> cards = new ArrayList<>();
    public final List<MoneyRecord> moneyRecords = new ArrayList<>();
    public final List<Experience> experiences = new ArrayList<>();
    /** The lists behind 我的消息: hiring (1), money (2) and system (3) notices. */
    public final List<Notice> notices = new ArrayList<>();
    /** Recharge and membership orders; billing is a stand-in, so they stay unpaid. */
    public final List<Order> orders = new ArrayList<>();
    /** Uploaded pictures by file name. */
    public final Map<String, byte[]> uploads = new HashMap<>();
    /** SMS codes by phone + "#" + vType. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** provinces, label groups, hot labels, member tiers and the version record. */
    final JsonObject fixed;

    private int nextId = 100;

    Store() {
        Reader in = new InputStreamReader(Store.class.getResourceAsStream("/backend/fixed-data.json"), StandardCharsets.UTF_8);
        fixed = new JsonParser().parse(in).getAsJsonObject();
    }

    int newId() {
        return ++nextId;
    }

    // ------------------------------------------------------------ entities

    public static final class User {
        public String userId;
        public String userPhone;
        public int userType;
        public String token;
        public String alias;
        public List<String> labels = new ArrayList<>();
        public String userName = "";
        public String userImg = "";
        public int userSex;
        public int userAge;
        public int userWorkAge;
        public String contact = "";
        public String industry = "";
        public String address = "";
        public String userMsg = "";
        public String userComImg = "";
        public String provinceNo = "";
        public String cityNo = "";
        public String countyNo = "";
        public int userStauts = 1;
        public String idName = "";
        public String idCard = "";
        public String idCardImgPositive = "";
        public String idCardImgBack = "";
        public String payPwd;
        public double money;
        public double frozenMoney;
        public int memberId = 1;
        /** When each new job was posted (deleted ones still count against the month). */
        public List<Long> postTimes = new ArrayList<>();
        public long createTime;
    }

    public static final class Release {
        public String releaseId;
        public String userId;
        public String title;
        public String address;
        public int sex;
        public int moneyType;
        public double money;
        public List<String> labels = new ArrayList<>();
        public long workTimeOne;
        public long workTimeTwo;
        public String workMsg;
        public String workDemand;
        public int workerNum;
        public int goodsNum;
        public String morBeginTime;
        public String morEndTime;
        public String aftBeginTime;
        public String aftEndTime;
        public String provinceNo;
        public String cityNo;
        public String countyNo;
        public int workStatus;
        public long createTime;
        public long startTime;
        public long modifyTime;
        /** Wages still held frozen in the owner's wallet for this job. */
        public double frozen;
    }

    public static final class Receipt {
        public String receiptId;
        public String releaseId;
        public String workerUserId;
        public int receiptStauts;
        public long createTime;
        /** When the enterprise hired (status 8). */
        public long entryTime;
        /** When the worker asked to have the work confirmed (status 5). */
        public long entryOkTime;
        public double wage;
    }

    public static final class Collection {
        public String releaseId;
        public String workerUserId;
        public long createTime;
    }

    public static final class Score {
        public String receiptId;
        public String fromUserId;
        public String toUserId;
        public double score;
        public long createTime;
    }

    public static final class Message {
        public int messageId;
        public int msgType;
        public String msg;
        public String commentId;
        public String acceptId;
        public String releaseId;
        public String receiptId;
        public long createTime;
    }

    public static final class Card {
        public int cardId;
        public String userId;
        public int cardType;
        public String cardName;
        public String cardNum;
    }

    public static final class MoneyRecord {
        public String userId;
        public int moneyType;
        public double money;
        public String moneyMsg;
        public long createTime;
    }

    public static final class Experience {
        public int id;
        public String userId;
        public String title;
        public String experienceKey;
        public String startTime;
        public String endTime;
        public String companyName;
    }

    public static final class Notice {
        public int systemId;
        public String userId;
        public int type;
        public String title;
        public String text;
        public int systemStatus;
        public String releaseId;
        /** Workers the platform assigned (type 3 with systemStatus 1..3). */
        public List<String> assigned = new ArrayList<>();
        public long createTime;
    }

    public static final class Order {
        public String orderId;
        public String userId;
        /** 1 recharge, 2 membership. */
        public int kind;
        /** 1 Alipay, 2 WeChat. */
        public int payWay;
        public double money;
        public int memberId;
        /** The payer's bound account sent with an Alipay recharge. */
        public String payLogonId;
        public boolean paid;
        public long createTime;
    }

    // ------------------------------------------------------------ finders

    public User user(String userId) {
        for (User u : users) if (u.userId.equals(userId)) return u;
        return null;
    }

    public User userByPhone(String phone) {
        for (User u : users) if (u.userPhone.equals(phone)) return u;
        return null;
    }

    User userByToken(String token) {
        if (token == null) return null;
        for (User u : users) if (token.equals(u.token)) return u;
        return null;
    }

    public Release release(String releaseId) {
        for (Release r : releases) if (r.releaseId.equals(releaseId)) return r;
        return null;
    }

    public Receipt receipt(String receiptId) {
        for (Receipt r : receipts) if (r.receiptId.equals(receiptId)) return r;
        return null;
    }

    public Receipt receiptOf(String releaseId, String workerUserId) {
        for (Receipt r : receipts)
            if (r.releaseId.equals(releaseId) && r.workerUserId.equals(workerUserId)) return r;
        return null;
    }

    public List<Receipt> receiptsOf(String releaseId) {
        List<Receipt> list = new ArrayList<>();
        for (Receipt r : receipts) if (r.releaseId.equals(releaseId)) list.add(r);
        return list;
    }

    public List<Notice> noticesOf(String userId) {
        List<Notice> list = new ArrayList<>();
        for (Notice n : notices) if (n.userId.equals(userId)) list.add(n);
        return list;
    }

    Notice notice(int systemId) {
        for (Notice n : notices) if (n.systemId == systemId) return n;
        return null;
    }

    List<Experience> experiencesOf(String userId) {
        List<Experience> list = new ArrayList<>();
        for (Experience e : experiences) if (e.userId.equals(userId)) list.add(e);
        return list;
    }

    Card card(int cardId) {
        for (Card c : cards) if (c.cardId == cardId) return c;
        return null;
    }

    // ------------------------------------------------------------ fixed data

    JsonArray provinces() {
        return fixed.getAsJsonArray("provinces");
    }

    /** The label name for a level-two label id, or null. */
    String labelName(String labeltwoId) {
        for (JsonElement g : fixed.getAsJsonArray("labelGroups"))
            for (JsonElement l : g.getAsJsonObject().getAsJsonArray("labeltwoList")) {
                JsonObject o = l.getAsJsonObject();
                if (o.get("labeltwoId").getAsString().equals(labeltwoId)) return o.get("labelTwoName").getAsString();
            }
        return null;
    }

    /** The current version record {versionCod, versionPath}; publishing a new version changes it. */
    public JsonObject version() {
        return fixed.getAsJsonObject("version");
    }

    JsonObject tier(int memberId) {
        for (JsonElement t : fixed.getAsJsonArray("memberTiers"))
            if (t.getAsJsonObject().get("memberId").getAsInt() == memberId) return t.getAsJsonObject();
        return null;
    }

    /** Name of a province, city or county code ("" when unknown). */
    String placeName(String no) {
        if (no == null || no.isEmpty()) return "";
        for (JsonElement p : provinces()) {
            JsonObject po = p.getAsJsonObject();
            if (po.get("provinceNo").getAsString().equals(no)) return po.get("provinceName").getAsString();
            for (JsonElement c : po.getAsJsonArray("cities")) {
                JsonObject co = c.getAsJsonObject();
                if (co.get("cityNo").getAsString().equals(no)) return co.get("cityName").getAsString();
                for (JsonElement k : co.getAsJsonArray("counties")) {
                    JsonObject ko = k.getAsJsonObject();
                    if (ko.get("countyNo").getAsString().equals(no)) return ko.get("countyName").getAsString();
                }
            }
        }
        return "";
    }

    /** True when county lies in city and city in province. */
    boolean placeChain(String provinceNo, String cityNo, String countyNo) {
        for (JsonElement p : provinces()) {
            JsonObject po = p.getAsJsonObject();
            if (!po.get("provinceNo").getAsString().equals(provinceNo)) continue;
            for (JsonElement c : po.getAsJsonArray("cities")) {
                JsonObject co = c.getAsJsonObject();
                if (!co.get("cityNo").getAsString().equals(cityNo)) continue;
                for (JsonElement k : co.getAsJsonArray("counties"))
                    if (k.getAsJsonObject().get("countyNo").getAsString().equals(countyNo)) return true;
            }
        }
        return false;
    }
}
