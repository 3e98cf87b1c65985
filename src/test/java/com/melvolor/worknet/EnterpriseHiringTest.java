package com.melvolor.worknet;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RatingBar;

import com.melvolor.publiclibrary.commonutils.GetSPUtils;
import com.melvolor.worknet.HiringDriver.Seeker;
import com.melvolor.worknet.enterpriseend.eactivity.EDistributionPersonnel;
import com.melvolor.worknet.enterpriseend.eactivity.EMyNews;
import com.melvolor.worknet.enterpriseend.eactivity.EPayWages;
import com.melvolor.worknet.enterpriseend.eactivity.EResumeInfo;
import com.melvolor.worknet.enterpriseend.eactivity.EScoringForJobSeekers;
import com.melvolor.worknet.enterpriseend.eactivity.EWorkManagement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import backend.Store;

import static com.melvolor.worknet.AppDriver.*;
import static com.melvolor.worknet.HiringDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Hiring: applicants, resumes, recommendations, the work, wages and ratings, messages and platform assignments. */
public class EnterpriseHiringTest extends AppTestBase {

    /** The recruitment details of the posting, from its row on 我的招聘. */
    private static Activity details(Activity main, String title) {
        // main may have been left for later screens since it was shown, so it is brought back
        // before the posting's row on 我的招聘 is looked up and tapped.
        backTo(main);
        clickInRow(main, title, R.id.all_job_recruitment_item_id);
        return next(main);
    }

    @Test
    public void backTwiceLeavesTheApp() {
        // No money is needed, as nothing is posted.
        Activity main = enterprise(0);
        // The first back press only warns, by a toast that names the app, and the screen stays
        // open; the second press, sent straight after, finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出" + main.getString(R.string.app_name), lastToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void entryListHiresRefusesEliminatesAndStartsTheWork() {
        Activity main = enterprise(1000);
        // Two places for three applicants: the third hire is refused because both places are
        // taken, even before any seeker has confirmed.
        String id = postJob("试吃推广", 2);
        Seeker kept = seeker("王五", 1), dropped = seeker("赵六", 1), refused = seeker("李四", 1);
        for (Seeker s : new Seeker[]{kept, dropped, refused}) apply(s, id);
        Activity details = details(main, "试吃推广");
        // Hiring 王五 and then 赵六 fills both places; 赵六's row then waits for the seeker's
        // confirmation.
        clickInRow(details, "王五", R.id.tv_employment_id);
        clickInRow(details, "赵六", R.id.tv_employment_id);
        assertEquals("录取成功", lastToast());
        assertEquals("待求职者确认", textInRow(details, "赵六", R.id.tv_cannot_click_text_id));
        clickInRow(details, "李四", R.id.tv_employment_id);
        assertEquals("招聘人数已满", lastToast());
        // A refused applicant stays in the list, with the not-admitted mark shown.
        clickInRow(details, "李四", R.id.tv_refuse_id);
        assertEquals("拒绝成功", lastToast());
        assertEquals(View.VISIBLE, row(details, "李四").findViewById(R.id.tv_not_admitted_id).getVisibility());
        // Starting the work before any hired seeker has confirmed is refused, and the screen
        // stays.
        click(shownTab(details).findViewById(R.id.arl_btn_operation_id));
        assertEquals("暂无已确认接单的人员,无法开始工作", lastToast());
        seekerSets(kept, id, 2);
        seekerSets(dropped, id, 2);
        backTo(details);
        clickInRow(details, "赵六", R.id.tv_eliminate_id);
        assertEquals("剔除成功", lastToast());
        // One confirmed worker now remains, so the start goes through and the details screen
        // closes.
        click(shownTab(details).findViewById(R.id.arl_btn_operation_id));
        assertTrue(details.isFinishing());

        // The kept, eliminated and refused applicants each end with a status of their own, and the
        // posting's workStatus moves to 2.
        assertEquals(4, receipt(kept, id).receiptStauts);
        assertEquals(6, receipt(dropped, id).receiptStauts);
        assertEquals(3, receipt(refused, id).receiptStauts);
        Store.Release job = backend().store().release(id);
        assertEquals(2, job.workStatus);
        // Each place froze 160, as the news test's 3200 for 20 places shows. Two places gave 2 ×
        // 160 = 320 at posting; the eliminated place's 160 leaves 160.
        assertEquals(160.0, job.frozen, 0.001);   // the empty place's wages were unfrozen
    }

