// Stand-in for the server's release/*, receipt/* and message/* endpoints: jobs, applications, wages, comments.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import backend.Req.Fail;
import backend.Store.Collection;
import backend.Store.Message;
import backend.Store.Notice;
import backend.Store.Receipt;
import backend.Store.Release;
import backend.Store.Score;
import backend.Store.User;

/** Jobs and their applications (receipts): posting, applying, hiring, working, paying, rating, comments. */
final class JobApi extends Api {

    /** An offer (8) and a completion request (5) wait this long before the stand-in settles them. */
    static final long WAIT = 30 * 60 * 1000L;

    JobApi(Store st) {
        super(st);
    }

    @Override
    void routes(Map<String, Endpoint> m) {
        m.put("release/selectReleaseList", this::selectReleaseList);
        m.put("release/addRelease", this::addRelease);
        m.put("release/deleteRelease", this::deleteRelease);
        m.put("release/selectRelease", this::selectRelease);
        m.put("release/updateStatus", this::updateStatus);
        m.put("release/selectReceiptMoney", this::selectReceiptMoney);
        m.put("release/entryReceipt", this::entryReceipt);
        m.put("release/selectReComPeopleAll", this::selectReComPeopleAll);
        m.put("release/updateSystemHistory", this::updateSystemHistory);
        m.put("receipt/addReceipt", this::addReceipt);
        m.put("receipt/updateReceipt", this::updateReceipt);
        m.put("receipt/selectReceiptList", this::selectReceiptList);
        m.put("receipt/selectWorkerUserId", this::selectWorkerUserId);
        m.put("receipt/addCollection", this::addCollection);
        m.put("receipt/selectCollectionUserId", this::selectCollectionUserId);
        m.put("receipt/addScore", this::addScore);
        m.put("receipt/pushAddRc", this::pushAddRc);
        m.put("receipt/selectHistoryWoreker", q -> notices(q, "workerUserId"));
        m.put("receipt/selectHistoryCom", q -> notices(q, "userId"));
        m.put("message/addMessage", this::addMessage);
        m.put("message/selectUerMeList", this::selectUerMeList);
    }

    /** Settles what waited too long: an unconfirmed offer (8) lapses to 3, a completion request (5) is confirmed (7). */
    void expire() {
        long now = now();
        for (Receipt rc : st.receipts) {
            Release r = st.release(rc.releaseId);
            if (rc.receiptStauts == 8 && now - rc.entryTime > WAIT) {
                rc.receiptStauts = 3;
                notice(rc.workerUserId, 1, "录用已失效", "您未在30分钟内确认接单「" + r.title + "」,录用已失效");
            } else if (rc.receiptStauts == 5 && now - rc.entryOkTime > WAIT) {
                rc.receiptStauts = 7;
                notice(rc.workerUserId, 1, "完工确认", "「" + r.title + "」已自动确认完成,工资将尽快支付");
            }
        }
    }

    // ------------------------------------------------------------ wages

    private static int minutes(String hhmm, String msg) {
        try {
            String[] p = hhmm.trim().split(":");
            return Integer.parseInt(p[0].trim()) * 60 + Integer.parseInt(p[1].trim());
        } catch (RuntimeException e) {
            throw new Fail(500, msg);
        }
    }

    /**
     * Hours worked by one worker over the whole job: days times the morning and afternoon spans, a
     * started hour counting as a whole one (the beans carry workDay as an int).
     */
    static int hours(Release r) {
        long days = Math.round((r.workTimeTwo - r.workTimeOne) / (24 * 3600 * 1000.0)) + 1;
        int perDay = minutes(r.morEndTime, "") - minutes(r.morBeginTime, "")
                + minutes(r.aftEndTime, "") - minutes(r.aftBeginTime, "");
        return (int) ((days * perDay + 59) / 60);
    }

    /** 1 计时: hours (or 2 计件: pieces) of one worker. */
    static int workDay(Release r) {
        return r.moneyType == 1 ? hours(r) : r.goodsNum;
    }

    /** The wage of one worker. */
    static double perWorker(Release r) {
        return r2(r.money * workDay(r));
    }

    private void unfreeze(Release r, double amount) {
        User owner = st.user(r.userId);
        amount = Math.min(amount, r.frozen);
        r.frozen = r2(r.frozen - amount);
        if (owner != null) owner.frozenMoney = Math.max(0, r2(owner.frozenMoney - amount));
    }

    // ------------------------------------------------------------ views

    /** Receipts holding or asking for a place: applied, hired, working, done, paid. */
    private int taken(Release r) {
        int n = 0;
        for (Receipt rc : st.receiptsOf(r.releaseId)) if (in(rc.receiptStauts, 1, 2, 4, 5, 7, 8, 99)) n++;
        return n;
    }

