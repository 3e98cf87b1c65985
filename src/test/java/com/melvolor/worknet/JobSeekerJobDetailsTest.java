/*
 * Robolectric tests for a job's detail screen. Each test sets up a company, its posted job and
 * often a verified seeker, opens the job with openJob or openDelivered, taps the action buttons,
 * and checks both the screen and the backend store. Receipt status numbers are read straight from
 * the store through receipt(), and bookmarks are counted among the store's collections. Several
 * tests move a receipt forward with company.receipt or company.start, then reload the screen with
 * pullToRefresh or a pause and resume so it shows the new state.
 */
package com.melvolor.worknet;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melvolor.publiclibrary.commonutils.GetSPUtils;
import com.melvolor.worknet.userside.UserSideMain;
import com.melvolor.worknet.userside.uactivity.UGradingEnterprises;
import com.melvolor.worknet.userside.uactivity.UJobDetails;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.Store;

import static com.melvolor.worknet.AppDriver.backend;
import static com.melvolor.worknet.AppDriver.click;
import static com.melvolor.worknet.AppDriver.lastToast;
import static com.melvolor.worknet.AppDriver.popup;
import static com.melvolor.worknet.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A job's detail screen: the job and its employer, bookmarks, applying, the work after a hire, comments, ratings. */
public class JobSeekerJobDetailsTest extends JobSeekerDriver {

    @Test
    public void showsTheJobAndItsEmployer() {
        Company company = company();
        // The company's name and description are changed through the API so the header can be
        // checked for them.
        ok(AppDriver.post("user/updateUser", "userId", company.userId, "token", company.token,
                "userName", "好帮手超市", "userMsg", "连锁超市"));
        String title = unique("理货员");
        company.post(title, "sex", "2", "label", "101,102", "workerNum", "3");
        UJobDetails job = openJob(seeker().get(), title).get();
        // The screen shows dates with dots in place of the dashes in TODAY.
        String day = TODAY.replace('-', '.');
        // texts joins the given views' text with '|', so a single mismatch shows which field
        // differs.
        assertEquals("好帮手超市|连锁超市|" + title + "|20.0元/小时|传单派发|5.0|招聘人数： 3人|性别： 女"
                        + "|工作日期： " + day + "到" + day + "日|下午时间： 13:00－17:00|北京市北京市朝阳区人民路1号|评论(0)",
                texts(header(job), R.id.tv_enterprise_name_id, R.id.tv_info_name_id,
                        R.id.tv_job_details_title_name_id, R.id.tv_price_type_id, R.id.tv_label2_id, R.id.tv_score_id,
                        R.id.tv_number_of_recruits_id, R.id.tv_sex_id, R.id.tv_working_hours_id,
                        R.id.tv_afternoon_time_name_id, R.id.tv_working_place_id, R.id.tv_number_of_comments_name_id));
        // The finish button stays hidden until the seeker has applied.
        assertEquals(View.GONE, job.findViewById(R.id.arl_finish_the_work_id).getVisibility());
        click(job, R.id.tv_back);
        assertTrue(job.isFinishing());
    }

    @Test
    public void bookmarksAndUnbookmarksTheJob() {
        String title = unique("理货员");
        String releaseId = company().post(title);
        UJobDetails job = openJob(seeker().get(), title).get();
        click(job, R.id.arl_collection_position_id);
        assertEquals(1, bookmarks(releaseId));
        // The star is the text view's left compound drawable; which resource it came from shows
        // whether the job is bookmarked.
        assertEquals(R.mipmap.collection_shoucang_select_ico, starIcon(job));
        click(job, R.id.arl_collection_position_id);
        assertEquals(0, bookmarks(releaseId));
        assertEquals(R.mipmap.collection_shoucang_ico, starIcon(job));
    }

    @Test
    public void appliesCancelsAndAppliesAgainAfterARefusal() {
        Company company = company();
        String title = unique("理货员");
        String releaseId = company.post(title);
        UserSideMain main = seeker().get();
        // The seeker is verified first, because an unverified seeker is refused when applying.
        verify();
        ActivityController<UJobDetails> controller = openJob(main, title);
        UJobDetails job = controller.get();
        click(job, R.id.arl_my_registration_id);
        assertEquals("报名成功", lastToast());
        // Right after applying, the stored receipt has status 1 and the button offers to cancel.
        assertEquals(1, receipt(releaseId).receiptStauts);
        assertEquals("取消报名", text(job, R.id.tv_complete_cancellation_id));

        // While the seeker is applied, this button cancels, and it asks for confirmation in a
        // popup first.
        click(job, R.id.arl_finish_the_work_id);
        View confirm = popup();
        assertEquals("您取消该职位报名吗?", text(confirm, R.id.tv_content_id));
        click(confirm.findViewById(R.id.tv_confirm_id));
        // Confirming deletes the receipt from the store and hides the button again.
        assertNull(receipt(releaseId));
        assertEquals(View.GONE, job.findViewById(R.id.arl_finish_the_work_id).getVisibility());

        click(job, R.id.arl_my_registration_id);
        // The company sets the new receipt to status 3, which the screen shows as a refusal once
        // it reloads.
        company.receipt(releaseId, me(), 3);
        controller.pause().resume();                   // back on the screen: it reloads
        AppDriver.settle();
        assertEquals("未录取(点击重新报名)", text(job, R.id.tv_complete_cancellation_id));
        click(job, R.id.arl_finish_the_work_id);
        // Tapping the refusal text applies again, and the receipt goes back to status 1.
        assertEquals("重新报名成功", lastToast());
        assertEquals(1, receipt(releaseId).receiptStauts);
    }