    @Test
    public void resumeShowsTheApplicantAndHires() {
        Activity main = enterprise(1000);
        String id = postJob("导购", 1);
        Seeker s = seeker("钱八", 1);
        // The experience added here is what the resume lists under its job title.
        experience(s, "超市导购", "负责饮料区导购");
        apply(s, id);
        Activity details = details(main, "导购");
        clickInRow(details, "钱八", R.id.tv_user_resume_id);
        Activity resume = next(details);
        assertEquals(EResumeInfo.class, resume.getClass());
        // The header row is found by its combined name text, and the sex text is read inside that
        // same row.
        View header = row(resume, "姓名： 钱八");
        assertEquals("性别： 男", text(header, R.id.tv_sex_name_id));
        assertEquals("超市导购", textInRow(resume, "负责饮料区导购", R.id.tv_user_name_id));
        // Hiring from the resume gives the list's toast, closes the resume and leaves the receipt
        // at 8, as the invite below does.
        click(resume, R.id.tv_employment_id);
        assertEquals("录取成功", lastToast());
        assertTrue(resume.isFinishing());
        assertEquals(8, receipt(s, id).receiptStauts);
    }

    @Test
    public void resumeOpenedThroughItsOwnStartActionHasNoBundleAndStillOpens() {
        Activity main = enterprise(1000);
        // startAction starts EResumeInfo without the bundle that the applicant rows pass, and the
        // screen must still open and stay open.
        EResumeInfo.startAction(main);
        Activity resume = next(main);
        assertEquals(EResumeInfo.class, resume.getClass());
        assertFalse(resume.isFinishing());
    }

    @Test
    public void platformRecommendationInvitesTheRecommendedWorker() {
        Activity main = enterprise(1000, "401,402,403");
        // The posting and the seeker share label 401, and this seeker then appears on the
        // recommendation tab.
        String id = postJob("家政保洁", 1, "401");
        Seeker s = seeker("孙九", 1, "401,201,103");
        experience(s, "保洁员", "负责写字楼保洁");
        // a paid 黄金会员 tier, which has 平台推荐 (billing answers unpaid): 我的 loads it and stores ISNO 2
        backend().store().user(GetSPUtils.getUserId()).memberId = 3;
        // Visiting 我的 loads and stores the tier, as the note above says; the recruit tab is shown
        // again before details is opened.
        click(main, R.id.tab_my);
        click(main, R.id.tab_recruit);
        Activity details = details(main, "家政保洁");
        // With that tier the details screen has a third tab, the recommendations, which index 2
        // selects below.
        assertEquals(3, ((TabLayout) details.findViewById(R.id.tabLayout)).getTabCount());
        selectTab(details, 2);
        assertEquals("保洁员", textInRow(details, "孙九", R.id.tv_post_name_id));
        // Inviting gives the receipt the same status as a hire does.
        clickInRow(details, "孙九", R.id.tv_invite_him_id);
        assertEquals("邀请成功", lastToast());
        assertEquals(8, receipt(s, id).receiptStauts);
    }

    /** 工作中 tab, then the posting's work management. */
    private static Activity workManagement(Activity main, String title) {
        // The posting must already be at work, so its row on the 工作中 tab carries that label before
        // it is opened.
        click(main, R.id.tab_at_work);
        assertEquals("工作中", textInRow(main, title, R.id.tv_state_label_id));
        clickInRow(main, title, R.id.all_job_recruitment_item_id);
        Activity manage = next(main);
        assertEquals(EWorkManagement.class, manage.getClass());
        return manage;
    }