    /** Places filled: hired (8), confirmed (2) and later. */
    private int hired(Release r) {
        int n = 0;
        for (Receipt rc : st.receiptsOf(r.releaseId)) if (in(rc.receiptStauts, 2, 4, 5, 7, 8, 99)) n++;
        return n;
    }

    private boolean commented(Receipt rc) {
        for (Message m : st.messages) if (m.msgType == 2 && rc.receiptId.equals(m.receiptId)) return true;
        return false;
    }

    private boolean scored(Receipt rc, String fromUserId) {
        for (Score s : st.scores) if (s.receiptId.equals(rc.receiptId) && s.fromUserId.equals(fromUserId)) return true;
        return false;
    }

    /** A job row (UHomeFragmentInfo, UDeliveryFragmentInfo, releaseList of a collection). */
    private JsonObject row(Release r) {
        User owner = st.user(r.userId);
        return o("releaseId", r.releaseId, "userId", r.userId, "userName", name(owner),
                "userImg", owner == null ? "" : owner.userImg, "title", r.title, "money", r.money,
                "moneyType", r.moneyType, "label", labelNames(r.labels), "workerNum", r.workerNum,
                "workerNumOk", taken(r), "goodsNum", r.goodsNum, "sex", String.valueOf(r.sex),
                "provinceName", st.placeName(r.provinceNo), "cityName", st.placeName(r.cityNo),
                "countyName", st.placeName(r.countyNo), "address", r.address,
                "workTimeOne", r.workTimeOne, "workTimeTwo", r.workTimeTwo, "createTime", r.createTime,
                "startTime", r.startTime, "workStatus", r.workStatus, "evaluate", evaluate(r.userId));
    }

    /** The job detail (UJobDetailsInfo) as seen by viewer, with viewer's receipt when a job seeker. */
    private JsonObject detail(Release r, User viewer) {
        User owner = st.user(r.userId);
        JsonObject j = row(r);
        List<Object> comments = new ArrayList<>();
        for (Message m : st.messages)
            if (m.msgType == 2 && r.releaseId.equals(m.releaseId)) {
                User c = st.user(m.commentId);
                comments.add(0, o("messageId", m.messageId, "msgType", m.msgType, "msg", m.msg,
                        "commentId", m.commentId, "userName", name(c), "userImg", c == null ? "" : c.userImg,
                        "acceptId", m.acceptId, "releaseId", m.releaseId, "receiptId", m.receiptId,
                        "createTime", m.createTime, "modifyTime", m.createTime));
            }
        Receipt rc = st.receiptOf(r.releaseId, viewer.userId);
        boolean collected = false;
        for (Collection c : st.collections)
            if (c.releaseId.equals(r.releaseId) && c.workerUserId.equals(viewer.userId)) collected = true;
        String[] keys = {"provinceNo", "cityNo", "countyNo", "workMsg", "workDemand", "morBeginTime", "morEndTime",
                "aftBeginTime", "aftEndTime"};
        String[] values = {r.provinceNo, r.cityNo, r.countyNo, r.workMsg, r.workDemand, r.morBeginTime, r.morEndTime,
                r.aftBeginTime, r.aftEndTime};
        for (int i = 0; i < keys.length; i++) j.add(keys[i], el(values[i]));
        j.add("userMsg", el(owner == null ? "" : owner.userMsg));
        j.add("modifyTime", el(r.modifyTime));
        j.add("workerNumOK", el(hired(r)));
        j.add("workDay", el(workDay(r)));
        j.add("moneySum", el(r2(perWorker(r) * r.workerNum)));
        j.add("frozenMoney", el(r.frozen));
        j.add("messageList", el(comments));
        j.add("messageNum", el(comments.size()));
        j.add("receiptId", el(rc == null ? "" : rc.receiptId));
        j.add("rcStatus", el(rc == null ? 0 : rc.receiptStauts));
        j.add("entryTime", el(rc == null ? 0L : rc.entryTime));
        j.add("coStatus", el(collected ? 1 : 0));
        j.add("evaluateNum", el(rc != null && scored(rc, viewer.userId) ? 1 : 0));
        j.add("meStatus", el(rc != null && commented(rc) ? 1 : 0));
        return j;
    }

    /** An application with its job seeker (EntryListFragmentInfo, WorkPersonnelFragmentInfo). */
    private JsonObject applicant(Receipt rc) {
        User w = st.user(rc.workerUserId);
        return o("receiptId", rc.receiptId, "receiptStauts", rc.receiptStauts, "releaseId", rc.releaseId,
                "workerUserId", rc.workerUserId, "userName", name(w), "userImg", w == null ? "" : w.userImg,
                "userSex", w == null ? 0 : w.userSex, "userAge", w == null ? 0 : w.userAge,
                "workNum", acceptNum(rc.workerUserId), "evaluate", evaluate(rc.workerUserId),
                "experienceKey", experienceKey(rc.workerUserId), "createTime", rc.createTime,
                "entryTime", rc.entryTime, "entryOkTime", rc.entryOkTime);
    }