    @Test
    public void afterAHireConfirmsTheOrderAndReportsTheWorkDone() {
        Company company = company();
        String title = unique("理货员");
        // Every time slot ends at 00:02, so today's work is already over and the seeker can report
        // it done.
        String releaseId = company.post(title, "morBeginTime", "00:00", "morEndTime", "00:01",
                "aftBeginTime", "00:01", "aftEndTime", "00:02");   // the work ended early today
        UserSideMain main = seeker().get();
        verify();
        UJobDetails job = openJob(main, title).get();
        click(job, R.id.arl_my_registration_id);
        // Status 8 shows the confirm-order button with a countdown of how long the offer lasts.
        company.receipt(releaseId, me(), 8);
        pullToRefresh(job);
        assertEquals("确认接单", text(job, R.id.tv_complete_cancellation_id));
        assertEquals(View.VISIBLE, job.findViewById(R.id.arl_confirm_receipt_id).getVisibility());
        assertEquals("28分钟内有效", text(job, R.id.tv_effective_time_id));

        // Confirming changes the status from 8 to 2, shown as 已录取.
        click(job, R.id.arl_finish_the_work_id);
        assertEquals(2, receipt(releaseId).receiptStauts);
        assertEquals("已录取", text(job, R.id.tv_complete_cancellation_id));
        // Once the company starts the work, the same button reports it done, which moves the
        // status to 5 and opens the rating popup.
        company.start(releaseId);
        pullToRefresh(job);
        assertEquals("完成工作", text(job, R.id.tv_complete_cancellation_id));
        click(job, R.id.arl_finish_the_work_id);
        assertEquals(5, receipt(releaseId).receiptStauts);
        assertNotNull(popup().findViewById(R.id.all_to_evaluate_id));    // 去评分
        assertEquals(View.VISIBLE, job.findViewById(R.id.arl_comment_list_id).getVisibility());
    }

    @Test
    public void commentsOnTheDoneJobThenRatesTheEmployer() {
        Company company = company();
        String title = unique("理货员");
        UserSideMain main = seeker().get();
        verify();
        doneJob(company, title, "干活轻松");
        ActivityController<UJobDetails> controller = openDelivered(main, title);
        UJobDetails job = controller.get();
        RecyclerView comments = job.findViewById(R.id.rv_u_my_collection_list_id);
        // The comments begin at row 1 of this list; the employer's earlier comment is the only one
        // so far.
        assertEquals("干活轻松", rowText(comments, 1, R.id.tv_review_content_id));
        click(job, R.id.tv_send_id);
        assertEquals("评论内容不能为空", lastToast());
        AppDriver.type(job, R.id.et_comment_content_id, "老板很好");
        click(job, R.id.tv_send_id);
        assertEquals("评论成功", lastToast());
        assertEquals("评论(2)", text(header(job), R.id.tv_number_of_comments_name_id));
        // The new comment goes in at row 1 and pushes the older one down to row 2.
        assertEquals("老板很好", rowText(comments, 1, R.id.tv_review_content_id));
        assertEquals("干活轻松", rowText(comments, 2, R.id.tv_review_content_id));
        // The comment box is hidden once the seeker has commented.
        assertEquals(View.GONE, job.findViewById(R.id.arl_comment_list_id).getVisibility());

        click(popup().findViewById(R.id.all_to_evaluate_id));
        Intent rate = shadowOf(job).getNextStartedActivity();
        assertEquals(UGradingEnterprises.class.getName(), rate.getComponent().getClassName());
        // The detail screen is paused while the rating screen runs, and resuming it later makes it
        // reload.
        controller.pause();
        Activity grading = AppDriver.start(rate);
        // Submitting without a rating is refused with a toast.
        click(grading, R.id.tv_submission_id);
        assertEquals("评分给企业让更多的人看到", lastToast());
        ((RatingBar) grading.findViewById(R.id.rb_interactivity_id)).setRating(4);
        click(grading, R.id.tv_submission_id);
        assertEquals("给企业打分成功", lastToast());
        assertTrue(grading.isFinishing());
        controller.resume();                           // back from rating: the job reloads with the new score
        AppDriver.settle();
        // The employer's only rating is 4, so its score now shows 4.0.
        assertEquals("4.0", text(header(job), R.id.tv_score_id));
    }

