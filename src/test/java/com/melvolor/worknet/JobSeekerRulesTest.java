package com.melvolor.worknet;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;

import com.melvolor.publiclibrary.commonutils.GetSPUtils;
import com.melvolor.worknet.userside.UserSideMain;
import com.melvolor.worknet.userside.uactivity.UJobDetails;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.melvolor.worknet.AppDriver.backend;
import static com.melvolor.worknet.AppDriver.click;
import static com.melvolor.worknet.AppDriver.lastToast;
import static com.melvolor.worknet.AppDriver.next;
import static com.melvolor.worknet.AppDriver.popup;
import static com.melvolor.worknet.AppDriver.text;
import static com.melvolor.worknet.JobSeekerDriver.mine;
import static com.melvolor.worknet.JobSeekerDriver.openJob;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The rules the seeker's jobs rest on: who may apply, when work may be reported done, login expiry, refused input. */
public class JobSeekerRulesTest extends AppTestBase {

    @Test
    public void applyingNeedsRealNameVerificationAndTheJobsSex() {
        String title = JobSeekerDriver.unique("理货员");
        String releaseId = JobSeekerDriver.company().post(title, "sex", "2");
        UserSideMain main = JobSeekerDriver.seeker().get();
        UJobDetails job = openJob(main, title).get();
        click(job, R.id.arl_my_registration_id);
        assertEquals("请在设置中完成实名认证", lastToast());

        JobSeekerDriver.verify();
        JobSeekerDriver.ok(AppDriver.post("user/updateUser", "userId", GetSPUtils.getUserId(),
                "token", GetSPUtils.getToken(), "userSex", "1"));
        job = openJob(main, title).get();
        click(job, R.id.arl_my_registration_id);
        assertEquals("性别不符合该职位要求", lastToast());
        assertNull(backend().store().receiptOf(releaseId, GetSPUtils.getUserId()));
    }

    @Test
    public void workIsReportedDoneOnlyWhenItsTimeIsOver() {
        JobSeekerDriver.Company company = JobSeekerDriver.company();
        String title = JobSeekerDriver.unique("理货员");
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
        String releaseId = company.post(title, "workTimeTwo", tomorrow);
        UserSideMain main = JobSeekerDriver.seeker().get();
        JobSeekerDriver.verify();
        mine("receipt/addReceipt", "releaseId", releaseId);
        company.receipt(releaseId, GetSPUtils.getUserId(), 8);
        mine("receipt/updateReceipt", "receiptId", JobSeekerDriver.receiptId(releaseId, GetSPUtils.getUserId()),
                "receiptStauts", "2");
        company.start(releaseId);
        UJobDetails job = JobSeekerDriver.openDelivered(main, title).get();
        assertEquals("完成工作", text(job, R.id.tv_complete_cancellation_id));
        click(job, R.id.arl_finish_the_work_id);
        assertEquals("工作时间未到期，无法申请完成工作", lastToast());
        assertEquals(4, backend().store().receiptOf(releaseId, GetSPUtils.getUserId()).receiptStauts);
    }

    @Test
    public void aLoginTakenOverElsewhereLeadsBackToTheLoginScreen() {
        String title = JobSeekerDriver.unique("理货员");
        JobSeekerDriver.company().post(title);
        UserSideMain main = JobSeekerDriver.seeker().get();
        UJobDetails job = openJob(main, title).get();
        JobSeekerDriver.login(GetSPUtils.getUserPhone(), 1);     // the same account logs in on another phone
        click(job, R.id.arl_collection_position_id);
        assertEquals("登录已失效，请重新登录", lastToast());
        assertEquals(EUUserLogin.class.getName(), shadowOf(job).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", GetSPUtils.getToken());
    }

    @Test
    public void anEmptyCommentAndAZeroRatingAreRefused() {
        JobSeekerDriver.Company company = JobSeekerDriver.company();
        String title = JobSeekerDriver.unique("理货员");
        UserSideMain main = JobSeekerDriver.seeker().get();
        JobSeekerDriver.verify();
        JobSeekerDriver.doneJob(company, title);
        int messages = backend().store().messages.size();
        UJobDetails job = JobSeekerDriver.openDelivered(main, title).get();
        click(job, R.id.tv_send_id);
        assertEquals("评论内容不能为空", lastToast());
        assertEquals(messages, backend().store().messages.size());

        click(popup().findViewById(R.id.all_to_evaluate_id));
        Activity grading = next(job);
        click(grading, R.id.tv_submission_id);
        assertEquals("评分给企业让更多的人看到", lastToast());
        RatingBar stars = grading.findViewById(R.id.rb_interactivity_id);
        stars.setRating(3);
        click(grading, R.id.tv_submission_id);
        assertEquals("给企业打分成功", lastToast());
        assertEquals(3.0, JobSeekerDriver.ok(AppDriver.post("user/selectUserId", "userId", company.userId))
                .getAsJsonArray("data").get(0).getAsJsonObject().get("evaluate").getAsDouble(), 0);
    }

    @Test
    public void aWordSearchedTwiceIsKeptOnceAndNoMatchShowsTheEmptyLabel() {
        UserSideMain main = JobSeekerDriver.seeker().get();
        String word = JobSeekerDriver.unique("无此职位");
        for (int i = 0; i < 2; i++) {
            click(main, R.id.tv_back);
            Activity search = next(main);
            EditText keyword = search.findViewById(R.id.et_keyword_search_id);
            keyword.setText(word);
            shadowOf(search).setCurrentFocus(keyword);
            keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            Activity result = next(search);
            assertEquals(0, result.<android.support.v7.widget.RecyclerView>findViewById(R.id.rv_u_home_list_id)
                    .getAdapter().getItemCount());
            assertEquals(android.view.View.VISIBLE, result.findViewById(R.id.tv_no_data_icon_id).getVisibility());
        }
        click(main, R.id.tv_back);
        GridView history = next(main).findViewById(R.id.rv_historical_search_id);
        assertEquals(1, history.getAdapter().getCount());
    }
}