    private static final Comparator<Release> NEWEST = new Comparator<Release>() {
        @Override
        public int compare(Release a, Release b) {
            return Long.compare(b.startTime, a.startTime);
        }
    };

    /** receiptStauts as the lists send it: 9 done (5, 7, 99), 10 hired (2, 8), 11 on the job (4, 5, 7, 99). */
    private static boolean statusMatches(int wanted, int status) {
        switch (wanted) {
            case 0:
                return true;
            case 9:
                return in(status, 5, 7, 99);
            case 10:
                return in(status, 2, 8);
            case 11:
                return in(status, 4, 5, 7, 99);
            default:
                return status == wanted;
        }
    }

    // ------------------------------------------------------------ release/*

    /**
     * pageSize, rows and filters: userId (an enterprise's own jobs), workStatus (0 or absent: all),
     * label (ids, any of), labelName (keyword in title or labels), type (1/2 piece rate, 3/4 hourly, by
     * pay high/low), workerUserId + messageType (the seeker's finished jobs: 2 not commented, 1 commented).
     */
    private Object selectReleaseList(Req q) {
        String owner = q.str("userId");
        int workStatus = q.integer("workStatus", 0);
        List<String> labels = q.str("label") == null ? null : labelIds(q.str("label"), 0, 99);
        String keyword = q.str("labelName");
        final int type = q.integer("type", -1);
        String worker = q.str("workerUserId");
        int messageType = q.integer("messageType", 0);
        List<Release> found = new ArrayList<>();
        for (Release r : st.releases) {
            if (owner != null && !r.userId.equals(owner)) continue;
            if (workStatus != 0 && r.workStatus != workStatus) continue;
            if (labels != null && !labels.isEmpty() && !intersects(r.labels, labels)) continue;
            if (keyword != null && !r.title.contains(keyword) && !labelNames(r.labels).contains(keyword)) continue;
            if (type == 1 || type == 2) {
                if (r.moneyType != 2) continue;
            } else if (type == 3 || type == 4) {
                if (r.moneyType != 1) continue;
            }
            if (worker != null) {
                Receipt rc = st.receiptOf(r.releaseId, worker);
                if (rc == null || !in(rc.receiptStauts, 5, 7, 99)) continue;
                if (messageType == 2 && commented(rc) || messageType == 1 && !commented(rc)) continue;
            }
            found.add(r);
        }
        Collections.sort(found, NEWEST);
        if (type >= 1 && type <= 4)
            Collections.sort(found, new Comparator<Release>() {
                @Override
                public int compare(Release a, Release b) {
                    return type % 2 == 1 ? Double.compare(b.money, a.money) : Double.compare(a.money, b.money);
                }
            });
        List<Object> list = new ArrayList<>();
        for (Release r : page(found, q)) {
            JsonObject j = row(r);
            j.add("isMessage", el(worker != null && !commented(st.receiptOf(r.releaseId, worker)) ? 1 : 0));
            list.add(j);
        }
        q.okMsg = "查询成功";
        return list;
    }

