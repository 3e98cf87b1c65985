// Stand-in for the server's user/* account endpoints: SMS codes, login, register, profile, resume, places.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Pattern;

import backend.Req.Fail;
import backend.Store.Experience;
import backend.Store.Receipt;
import backend.Store.User;

/** Accounts: codes, login, registration, profile, real name, phone, resume, labels, places, version. */
final class AccountApi extends Api {

    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private static final Pattern ID_CARD = Pattern.compile("\\d{17}[\\dXx]|\\d{15}");
    private final Random random = new Random();

    AccountApi(Store st) {
        super(st);
    }

    @Override
    void routes(Map<String, Endpoint> m) {
        m.put("user/getVCode", this::getVCode);
        m.put("user/login", this::login);
        m.put("user/addUser", this::addUser);
        m.put("user/selectUserId", this::selectUserId);
        m.put("user/updateUser", this::updateUser);
        m.put("user/uploadImg", this::uploadImg);
        m.put("user/updateIdCard", this::updateIdCard);
        m.put("user/updatePhone", this::updatePhone);
        m.put("user/delete", this::delete);
        m.put("user/addExperience", this::addExperience);
        m.put("user/deleteExp", this::deleteExp);
        m.put("user/selectExp", this::selectExp);
        m.put("user/pushList", this::pushList);
        m.put("user/selectLabelOne", this::selectLabelOne);
        m.put("user/selectHotLabel", this::selectHotLabel);
        m.put("user/selectProvince", this::selectProvince);
        m.put("user/selectCity", this::selectCity);
        m.put("user/selectCounty", this::selectCounty);
        m.put("user/selectVersion", this::selectVersion);
    }

    // ------------------------------------------------------------ codes, login, register

    /** userPhone, vType (1 login, 3 change phone, 4 register): a new 6-digit code, "sent" to stdout. */
    private Object getVCode(Req q) {
        String phone = phone(q.str("userPhone"));
        int vType = q.integer("vType", 0);
        if (!in(vType, 1, 3, 4)) throw new Fail(500, "验证码类型错误");
        String code = String.format("%06d", random.nextInt(1000000));
        st.smsCodes.put(phone + "#" + vType, code);
        System.out.println("SMS to " + phone + ": " + code);
        q.okMsg = "发送成功";
        return null;
    }

    /** True when cod is the last code sent to phone for one of the vTypes. */
    private boolean codeOk(String phone, String cod, int... vTypes) {
        if (cod == null) return false;
        for (int v : vTypes) if (cod.equals(st.smsCodes.get(phone + "#" + v))) return true;
        return false;
    }

    private static String phone(String phone) {
        if (phone == null) throw new Fail(500, "请输入手机号");
        if (!PHONE.matcher(phone).matches()) throw new Fail(500, "手机号格式不正确");
        return phone;
    }

    /** userPhone, cod (a login code, or the register code right after registering): a new token. */
    private Object login(Req q) {
        String phone = phone(q.str("userPhone"));
        User u = st.userByPhone(phone);
        if (u == null) throw new Fail(500, "该手机号未注册,请先注册");
        if (!codeOk(phone, q.str("cod"), 1, 4)) throw new Fail(500, "验证码错误");
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.alias = q.str("alias");
        q.okMsg = "登录成功";
        return o("userPhone", u.userPhone, "userId", u.userId, "token", u.token, "userType", u.userType);
    }

    /** userPhone, userType (1 job seeker, 2 enterprise), cod (vType 4), label (3..6 ids). */
    private Object addUser(Req q) {
        String phone = phone(q.str("userPhone"));
        int userType = q.integer("userType", 0);
        if (!in(userType, 1, 2)) throw new Fail(500, "请选择身份");
        if (!codeOk(phone, q.str("cod"), 4)) throw new Fail(500, "验证码错误");
        if (st.userByPhone(phone) != null) throw new Fail(500, "该手机号已注册,请直接登录");
        User u = new User();
        u.userId = String.valueOf(st.newId());
        u.userPhone = phone;
        u.userType = userType;
        u.labels = labelIds(q.str("label"), 3, 6);
        u.createTime = now();
        st.users.add(u);
        q.okMsg = "注册成功";
        return null;
    }

    // ------------------------------------------------------------ profile