    @Test
    public void applyingNeedsRealNameVerificationAndTheJobsSex() {
        String title = unique("理货员");
        String releaseId = company().post(title, "sex", "2");
        UserSideMain main = seeker().get();
        click(openJob(main, title).get(), R.id.arl_my_registration_id);
        // An unverified seeker is refused before any sex check.
        assertEquals("请在设置中完成实名认证", lastToast());
        verify();
        // Setting the seeker's sex to 1 conflicts with the job's sex 2.
        ok(AppDriver.post("user/updateUser", "userId", me(),
                "token", GetSPUtils.getToken(), "userSex", "1"));
        click(openJob(main, title).get(), R.id.arl_my_registration_id);
        assertEquals("性别不符合该职位要求", lastToast());
        // Neither refusal created a receipt.
        assertNull(receipt(releaseId));
    }

    @Test
    public void workIsReportedDoneOnlyWhenItsTimeIsOver() {
        Company company = company();
        String title = unique("理货员");
        // 86,400,000 ms is one day, so the job's last day is tomorrow and the work is not over
        // yet.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
        String releaseId = company.post(title, "workTimeTwo", tomorrow);
        UserSideMain main = seeker().get();
        verify();
        working(company, releaseId);
        UJobDetails job = openDelivered(main, title).get();
        assertEquals("完成工作", text(job, R.id.tv_complete_cancellation_id));
        click(job, R.id.arl_finish_the_work_id);
        assertEquals("工作时间未到期，无法申请完成工作", lastToast());
        // The refused report leaves the receipt at status 4.
        assertEquals(4, receipt(releaseId).receiptStauts);
    }

    @Test
    public void workIsReportedDoneAfterItsLastDay() {
        Company company = company();
        String title = unique("理货员");
        String releaseId = company.post(title);
        UserSideMain main = seeker().get();
        verify();
        working(company, releaseId);
        // The stored release object is edited in place, moving both work dates back by one day so
        // the last day was yesterday.
        Store.Release release = backend().store().release(releaseId);    // the work was yesterday
        release.workTimeOne -= 86400000L;
        release.workTimeTwo -= 86400000L;
        UJobDetails job = openDelivered(main, title).get();
        click(job, R.id.arl_finish_the_work_id);
        assertEquals(5, receipt(releaseId).receiptStauts);
    }

    @Test
    public void tapsOnAJobWhoseDetailsFailedAndAnswersAfterItIsLeftAreHarmless() {
        Company company = company();
        String gone = unique("理货员");
        String goneId = company.post(gone);
        String title = unique("理货员");
        String releaseId = company.post(title);
        UserSideMain main = seeker().get();
        // The job is stopped and deleted after main has loaded its list, so the list still shows
        // it while its details can no longer load.
        ok(AppDriver.post("release/updateStatus", "token", company.token, "releaseId", goneId, "workStatus", "4"));
        ok(AppDriver.post("release/deleteRelease", "token", company.token, "releaseId", goneId));
        UJobDetails job = openJob(main, gone).get();                // still listed, but its details fail
        click(job, R.id.arl_collection_position_id);
        click(job, R.id.arl_finish_the_work_id);
        click(header(job).findViewById(R.id.tv_number_of_comments_name_id));
        // None of the taps on the broken screen starts another activity.
        assertNull(shadowOf(job).getNextStartedActivity());

        ActivityController<UJobDetails> controller = openJob(main, title);
        controller.get().findViewById(R.id.arl_collection_position_id).performClick();
        controller.pause().resume();                                // back on the screen: it reloads
        // The bookmark request is answered after the screen is gone; the bookmark is still stored
        // and nothing crashes.
        controller.pause().stop().destroy();                        // and is left before the answers come
        AppDriver.settle();
        assertEquals(1, bookmarks(releaseId));
    }

    @Test
    public void aLoginTakenOverElsewhereLeadsBackToTheLoginScreen() {
        String title = unique("理货员");
        company().post(title);
        UJobDetails job = openJob(seeker().get(), title).get();
        // Logging the same phone in again invalidates this session's token.
        login(GetSPUtils.getUserPhone(), 1);     // the same account logs in on another phone
        click(job, R.id.arl_collection_position_id);
        assertEquals("登录已失效，请重新登录", lastToast());
        assertEquals(EUUserLogin.class.getName(), shadowOf(job).getNextStartedActivity().getComponent().getClassName());
        // The stored token is cleared to an empty string as the app returns to the login screen.
        assertEquals("", GetSPUtils.getToken());
    }

    private static Store.Receipt receipt(String releaseId) {
        // Returns null when this seeker has no receipt for the job.
        return backend().store().receiptOf(releaseId, me());
    }

    private static int bookmarks(String releaseId) {
        // Counts only this seeker's bookmarks of this one job.
        int n = 0;
        for (Store.Collection c : backend().store().collections)
            if (c.releaseId.equals(releaseId) && c.workerUserId.equals(me())) n++;
        return n;
    }

    private static int starIcon(Activity job) {
        TextView star = job.findViewById(R.id.tv_collection_position_id);
        // Index 0 of getCompoundDrawables is the left drawable.
        return shadowOf(star.getCompoundDrawables()[0]).getCreatedFromResId();
    }
}