    @Test
    public void workPersonnelRejectsThenConfirmsACompletionAndGoesToPay() {
        Activity main = enterprise(1000);
        Seeker s = seeker("吴十", 1);
        // jobAtWork gives a posting already started with s. The seeker's status 5 then puts a
        // completion request on the row, with an automatic-confirmation countdown.
        String id = jobAtWork("仓库搬运", s);
        seekerSets(s, id, 5);
        Activity manage = workManagement(main, "仓库搬运");
        assertTrue(textInRow(manage, "吴十", R.id.tv_tips_automatic_confirmation_id).endsWith("分钟后自动确认"));
        // Rejecting sends the receipt back to 4, and the row shows the seeker as working again
        // without a reload.
        clickInRow(manage, "吴十", R.id.tv_reject_application_id);
        assertEquals(4, receipt(s, id).receiptStauts);
        assertEquals("申请完成: 正在工作中", textInRow(manage, "吴十", R.id.tv_application_completion_id));
        seekerSets(s, id, 5);
        backTo(manage);
        // Confirming moves the receipt to 7 and opens EPayWages for this payee.
        clickInRow(manage, "吴十", R.id.tv_confirm_completion_id);
        assertEquals(7, receipt(s, id).receiptStauts);
        Activity pay = next(manage);
        assertEquals(EPayWages.class, pay.getClass());
        assertEquals("吴十", text(pay, R.id.tv_payee_name_id));
    }

    @Test
    public void payWagesMovesTheWageToTheWorkerThenRatesHim() {
        Activity main = enterprise(1000);
        Seeker s = seeker("郑一", 1);
        String id = jobAtWork("展会礼仪", s);
        seekerSets(s, id, 5);
        // Status 7 is set directly, skipping the confirm step, so the row offers go-pay.
        enterprisePost("receipt/updateReceipt", "receiptId", receipt(s, id).receiptId, "receiptStauts", "7");
        Activity manage = workManagement(main, "展会礼仪");
        clickInRow(manage, "郑一", R.id.tv_go_pay_id);
        Activity pay = next(manage);
        // 8 hours at 160.0元 in total, which is 20 an hour.
        assertEquals("8小时", text(pay, R.id.tv_working_days_name_id));
        assertEquals("160.0元", text(pay, R.id.tv_total_wages_name_id));
        // Confirming pays, closes pay and opens the scoring screen for the same worker.
        click(pay, R.id.tv_confirm_id);
        Activity scoring = next(pay);
        assertTrue(pay.isFinishing());
        assertEquals(EScoringForJobSeekers.class, scoring.getClass());
        assertEquals(99, receipt(s, id).receiptStauts);
        // The wage leaves the enterprise's 1000 and reaches the worker: 160 to him, 1000 − 160 =
        // 840 left. The posting's workStatus moves on to 3.
        assertEquals(160.0, backend().store().user(s.userId).money, 0.001);
        assertEquals(840.0, backend().store().user(backend().store().release(id).userId).money, 0.001);
        assertEquals(3, backend().store().release(id).workStatus);
        // manage reloads on return, and the worker's row then shows the paid mark.
        backTo(manage);
        assertEquals(View.VISIBLE, row(manage, "郑一").findViewById(R.id.tv_paid_id).getVisibility());

        ((RatingBar) scoring.findViewById(R.id.rb_interactivity_id)).setRating(3);
        click(scoring, R.id.tv_submission_id);
        assertEquals("给求职者打分成功", lastToast());
        assertTrue(scoring.isFinishing());
        Store.Score score = backend().store().scores.get(backend().store().scores.size() - 1);
        assertEquals(s.userId, score.toUserId);
        assertEquals(3.0, score.score, 0.001);
    }