    /** userId: the profile (resume, company, real name, membership) as a one-element list. */
    private Object selectUserId(Req q) {
        List<Object> list = new ArrayList<>();
        User u = st.user(q.need("userId", "用户不存在"));
        if (u != null) list.add(profile(u));
        q.okMsg = "查询成功";
        return list;
    }

    private JsonObject profile(User u) {
        List<Object> member = new ArrayList<>();
        if (u.userType == 2) {
            JsonObject t = st.tier(u.memberId);
            member.add(o("isNo", t.get("isNo"), "memberId", u.memberId, "memberName", t.get("memberName")));
        }
        List<Object> exps = new ArrayList<>();
        for (Experience e : st.experiencesOf(u.userId))
            exps.add(o("id", e.id, "title", e.title, "experienceKey", e.experienceKey, "startTime", e.startTime,
                    "endTime", e.endTime, "companyName", e.companyName));
        return o("userId", u.userId, "userType", u.userType, "userPhone", u.userPhone, "label", labelPairs(u.labels),
                "userImg", u.userImg, "userName", u.userName, "userSex", u.userSex, "userAge", u.userAge,
                "userWorkAge", u.userWorkAge, "contact", u.contact, "industry", u.industry, "address", u.address,
                "userMsg", u.userMsg, "userComImg", u.userComImg,
                "provinceNo", u.provinceNo, "cityNo", u.cityNo, "countyNo", u.countyNo,
                "provinceName", st.placeName(u.provinceNo), "cityName", st.placeName(u.cityNo),
                "countyName", st.placeName(u.countyNo),
                "member", member, "surplus", u.userType == 2 ? surplus(u) : 0, "evaluate", evaluate(u.userId),
                "money", r2(u.money), "experienceId", u.userId, "experienceList", exps,
                "userStauts", u.userStauts, "idName", u.idName, "idCard", u.idCard,
                "idCardImgPositive", u.idCardImgPositive, "idCardImgBack", u.idCardImgBack);
    }

    /** userId, token and any of the profile fields; label must hold 3..6 ids. */
    private Object updateUser(Req q) {
        User u = authed(q, "userId");
        if (q.str("userImg") != null) u.userImg = q.str("userImg");
        if (q.str("userName") != null) u.userName = q.str("userName");
        if (q.str("userSex") != null) {
            int sex = q.integer("userSex", 0);
            if (!in(sex, 1, 2)) throw new Fail(500, "请选择性别");
            u.userSex = sex;
        }
        if (q.str("userAge") != null) u.userAge = q.integer("userAge", 0);
        if (q.str("userWorkAge") != null) u.userWorkAge = q.integer("userWorkAge", 0);
        if (q.str("label") != null) u.labels = labelIds(q.str("label"), 3, 6);
        if (q.str("userComImg") != null) u.userComImg = q.str("userComImg");
        if (q.str("contact") != null) u.contact = q.str("contact");
        if (q.str("industry") != null) u.industry = q.str("industry");
        if (q.str("address") != null) u.address = q.str("address");
        if (q.str("userMsg") != null) u.userMsg = q.str("userMsg");
        if (q.str("provinceNo") != null || q.str("cityNo") != null || q.str("countyNo") != null) {
            if (!st.placeChain(q.str("provinceNo"), q.str("cityNo"), q.str("countyNo")))
                throw new Fail(500, "请选择正确的省市区");
            u.provinceNo = q.str("provinceNo");
            u.cityNo = q.str("cityNo");
            u.countyNo = q.str("countyNo");
        }
        q.okMsg = "修改成功";
        return null;
    }

    /** userId, multipart file "files": keeps the bytes, answers the picture's URL. */
    private Object uploadImg(Req q) {
        known(q, "userId");
        Object[] file = q.files.get("files");
        if (file == null && !q.files.isEmpty()) file = q.files.values().iterator().next();
        if (file == null || ((byte[]) file[1]).length == 0) throw new Fail(500, "请选择图片");
        String fileName = (String) file[0];
        int dot = fileName.lastIndexOf('.');
        String name = "img" + st.newId() + (dot >= 0 ? fileName.substring(dot).toLowerCase() : ".jpg");
        st.uploads.put(name, (byte[]) file[1]);
        q.okMsg = "上传成功";
        return WorknetBackend.UPLOAD_URL + name;
    }