    /**
     * userId, token, releaseId (edit of a job taken down), title, address, sex, moneyType, money, label
     * (1..2 ids), workTimeOne/Two (y-m-d), workMsg, workDemand, workerNum, mor/aft Begin/End Time (HH:mm),
     * provinceNo, cityNo, countyNo, goodsNum (piece rate). A new job counts against the month's postings
     * (503 when used up); the wages are frozen in the wallet (504 when the free balance is short).
     */
    private Object addRelease(Req q) {
        User u = authed(q, "userId");
        if (u.userType != 2) throw new Fail(500, "仅企业可以发布招聘");
        Release old = null;
        if (q.str("releaseId") != null) {
            old = st.release(q.str("releaseId"));
            if (old == null || !old.userId.equals(u.userId)) throw new Fail(500, "职位不存在");
            if (old.workStatus != 4) throw new Fail(500, "只能编辑已下架的职位");
        }
        Release r = new Release();
        r.title = q.need("title", "请输入标题");
        r.address = q.need("address", "请输入详细地址");
        r.sex = q.integer("sex", 0);
        if (!in(r.sex, 1, 2, 3)) throw new Fail(500, "请选择性别要求");
        r.moneyType = q.integer("moneyType", 0);
        if (!in(r.moneyType, 1, 2)) throw new Fail(500, "请选择计价类型");
        r.money = r2(q.number("money", "请输入工资"));
        if (r.money <= 0) throw new Fail(500, "工资必须大于零");
        r.labels = labelIds(q.str("label"), 1, 2);
        r.workTimeOne = day(q.need("workTimeOne", "请选择开始日期"));
        r.workTimeTwo = day(q.need("workTimeTwo", "请选择结束日期"));
        if (r.workTimeOne < day(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())))
            throw new Fail(500, "开始日期不能早于今天");
        if (r.workTimeTwo < r.workTimeOne) throw new Fail(500, "结束日期不能早于开始日期");
        r.workMsg = q.need("workMsg", "请输入工作内容");
        r.workDemand = q.need("workDemand", "请输入工作要求");
        r.workerNum = q.integer("workerNum", 0);
        if (r.workerNum <= 0) throw new Fail(500, "人数不能小于等于零");
        if (r.moneyType == 2) {
            r.goodsNum = q.integer("goodsNum", 0);
            if (r.goodsNum <= 0) throw new Fail(500, "请输入计件数量");
        }
        r.morBeginTime = q.need("morBeginTime", "请选择上午开始时间");
        r.morEndTime = q.need("morEndTime", "请选择上午结束时间");
        r.aftBeginTime = q.need("aftBeginTime", "请选择下午开始时间");
        r.aftEndTime = q.need("aftEndTime", "请选择下午结束时间");
        if (minutes(r.morEndTime, "时间格式错误") <= minutes(r.morBeginTime, "时间格式错误"))
            throw new Fail(500, "上午结束时间需晚于开始时间");
        if (minutes(r.aftEndTime, "时间格式错误") <= minutes(r.aftBeginTime, "时间格式错误"))
            throw new Fail(500, "下午结束时间需晚于开始时间");
        r.provinceNo = q.str("provinceNo");
        r.cityNo = q.str("cityNo");
        r.countyNo = q.str("countyNo");
        if (!st.placeChain(r.provinceNo, r.cityNo, r.countyNo)) throw new Fail(500, "请选择工作地点");
        if (old == null && postsThisMonth(u) >= st.tier(u.memberId).get("monthPosts").getAsInt())
            throw new Fail(503, "您当月的招聘次数已用完，开通会员以获取更多招聘次数");
        double budget = r2(perWorker(r) * r.workerNum);
        if (budget > r2(u.money - u.frozenMoney))
            throw new Fail(504, "余额不足,发布职位需冻结" + yuan(budget) + "元工资作为保证金");