    @Test
    public void payWagesStopsItsTimerWhenTheSystemClosesIt() throws Exception {
        Activity main = enterprise(1000);
        Seeker s = seeker("沈六", 1);
        String id = jobAtWork("展台搭建", s);
        seekerSets(s, id, 5);
        enterprisePost("receipt/updateReceipt", "receiptId", receipt(s, id).receiptId, "receiptStauts", "7");
        Activity manage = workManagement(main, "展台搭建");
        clickInRow(manage, "沈六", R.id.tv_go_pay_id);
        // The started intent is taken without launching it, so the screen can be built under an
        // ActivityController whose lifecycle the test drives itself.
        Intent intent = shadowOf(manage).getNextStartedActivity();
        // Timer threads may already be running, so counts are compared with this baseline rather
        // than with zero.
        int timers = timers();
        ActivityController<EPayWages> pay = Robolectric.buildActivity(EPayWages.class, intent).setup();
        settle();
        // Opening EPayWages starts exactly one more Timer thread.
        assertEquals(timers + 1, timers());
        pay.pause().stop().destroy();    // closed by the system, not by back or confirm
        // A cancelled timer's thread ends on its own, so the count is polled for up to 100 × 10 ms
        // = 1 s before the check.
        for (int i = 0; i < 100 && timers() > timers; i++) Thread.sleep(10);
        assertEquals(timers, timers());
    }