    /** userId, token, idName, idCard, idCardImgPositive, idCardImgBack: checked at once (no review desk). */
    private Object updateIdCard(Req q) {
        User u = authed(q, "userId");
        if (u.userStauts == 2) throw new Fail(500, "您已完成实名认证");
        String idName = q.need("idName", "请输入真实姓名");
        String idCard = q.need("idCard", "请输入身份证号");
        String front = q.need("idCardImgPositive", "请上传身份证正面照");
        String back = q.need("idCardImgBack", "请上传身份证反面照");
        if (!ID_CARD.matcher(idCard).matches()) throw new Fail(500, "身份证号格式不正确");
        if (!uploaded(front) || !uploaded(back)) throw new Fail(500, "请上传身份证照片");
        u.idName = idName;
        u.idCard = idCard.toUpperCase();
        u.idCardImgPositive = front;
        u.idCardImgBack = back;
        u.userStauts = 2;
        notice(u.userId, 3, "实名认证通过", "您的实名认证已通过，现在可以报名职位了");
        q.okMsg = "实名认证成功";
        return null;
    }

    private boolean uploaded(String url) {
        return url.startsWith(WorknetBackend.UPLOAD_URL) && st.uploads.containsKey(url.substring(WorknetBackend.UPLOAD_URL.length()));
    }

    /** userId, token, oldPhone + oldCod, newPhone + newCod (both vType 3). */
    private Object updatePhone(Req q) {
        User u = authed(q, "userId");
        String oldPhone = q.need("oldPhone", "请输入原手机号");
        if (!oldPhone.equals(u.userPhone)) throw new Fail(500, "原手机号不正确");
        if (!codeOk(oldPhone, q.str("oldCod"), 3)) throw new Fail(500, "原手机号验证码错误");
        String newPhone = phone(q.str("newPhone"));
        if (!codeOk(newPhone, q.str("newCod"), 3)) throw new Fail(500, "验证码错误");
        User other = st.userByPhone(newPhone);
        if (other != null && other != u) throw new Fail(500, "该手机号已被注册");
        u.userPhone = newPhone;
        q.okMsg = "绑定新手机号成功";
        return null;
    }

    /** userId: deletes the account (the phone can register again); refused while money is left. */
    private Object delete(Req q) {
        User u = known(q, "userId");
        if (u.money > 0) throw new Fail(500, "钱包余额不为零,请先提现");
        for (Receipt r : st.receipts)
            if (r.workerUserId.equals(u.userId) && in(r.receiptStauts, 2, 4, 5, 7, 8))
                throw new Fail(500, "您有进行中的工作,无法注销");
        for (Store.Release r : st.releases)
            if (r.userId.equals(u.userId) && in(r.workStatus, 1, 2)) throw new Fail(500, "您有进行中的招聘,无法注销");
        st.users.remove(u);
        for (Iterator<Store.Card> it = st.cards.iterator(); it.hasNext(); ) if (it.next().userId.equals(u.userId)) it.remove();
        for (Iterator<Store.Collection> it = st.collections.iterator(); it.hasNext(); )
            if (it.next().workerUserId.equals(u.userId)) it.remove();
        q.okMsg = "注销成功";
        return null;
    }

    // ------------------------------------------------------------ resume

    /** userId, id (edit) or none (add), experienceKey, startTime, endTime, title, companyName. */
    private Object addExperience(Req q) {
        User u = known(q, "userId");
        Experience e;
        if (q.str("id") != null) {
            e = experience(q.integer("id", -1));
            if (!e.userId.equals(u.userId)) throw new Fail(500, "工作经历不存在");
        } else {
            e = new Experience();
            e.id = st.newId();
            e.userId = u.userId;
        }
        e.title = q.need("title", "请输入职位名称");
        e.companyName = q.need("companyName", "请输入公司名称");
        e.startTime = q.need("startTime", "请选择开始时间");
        e.endTime = q.need("endTime", "请选择结束时间");
        e.experienceKey = q.need("experienceKey", "请输入工作内容");
        if (day(e.startTime) > day(e.endTime)) throw new Fail(500, "开始时间不能晚于结束时间");
        if (!st.experiences.contains(e)) st.experiences.add(e);
        q.okMsg = "保存成功";
        return null;
    }

    private Experience experience(int id) {
        for (Experience e : st.experiences) if (e.id == id) return e;
        throw new Fail(500, "工作经历不存在");
    }