        if (old != null) {
            r.releaseId = old.releaseId;
            r.createTime = old.createTime;
            st.releases.set(st.releases.indexOf(old), r);
        } else {
            r.releaseId = String.valueOf(st.newId());
            r.createTime = now();
            st.releases.add(r);
            u.postTimes.add(r.createTime);
        }
        r.userId = u.userId;
        r.workStatus = 1;
        r.startTime = now();
        r.modifyTime = r.startTime;
        r.frozen = budget;
        u.frozenMoney = r2(u.frozenMoney + budget);
        notice(u.userId, 2, "冻结保证金", "发布「" + r.title + "」冻结工资保证金" + yuan(budget) + "元");
        assign(r);
        q.okMsg = "发布招聘成功";
        return null;
    }

    /** The platform's assignment: verified seekers whose labels meet the job's, offered to the enterprise. */
    private void assign(Release r) {
        List<String> ids = new ArrayList<>();
        for (User w : st.users)
            if (w.userType == 1 && w.userStauts == 2 && intersects(w.labels, r.labels)
                    && st.receiptOf(r.releaseId, w.userId) == null && ids.size() < r.workerNum) ids.add(w.userId);
        if (ids.isEmpty()) return;
        Notice n = notice(r.userId, 3, "平台人员分配", "平台为「" + r.title + "」分配了" + ids.size() + "名求职者,请查看并确认");
        n.systemStatus = 1;
        n.releaseId = r.releaseId;
        n.assigned = ids;
    }

    /** releaseId, token: deletes a job that was taken down, with its applications and collections. */
    private Object deleteRelease(Req q) {
        User u = byToken(q);
        Release r = ownRelease(q, u);
        if (r.workStatus != 4) throw new Fail(500, "只能删除已下架的职位");
        unfreeze(r, r.frozen);
        st.releases.remove(r);
        for (Iterator<Receipt> it = st.receipts.iterator(); it.hasNext(); ) if (it.next().releaseId.equals(r.releaseId)) it.remove();
        for (Iterator<Collection> it = st.collections.iterator(); it.hasNext(); )
            if (it.next().releaseId.equals(r.releaseId)) it.remove();
        q.okMsg = "删除成功";
        return null;
    }

    private Release ownRelease(Req q, User u) {
        Release r = st.release(q.need("releaseId", "职位不存在"));
        if (r == null || !r.userId.equals(u.userId)) throw new Fail(500, "职位不存在");
        return r;
    }

    /** releaseId, workerUserId (the viewer), token: the job detail as a one-element list. */
    private Object selectRelease(Req q) {
        User viewer = authed(q, "workerUserId");
        Release r = st.release(q.need("releaseId", "职位不存在"));
        if (r == null) throw new Fail(500, "职位不存在");
        List<Object> list = new ArrayList<>();
        list.add(detail(r, viewer));
        q.okMsg = "查询成功";
        return list;
    }

    /** token, releaseId, workStatus: 2 starts the work (from 1), 4 takes the job down (from 1). */
    private Object updateStatus(Req q) {
        User u = byToken(q);
        Release r = ownRelease(q, u);
        int to = q.integer("workStatus", 0);
        if (r.workStatus != 1) throw new Fail(500, "该职位不在招聘中");
        if (to == 2) {
            int working = 0;
            for (Receipt rc : st.receiptsOf(r.releaseId)) if (rc.receiptStauts == 2) working++;
            if (working == 0) throw new Fail(500, "暂无已确认接单的人员,无法开始工作");
            for (Receipt rc : st.receiptsOf(r.releaseId)) {
                if (rc.receiptStauts == 2) {
                    rc.receiptStauts = 4;
                    notice(rc.workerUserId, 1, "开工通知", "「" + r.title + "」已开始工作,请按时到岗");
                } else if (in(rc.receiptStauts, 1, 8)) {
                    rc.receiptStauts = 3;
                    notice(rc.workerUserId, 1, "未录取通知", "很遗憾,您报名的「" + r.title + "」已招满开工");
                }
            }
            r.workStatus = 2;
            unfreeze(r, r.frozen - r2(perWorker(r) * working));
            q.okMsg = "已开始工作";
        } else if (to == 4) {
            for (Receipt rc : st.receiptsOf(r.releaseId))
                if (in(rc.receiptStauts, 1, 2, 8)) {
                    rc.receiptStauts = 3;
                    notice(rc.workerUserId, 1, "职位下架通知", "您报名的「" + r.title + "」已下架");
                }
            r.workStatus = 4;
            unfreeze(r, r.frozen);
            q.okMsg = "下架成功";
        } else {
            throw new Fail(500, "职位状态错误");
        }
        r.modifyTime = now();
        return null;
    }

    /** receiptId: the wage bill of one worker. */
    private Object selectReceiptMoney(Req q) {
        Receipt rc = receipt(q);
        Release r = st.release(rc.releaseId);
        q.okMsg = "查询成功";
        return o("receiptId", rc.receiptId, "userName", name(st.user(rc.workerUserId)), "moneyType", r.moneyType,
                "workerMoney", r.money, "workDay", workDay(r), "money", perWorker(r));
    }

    private Receipt receipt(Req q) {
        Receipt rc = st.receipt(q.need("receiptId", "报名记录不存在"));
        if (rc == null) throw new Fail(500, "报名记录不存在");
        return rc;
    }

    /** token, receiptId: the enterprise pays a confirmed job (7) from its frozen wages to the seeker (99). */
    private Object entryReceipt(Req q) {
        User u = byToken(q);
        Receipt rc = receipt(q);
        Release r = st.release(rc.releaseId);
        if (!r.userId.equals(u.userId)) throw new Fail(500, "无权操作");
        if (rc.receiptStauts != 7) throw new Fail(500, "当前状态不能支付工资");
        double wage = perWorker(r);
        if (u.money < wage) throw new Fail(500, "钱包余额不足,请先充值");
        User w = st.user(rc.workerUserId);
        unfreeze(r, wage);
        u.money = r2(u.money - wage);
        w.money = r2(w.money + wage);
        rc.wage = wage;
        rc.receiptStauts = 99;
        record(u.userId, 1, wage, "支付工资-" + r.title + "-" + name(w));
        record(w.userId, 3, wage, "工资收入-" + r.title);
        notice(u.userId, 2, "工资支付", "支付" + name(w) + "「" + r.title + "」工资" + yuan(wage) + "元");
        notice(w.userId, 2, "工资到账", "「" + r.title + "」工资" + yuan(wage) + "元已到账");
        boolean open = false;
        for (Receipt o : st.receiptsOf(r.releaseId)) if (in(o.receiptStauts, 4, 5, 7)) open = true;
        if (!open) {
            r.workStatus = 3;
            unfreeze(r, r.frozen);
        }
        q.okMsg = "支付成功";
        return null;
    }

    private Notice ownNotice(Req q) {
        Notice n = st.notice(q.integer("systemId", -1));
        if (n == null || n.type != 3 || !n.userId.equals(q.str("userId"))) throw new Fail(500, "消息不存在");
        return n;
    }

    /**
     * userId, systemId: the seekers the platform assigned, and whether the enterprise decided. This
     * endpoint has its own shape: userSex and evaluate are strings, userSex "0" 男, "1" 女, "" 未设置.
     */
    private Object selectReComPeopleAll(Req q) {
        Notice n = ownNotice(q);
        List<Object> list = new ArrayList<>();
        for (String id : n.assigned) {
            User w = st.user(id);
            if (w == null) continue;
            String sex = w.userSex == 1 ? "0" : w.userSex == 2 ? "1" : "";
            list.add(o("userId", w.userId, "userName", name(w), "userSex", sex, "userAge", w.userAge,
                    "evaluate", String.valueOf(evaluate(w.userId)), "experienceKey", experienceKey(w.userId)));
        }
        q.okMsg = "查询成功";
        return o("systemStatus", n.systemStatus, "list", list);
    }

    /** userId, systemId, systemStatus (2 agree: the assigned seekers get offers (8); 3 disagree). */
    private Object updateSystemHistory(Req q) {
        Notice n = ownNotice(q);
        int to = q.integer("systemStatus", 0);
        if (!in(to, 2, 3)) throw new Fail(500, "状态错误");
        if (n.systemStatus != 1) throw new Fail(500, "您已处理过该分配");
        if (to == 2) {
            Release r = st.release(n.releaseId);
            if (r == null || r.workStatus != 1) throw new Fail(500, "该职位已不在招聘中");
            for (String id : n.assigned)
                if (st.user(id) != null && st.receiptOf(r.releaseId, id) == null && hired(r) < r.workerNum)
                    offer(r, id, "录用通知", "「" + name(st.user(r.userId)) + "」录用您参加「" + r.title + "」,请在30分钟内确认接单");
        }
        n.systemStatus = to;
        q.okMsg = to == 2 ? "您已同意平台分配" : "您已不同意平台分配";
        return null;
    }

    /** A new receipt at 8 (hired, waiting for the seeker's confirmation). */
    private void offer(Release r, String workerUserId, String title, String text) {
        Receipt rc = new Receipt();
        rc.receiptId = String.valueOf(st.newId());
        rc.releaseId = r.releaseId;
        rc.workerUserId = workerUserId;
        rc.createTime = now();
        rc.entryTime = rc.createTime;
        rc.receiptStauts = 8;
        st.receipts.add(rc);
        notice(workerUserId, 1, title, text);
    }

    // ------------------------------------------------------------ receipt/*

    /** releaseId, workerUserId, token: a verified seeker applies (1). */
    private Object addReceipt(Req q) {
        User w = authed(q, "workerUserId");
        if (w.userType != 1) throw new Fail(500, "仅求职者可以报名");
        if (w.userStauts != 2) throw new Fail(500, "请在设置中完成实名认证");
        Release r = st.release(q.need("releaseId", "职位不存在"));
        if (r == null) throw new Fail(500, "职位不存在");
        if (r.workStatus != 1) throw new Fail(500, "该职位已停止招聘");
        if (st.receiptOf(r.releaseId, w.userId) != null) throw new Fail(500, "您已报名该职位");
        if (in(r.sex, 1, 2) && w.userSex != 0 && w.userSex != r.sex) throw new Fail(500, "性别不符合该职位要求");
        Receipt rc = new Receipt();
        rc.receiptId = String.valueOf(st.newId());
        rc.releaseId = r.releaseId;
        rc.workerUserId = w.userId;
        rc.receiptStauts = 1;
        rc.createTime = now();
        st.receipts.add(rc);
        notice(r.userId, 1, "报名通知", name(w) + "报名了「" + r.title + "」");
        q.okMsg = "报名成功";
        return null;
    }

    /**
     * receiptId, receiptStauts, token. The seeker: 1->0 cancel (the receipt goes), 3/6->1 apply again,
     * 8->2 confirm the offer, 4->5 report the work done. The enterprise: 1->3 refuse, 1->8 hire, 2->6
     * eliminate, 5->4 reject the report, 5->7 confirm it.
     */
    private Object updateReceipt(Req q) {
        User u = byToken(q);
        Receipt rc = receipt(q);
        Release r = st.release(rc.releaseId);
        int from = rc.receiptStauts;
        int to = q.integer("receiptStauts", -1);
        String t = "「" + r.title + "」";
        if (u.userId.equals(rc.workerUserId)) {
            String owner = r.userId;
            if (from == 1 && to == 0) {
                st.receipts.remove(rc);
                notice(owner, 1, "取消报名", name(u) + "取消了" + t + "的报名");
                q.okMsg = "取消报名成功";
                return null;
            } else if (in(from, 3, 6) && to == 1) {
                if (r.workStatus != 1) throw new Fail(500, "该职位已停止招聘");
                rc.createTime = now();
                notice(owner, 1, "报名通知", name(u) + "重新报名了" + t);
                q.okMsg = "重新报名成功";
            } else if (from == 8 && to == 2) {
                notice(owner, 1, "接单通知", name(u) + "已确认接单" + t);
                q.okMsg = "确认接单成功";
            } else if (from == 4 && to == 5) {
                rc.entryOkTime = now();
                notice(owner, 1, "完工申请", name(u) + "申请完成" + t + ",请在30分钟内确认");
                q.okMsg = "申请完成成功";
            } else {
                throw new Fail(500, "当前状态无法进行此操作");
            }
        } else if (u.userId.equals(r.userId)) {
            String worker = rc.workerUserId;
            String company = name(u);
            if (from == 1 && to == 3) {
                notice(worker, 1, "未录取通知", "很遗憾," + company + "未录取您报名的" + t);
                q.okMsg = "拒绝成功";
            } else if (from == 1 && to == 8) {
                if (r.workStatus != 1) throw new Fail(500, "该职位不在招聘中");
                if (hired(r) >= r.workerNum) throw new Fail(500, "招聘人数已满");
                rc.entryTime = now();
                notice(worker, 1, "录用通知", company + "录用您参加" + t + ",请在30分钟内确认接单");
                q.okMsg = "录取成功";
            } else if (from == 2 && to == 6) {
                notice(worker, 1, "拒绝通知", company + "已将您从" + t + "中剔除");
                q.okMsg = "剔除成功";
            } else if (from == 5 && to == 4) {
                notice(worker, 1, "完工申请被驳回", company + "驳回了您" + t + "的完工申请,请继续工作");
                q.okMsg = "驳回成功";
            } else if (from == 5 && to == 7) {
                notice(worker, 1, "完工确认", company + "已确认您完成" + t + ",工资将尽快支付");
                q.okMsg = "确认完成成功";
            } else {
                throw new Fail(500, "当前状态无法进行此操作");
            }
        } else {
            throw new Fail(500, "无权操作");
        }
        rc.receiptStauts = to;
        return null;
    }

    /** pageSize, rows, releaseId, receiptStauts (see statusMatches; absent: all): the job's applications. */
    private Object selectReceiptList(Req q) {
        String releaseId = q.need("releaseId", "职位不存在");
        int wanted = q.integer("receiptStauts", 0);
        List<Object> list = new ArrayList<>();
        for (Receipt rc : st.receiptsOf(releaseId))
            if (statusMatches(wanted, rc.receiptStauts)) list.add(applicant(rc));
        q.okMsg = "查询成功";
        return page(list, q);
    }

    /** pageSize, rows, workerUserId, receiptStauts (see statusMatches): the seeker's applications, newest first. */
    private Object selectWorkerUserId(Req q) {
        String worker = q.need("workerUserId", "用户不存在");
        int wanted = q.integer("receiptStauts", 0);
        List<Object> list = new ArrayList<>();
        for (Receipt rc : st.receipts)
            if (rc.workerUserId.equals(worker) && statusMatches(wanted, rc.receiptStauts)) {
                JsonObject j = row(st.release(rc.releaseId));
                j.add("receiptId", el(rc.receiptId));
                j.add("receiptStauts", el(rc.receiptStauts));
                list.add(0, j);
            }
        q.okMsg = "查询成功";
        return page(list, q);
    }

    /** releaseId, workerUserId, token: collects the job, or removes it when already collected. */
    private Object addCollection(Req q) {
        User w = authed(q, "workerUserId");
        Release r = st.release(q.need("releaseId", "职位不存在"));
        if (r == null) throw new Fail(500, "职位不存在");
        for (Collection c : st.collections)
            if (c.releaseId.equals(r.releaseId) && c.workerUserId.equals(w.userId)) {
                st.collections.remove(c);
                q.okMsg = "取消收藏成功";
                return null;
            }
        Collection c = new Collection();
        c.releaseId = r.releaseId;
        c.workerUserId = w.userId;
        c.createTime = now();
        st.collections.add(c);
        q.okMsg = "收藏成功";
        return null;
    }

    /** pageSize, rows, workerUserId: the collected jobs, newest first. */
    private Object selectCollectionUserId(Req q) {
        String worker = q.need("workerUserId", "用户不存在");
        List<Object> list = new ArrayList<>();
        for (Collection c : st.collections)
            if (c.workerUserId.equals(worker)) {
                Release r = st.release(c.releaseId);
                list.add(0, o("releaseId", r.releaseId, "provinceName", st.placeName(r.provinceNo),
                        "cityName", st.placeName(r.cityNo), "countyName", st.placeName(r.countyNo),
                        "createTime", c.createTime, "releaseList", row(r)));
            }
        q.okMsg = "查询成功";
        return page(list, q);
    }

    /**
     * receiptId, score (1..5) and either workerUserId (the seeker rates the enterprise, from 5 on) or
     * userId (the enterprise rates the seeker, from 7 on). A second score replaces the first.
     */
    private Object addScore(Req q) {
        Receipt rc = receipt(q);
        Release r = st.release(rc.releaseId);
        String from;
        String to;
        if (rc.workerUserId.equals(q.str("workerUserId"))) {
            if (!in(rc.receiptStauts, 5, 7, 99)) throw new Fail(500, "工作完成后才能评分");
            from = rc.workerUserId;
            to = r.userId;
        } else if (r.userId.equals(q.str("userId"))) {
            if (!in(rc.receiptStauts, 7, 99)) throw new Fail(500, "确认完成后才能评分");
            from = r.userId;
            to = rc.workerUserId;
        } else {
            throw new Fail(500, "无权评分");
        }
        double score = q.number("score", "请选择评分");
        if (score < 1 || score > 5) throw new Fail(500, "请选择评分");
        for (Iterator<Score> it = st.scores.iterator(); it.hasNext(); ) {
            Score s = it.next();
            if (s.receiptId.equals(rc.receiptId) && s.fromUserId.equals(from)) it.remove();
        }
        Score s = new Score();
        s.receiptId = rc.receiptId;
        s.fromUserId = from;
        s.toUserId = to;
        s.score = score;
        s.createTime = now();
        st.scores.add(s);
        q.okMsg = "评分成功";
        return null;
    }

    /** token, workerUserId, releaseId: the enterprise invites a seeker, who gets an offer (8). */
    private Object pushAddRc(Req q) {
        User u = byToken(q);
        Release r = ownRelease(q, u);
        if (r.workStatus != 1) throw new Fail(500, "该职位不在招聘中");
        User w = st.user(q.need("workerUserId", "求职者不存在"));
        if (w == null || w.userType != 1) throw new Fail(500, "求职者不存在");
        if (st.receiptOf(r.releaseId, w.userId) != null) throw new Fail(500, "该求职者已报名此职位");
        if (hired(r) >= r.workerNum) throw new Fail(500, "招聘人数已满");
        offer(r, w.userId, "邀请通知", name(u) + "邀请您参加「" + r.title + "」,请在30分钟内确认接单");
        q.okMsg = "邀请成功";
        return null;
    }

    /** pageSize, rows, the user (workerUserId or userId), type (1 hiring, 2 money, 3 system): notices, newest first. */
    private Object notices(Req q, String idKey) {
        String userId = q.need(idKey, "用户不存在");
        int type = q.integer("type", 1);
        List<Object> list = new ArrayList<>();
        for (Notice n : st.noticesOf(userId))
            if (n.type == type) {
                String textKey = type == 1 ? "message" : type == 2 ? "moneyMsg" : "systemMsg";
                list.add(0, o("systemId", n.systemId, "title", n.title, textKey, n.text, "createTime", n.createTime,
                        "systemStatus", n.systemStatus));
            }
        q.okMsg = "查询成功";
        return page(list, q);
    }

    // ------------------------------------------------------------ message/*

    /** msgType (1 feedback, 2 a seeker's comment on a finished job: releaseId, receiptId), msg, commentId. */
    private Object addMessage(Req q) {
        User u = known(q, "commentId");
        int type = q.integer("msgType", 0);
        Message m = new Message();
        m.msg = q.need("msg", "内容不能为空");
        m.msgType = type;
        m.commentId = u.userId;
        if (type == 2) {
            Receipt rc = receipt(q);
            if (!rc.workerUserId.equals(u.userId)) throw new Fail(500, "无权评论");
            if (!in(rc.receiptStauts, 5, 7, 99)) throw new Fail(500, "工作完成后才能评论");
            if (commented(rc)) throw new Fail(500, "您已评论过该职位");
            m.releaseId = rc.releaseId;
            m.receiptId = rc.receiptId;
            m.acceptId = st.release(rc.releaseId).userId;
            q.okMsg = "评论成功";
        } else if (type == 1) {
            q.okMsg = "意见反馈成功";
        } else {
            throw new Fail(500, "消息类型错误");
        }
        m.messageId = st.newId();
        m.createTime = now();
        st.messages.add(m);
        return null;
    }

    /** userId, pageSize, rows: the comments about this user (an enterprise), newest first. */
    private Object selectUerMeList(Req q) {
        String userId = q.need("userId", "用户不存在");
        List<Object> list = new ArrayList<>();
        for (Message m : st.messages)
            if (m.msgType == 2 && userId.equals(m.acceptId)) {
                User c = st.user(m.commentId);
                list.add(0, o("messageId", m.messageId, "userName", name(c), "userImg", c == null ? "" : c.userImg,
                        "msg", m.msg, "createTime", m.createTime, "releaseId", m.releaseId));
            }
        q.okMsg = "查询成功";
        return page(list, q);
    }
}