    /** The running java.util.Timer threads. */
    private static int timers() {
        int n = 0;
        // java.util.Timer names its thread "Timer-" followed by a serial number, so live threads
        // with that prefix are the running timers.
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.isAlive() && t.getName().startsWith("Timer-")) n++;
        return n;
    }

    @Test
    public void jobDetailsOfAFinishedJobShowItsNewComment() {
        Activity main = enterprise(1000);
        Seeker s = seeker("冯二", 1);
        // finishedJob gives a posting whose work with s is finished. It is reached from 我的's
        // completed-work list, not from 我的招聘.
        String id = finishedJob("超市理货", s);
        click(main, R.id.tab_my);
        click(shownTab(main).findViewById(R.id.all_completed_work_id));
        Activity completed = next(main);
        clickInRow(completed, "超市理货", R.id.all_job_item_id);
        Activity manage = next(completed);
        // Tab 1 shows the posting's header row, with its comments below it, counted in the header.
        selectTab(manage, 1);
        View header = row(manage, "超市理货");
        assertEquals("已完成", text(header, R.id.tv_workstatus_id));
        assertEquals("评论(0)", text(header, R.id.tv_number_of_comments_name_id));
        post("message/addMessage", "msgType", "2", "msg", "老板很好,结算及时", "commentId", s.userId,
                "releaseId", id, "receiptId", receipt(s, id).receiptId);
        backTo(manage);
        assertEquals("评论(1)", text(header, R.id.tv_number_of_comments_name_id));
        RecyclerView list = (RecyclerView) header.getParent();    // the comment sits below the tall header
        // The comment row is laid out only once the list scrolls to it. It is the last position,
        // since it is the only comment.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));    // the next frames lay it out
        // The comment text sits directly in its row, and that row's name text must be the
        // commenter's.
        View comment = (View) viewWithText(list, "老板很好,结算及时").getParent();
        assertEquals("冯二", text(comment, R.id.tv_user_name_id));
    }

    @Test
    public void jobDetailsRebindTheCommentRowsWhenANewerCommentComesFirst() {
        Activity main = enterprise(1000);
        Seeker first = seeker("许三", 1), second = seeker("何四", 1);
        String id = postJob("商场导购", 2);
        // Each seeker is hired (8) and confirms (2) before the work starts.
        for (Seeker s : new Seeker[]{first, second}) {
            apply(s, id);
            enterprisePost("receipt/updateReceipt", "receiptId", receipt(s, id).receiptId, "receiptStauts", "8");
            seekerSets(s, id, 2);
        }
        enterprisePost("release/updateStatus", "releaseId", id, "workStatus", "2");
        // Each then asks for completion (5), is confirmed (7) and has release/entryReceipt called
        // on its receipt, so the posting appears among the completed work.
        for (Seeker s : new Seeker[]{first, second}) {
            seekerSets(s, id, 5);
            enterprisePost("receipt/updateReceipt", "receiptId", receipt(s, id).receiptId, "receiptStauts", "7");
            enterprisePost("release/entryReceipt", "receiptId", receipt(s, id).receiptId);
        }
        post("message/addMessage", "msgType", "2", "msg", "第一条评论", "commentId", first.userId,
                "releaseId", id, "receiptId", receipt(first, id).receiptId);
        click(main, R.id.tab_my);
        click(shownTab(main).findViewById(R.id.all_completed_work_id));
        Activity completed = next(main);
        clickInRow(completed, "商场导购", R.id.all_job_item_id);
        Activity manage = next(completed);
        selectTab(manage, 1);
        RecyclerView list = (RecyclerView) row(manage, "商场导购").getParent();
        // Position 0 is the header, so the single comment sits at 1.
        list.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(viewWithText(list, "第一条评论"));
        post("message/addMessage", "msgType", "2", "msg", "第二条评论", "commentId", second.userId,
                "releaseId", id, "receiptId", receipt(second, id).receiptId);
        backTo(manage);   // the newest comment comes first
        // After the reload the list holds the header, 何四's comment at 1 and 许三's at 2. Scrolling
        // to 2 lays out both.
        list.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Each text must sit in a row that names its own author. A row still showing the name
        // bound before the reload would fail here.
        assertEquals("何四", text((View) viewWithText(list, "第二条评论").getParent(), R.id.tv_user_name_id));
        assertEquals("许三", text((View) viewWithText(list, "第一条评论").getParent(), R.id.tv_user_name_id));
    }

    /** 我的招聘's bell: 我的消息. */
    private static Activity news(Activity main) {
        // main may be showing another screen or tab, so it is brought back before its bell is
        // tapped.
        backTo(main);
        click(shownTab(main).findViewById(R.id.image_right));
        Activity news = next(main);
        assertEquals(EMyNews.class, news.getClass());
        return news;
    }

    @Test
    public void myNewsListsHiringMoneyAndSystemMessagesAndOpensAnAssignmentToAgree() {
        // The assigned seeker is made before the enterprise and the posting, with the 402 label
        // that the posting asks for.
        Seeker assigned = seeker("陈三", 1, "402,201,103");
        Activity main = enterprise(10000);
        String id = postJob("住家保姆", 20, "402");   // room for every verified seeker with 保姆
        apply(seeker("褚四", 1), id);
        Activity news = news(main);
        // Tab 0 holds hiring messages, such as the application just made.
        assertEquals("褚四报名了「住家保姆」", textInRow(news, "报名通知", R.id.tv_content_id));
        selectTab(news, 1);
        // Tab 1 holds money messages: 20 places × 160 = 3200.00 frozen at posting.
        assertEquals("发布「住家保姆」冻结工资保证金3200.00元", textInRow(news, "冻结保证金", R.id.tv_content_id));
        selectTab(news, 2);
        // Tab 2 holds system messages, among them the platform's assignment for this posting.
        clickInRow(news, "平台人员分配", R.id.tv_query_assignment_personnel_id);
        Activity assignment = next(news);
        assertEquals(EDistributionPersonnel.class, assignment.getClass());
        assertEquals("男", textInRow(assignment, "陈三", R.id.tv_user_sex_id));
        // Agreeing shows the result, hides the button and gives the assigned seeker a receipt at
        // 8.
        click(assignment, R.id.tv_agreed_distribution_id);
        assertEquals("您已同意平台分配", text(assignment, R.id.tv_prompt_results_id));
        assertEquals(View.GONE, assignment.findViewById(R.id.tv_agreed_distribution_id).getVisibility());
        assertEquals(8, receipt(assigned, id).receiptStauts);
    }

    @Test
    public void myNewsDropsTheAnswerOfATabLeftBeforeItCame() {
        Activity main = enterprise(10000);
        apply(seeker("蒋五", 1), postJob("家教陪读", 1));
        backTo(main);
        click(shownTab(main).findViewById(R.id.image_right));
        // The intent is taken without launching it, so the screen can be built inside the lock
        // below.
        Intent intent = shadowOf(main).getNextStartedActivity();
        EMyNews news;
        // Holding the store's monitor keeps that answer back until the second tab has been
        // selected offline.
        synchronized (backend().store()) {    // 招聘信息's first page is held up on its way
            news = Robolectric.buildActivity(EMyNews.class, intent).setup().get();
            offline(true);
            ((TabLayout) news.findViewById(R.id.tabLayout)).getTabAt(1).select();    // 资金信息, offline
        }
        // Once the lock is let go, the late answer for the first tab comes too. The toast is the
        // offline failure's, and the list must stay empty, so the answer for the tab already left
        // is not shown.
        settle();
        assertEquals("网络不可用,请检查网络", lastToast());
        assertEquals("", EnterpriseDriver.rowTexts(news, R.id.rv_u_my_news_list_id, R.id.tv_title_id));
    }

    @Test
    public void aDisagreedAssignmentOffersNothingAndShowsItsResultWhenOpenedAgain() {
        // Sex 2 shows as 女 on the assignment screen.
        Seeker assigned = seeker("卫五", 2, "403,201,103");
        Activity main = enterprise(10000);
        String id = postJob("月嫂", 20, "403");
        Activity news = news(main);
        selectTab(news, 2);
        clickInRow(news, "平台人员分配", R.id.tv_query_assignment_personnel_id);
        Activity assignment = next(news);
        assertEquals("女", textInRow(assignment, "卫五", R.id.tv_user_sex_id));
        // Disagreeing shows its result, and no receipt is made for the assigned seeker.
        click(assignment, R.id.tv_disagree_with_distribution_id);
        assertEquals("您已不同意平台分配", text(assignment, R.id.tv_prompt_results_id));
        assertEquals(null, receipt(assigned, id));
        // Opened again from the same news screen, the assignment shows the earlier result and no
        // longer offers to disagree.
        clickInRow(news, "平台人员分配", R.id.tv_query_assignment_personnel_id);
        Activity again = next(news);
        assertEquals(View.GONE, again.findViewById(R.id.tv_disagree_with_distribution_id).getVisibility());
        assertEquals("您已不同意平台分配", text(again, R.id.tv_prompt_results_id));
    }

    @Test
    public void startingTheWorkAndRefreshingItsDetailsSurviveLeavingTheScreen() {
        Activity main = enterprise(1000);
        Seeker s = seeker("蒋六", 1);
        String id = postJob("离开时开工", 1);
        apply(s, id);
        enterprisePost("receipt/updateReceipt", "receiptId", receipt(s, id).receiptId, "receiptStauts", "8");
        seekerSets(s, id, 2);
        Activity details = details(main, "离开时开工");
        // performClick taps without waiting, so the screen is left while the start's request is
        // still out.
        shownTab(details).findViewById(R.id.arl_btn_operation_id).performClick();
        leave(details);   // before the start's answer
        settle();
        assertEquals(2, backend().store().release(id).workStatus);

        Activity manage = workManagement(main, "离开时开工");
        selectTab(manage, 1);
        pullToRefresh(manage);
        leave(manage);   // within the refresh's 300 ms
        // The looper is run past the refresh's delay after the screen is left; the test passes if
        // the late refresh does not throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        settle();
    }
}