    /** id: removes one work experience. */
    private Object deleteExp(Req q) {
        st.experiences.remove(experience(q.integer("id", -1)));
        q.okMsg = "删除成功";
        return null;
    }

    /** releaseId, workerUserId: the worker's resume with the receipt for that job (if any). */
    private Object selectExp(Req q) {
        User w = known(q, "workerUserId");
        Receipt r = st.receiptOf(q.need("releaseId", "职位不存在"), w.userId);
        List<Object> exps = new ArrayList<>();
        for (Experience e : st.experiencesOf(w.userId))
            exps.add(o("title", e.title, "experienceKey", e.experienceKey, "startTime", e.startTime,
                    "endTime", e.endTime, "companyName", e.companyName));
        q.okMsg = "查询成功";
        return o("receiptId", r == null ? "" : r.receiptId, "receiptStauts", r == null ? 0 : r.receiptStauts,
                "userId", w.userId, "userName", w.userName, "userImg", w.userImg, "userSex", w.userSex,
                "userAge", w.userAge, "userWorkAge", w.userWorkAge, "reNumOk", acceptNum(w.userId),
                "evaluate", evaluate(w.userId), "expList", exps);
    }

    /**
     * pageSize, rows, userId (enterprise): verified job seekers sharing one of its intention labels,
     * each with his latest work experience and its id ("" when none).
     */
    private Object pushList(Req q) {
        User e = known(q, "userId");
        List<Object> list = new ArrayList<>();
        for (User w : st.users)
            if (w.userType == 1 && w.userStauts == 2 && intersects(w.labels, e.labels)) {
                List<Experience> exps = st.experiencesOf(w.userId);
                String experienceId = exps.isEmpty() ? "" : String.valueOf(exps.get(exps.size() - 1).id);
                list.add(o("userId", w.userId, "experienceId", experienceId, "userName", w.userName, "userSex", w.userSex,
                        "userAge", w.userAge, "evaluate", evaluate(w.userId), "experienceKey", experienceKey(w.userId)));
            }
        q.okMsg = "查询成功";
        return page(list, q);
    }

    // ------------------------------------------------------------ fixed data

    /** No params: the label groups, each with its level-two labels. */
    private Object selectLabelOne(Req q) {
        q.okMsg = "查询成功";
        return st.fixed.getAsJsonArray("labelGroups");
    }

    /** The hot labels as "id-name". */
    private Object selectHotLabel(Req q) {
        List<Object> list = new ArrayList<>();
        for (JsonElement id : st.fixed.getAsJsonArray("hotLabels"))
            list.add(id.getAsString() + "-" + st.labelName(id.getAsString()));
        q.okMsg = "查询成功";
        return list;
    }

    /** token: all provinces. */
    private Object selectProvince(Req q) {
        byToken(q);
        List<Object> list = new ArrayList<>();
        for (JsonElement p : st.provinces())
            list.add(o("provinceNo", p.getAsJsonObject().get("provinceNo"), "provinceName", p.getAsJsonObject().get("provinceName")));
        q.okMsg = "查询成功";
        return list;
    }

    /** token, provinceNo: its cities. */
    private Object selectCity(Req q) {
        byToken(q);
        String no = q.need("provinceNo", "请选择省份");
        List<Object> list = new ArrayList<>();
        for (JsonElement p : st.provinces())
            if (p.getAsJsonObject().get("provinceNo").getAsString().equals(no))
                for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities"))
                    list.add(o("cityNo", c.getAsJsonObject().get("cityNo"), "cityName", c.getAsJsonObject().get("cityName")));
        q.okMsg = "查询成功";
        return list;
    }

    /** token, cityNo: its counties. */
    private Object selectCounty(Req q) {
        byToken(q);
        String no = q.need("cityNo", "请选择城市");
        List<Object> list = new ArrayList<>();
        for (JsonElement p : st.provinces())
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities"))
                if (c.getAsJsonObject().get("cityNo").getAsString().equals(no)) {
                    JsonArray counties = c.getAsJsonObject().getAsJsonArray("counties");
                    for (JsonElement k : counties) list.add(k);
                }
        q.okMsg = "查询成功";
        return list;
    }

    /** userId: the current version record. */
    private Object selectVersion(Req q) {
        q.okMsg = "查询成功";
        return st.version();
    }
}
