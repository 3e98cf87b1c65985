/*
 * Robolectric tests for the seeker's own lists. Each test builds the backend state directly, with
 * company actions and mine(...) requests made in the seeker's name, then opens a list from the
 * main screen and checks its rows, its paging and its status tabs. tab() selects a tab, settles,
 * and returns the list's row count, so every tab check depends on the list reloading for that tab.
 * Several tests destroy a screen before its answers arrive to show those late answers are dropped
 * without a crash.
 */
package com.melvolor.worknet;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.melvolor.publiclibrary.baseapp.AppConstant;
import com.melvolor.publiclibrary.commonutils.GetSPUtils;
import com.melvolor.publiclibrary.commonutils.SPUtils;
import com.melvolor.worknet.enterpriseend.eactivity.UECommentDetails;
import com.melvolor.worknet.userside.UserSideMain;
import com.melvolor.worknet.userside.uactivity.UJobDetails;
import com.melvolor.worknet.userside.uactivity.UMyCollection;
import com.melvolor.worknet.userside.uactivity.UMyEvaluation;
import com.melvolor.worknet.userside.uactivity.UMyNews;
import com.melvolor.worknet.userside.ufragment.UDeliveryFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.melvolor.worknet.AppDriver.backend;
import static com.melvolor.worknet.AppDriver.click;
import static com.melvolor.worknet.AppDriver.offline;
import static com.melvolor.worknet.AppDriver.next;
import static com.melvolor.worknet.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The seeker's own lists: applications, bookmarks, jobs to rate, an employer's comments and the messages. */
public class JobSeekerListsTest extends JobSeekerDriver {

    @Test
    public void applicationsListUnderEachStatusTabPagedAndOpen() {
        UserSideMain main = seeker().get();
        verify();
        Company company = company();
        String refused = unique("收银");
        String hiredId = company.post("理货");
        String refusedId = company.post(refused);
        // Nineteen plain applications plus the hired and refused ones make 21, one more than a
        // page.
        for (String id : postMany(unique("理货"), 19)) mine("receipt/addReceipt", "releaseId", id);
        mine("receipt/addReceipt", "releaseId", hiredId);
        mine("receipt/addReceipt", "releaseId", refusedId);
        // The company hires one application with status 8 and refuses the other with status 3.
        company.receipt(hiredId, me(), 8);
        company.receipt(refusedId, me(), 3);
        click(main, R.id.tab_delivery);
        RecyclerView list = list(main, UDeliveryFragment.class);
        assertEquals(20, count(list));
        // The refused job was applied to last, so it is first in the all-status tab.
        assertEquals(refused + "|未录取", texts(row(list, 0), R.id.tv_name_id, R.id.tv_receipt_stauts_id));
        scrollToEnd(list);
        assertEquals(21, count(list));

        // The 已报名 tab shows only the 19 applications the company never answered.
        assertEquals(19, tab(main, 1, list));                         // 已报名
        assertEquals("已报名", rowText(list, 0, R.id.tv_receipt_stauts_id));
        assertEquals(1, tab(main, 2, list));                          // 已录取
        assertEquals("确认接单", rowText(list, 0, R.id.tv_receipt_stauts_id));
        tapRow(list, 0);
        assertEquals(hiredId, startedJob(main));
        assertEquals(1, tab(main, 3, list));                          // 未录取
        // Tab position 5 is 已完成, which has no rows here.
        assertEquals(0, tab(main, 5, list));                          // 已完成
    }

    @Test
    public void bookmarksListRemoveOneAndOpenOne() {
        Company company = company();
        String first = unique("理货员");
        String second = unique("收银员");
        String firstId = company.post(first);
        String secondId = company.post(second);
        UserSideMain main = seeker().get();
        // Bookmarks are added through the API, the second one last, so the second job is listed
        // first.
        mine("receipt/addCollection", "releaseId", firstId);
        mine("receipt/addCollection", "releaseId", secondId);
        click(main, R.id.tab_my);
        click(main, R.id.all_blacklist_id);
        Activity bookmarks = next(main);
        assertEquals(UMyCollection.class, bookmarks.getClass());
        RecyclerView list = bookmarks.findViewById(R.id.rv_u_my_collection_list_id);
        assertEquals(2, count(list));
        assertEquals(second, rowText(list, 0, R.id.tv_name_id));
        assertEquals("北京市北京市朝阳区人民路1号", rowText(list, 0, R.id.tv_address_id));

        // Cancelling removes the row at once and deletes the bookmark from the store.
        click(row(list, 0).findViewById(R.id.tv_cancel_collection_id));
        assertEquals(1, count(list));
        assertEquals(first, rowText(list, 0, R.id.tv_name_id));
        assertEquals(1, bookmarks(me()));
        tapRow(list, 0);
        assertEquals(firstId, startedJob(bookmarks));
    }

    @Test
    public void bookmarksArePagedAndAFailedPageLoadsAgain() {
        String[] ids = postMany(unique("理货") + "-", 21);
        UserSideMain main = seeker().get();
        for (String id : ids) mine("receipt/addCollection", "releaseId", id);
        click(main, R.id.tab_my);
        click(main, R.id.all_blacklist_id);
        // The first bookmarks screen is destroyed right after it is created, so its answer arrives
        // after it is gone.
        Robolectric.buildActivity(UMyCollection.class, shadowOf(main).getNextStartedActivity()).create().destroy();
        settle();                                   // bookmarks that come after the user left them are dropped
        // A second tap opens a new bookmarks screen that loads normally.
        click(main, R.id.all_blacklist_id);
        RecyclerView list = next(main).findViewById(R.id.rv_u_my_collection_list_id);
        assertEquals(20, count(list));
        offline(true);
        scrollToEnd(list);
        assertEquals("网络不可用,请检查网络", AppDriver.lastToast());
        offline(false);
        // Scrolling up before scrolling to the end again lets the failed page be requested once
        // more.
        list.scrollBy(0, -100);
        scrollToEnd(list);                          // the same page loads
        assertEquals(21, count(list));
    }

    @Test
    public void evaluationsListJobsToRateAndRatedOnesAndOpenOne() {
        Company company = company();
        UserSideMain main = seeker().get();
        verify();
        String toRate = unique("理货员");
        String rated = unique("收银员");
        String toRateId = doneJob(company, toRate);
        String ratedId = doneJob(company, rated);
        // Posting the seeker's own comment on one done job moves that job from the to-rate tab to
        // the rated tab.
        mine("message/addMessage", "msgType", "2", "msg", "不错", "commentId", me(),
                "releaseId", ratedId, "receiptId", receiptId(ratedId, me()));
        click(main, R.id.tab_my);
        click(main, R.id.all_eavesdropping_state_id);
        Activity evaluations = next(main);
        assertEquals(UMyEvaluation.class, evaluations.getClass());
        RecyclerView list = evaluations.findViewById(R.id.rv_u_home_list_id);
        assertEquals(1, count(list));
        assertEquals(toRate + "|去评价", texts(row(list, 0), R.id.tv_name_id, R.id.tv_comment_button_id));
        tapRow(list, 0);
        assertEquals(toRateId, startedJob(evaluations));
        assertEquals(1, tab(evaluations, 1, list));
        assertEquals(rated + "|去查看", texts(row(list, 0), R.id.tv_name_id, R.id.tv_comment_button_id));
    }

    @Test
    public void employerCommentsListPaged() {
        Company company = company();
        UserSideMain main = seeker().get();
        verify();
        String title = unique("理货员");
        String[] comments = new String[21];
        // Comments 评论0 to 评论20 make 21; the newest, 评论20, is listed first.
        for (int i = 0; i < comments.length; i++) comments[i] = "评论" + i;
        doneJob(company, title, comments);
        UJobDetails job = openDelivered(main, title).get();
        click(header(job).findViewById(R.id.tv_number_of_comments_name_id));
        Activity details = next(job);
        assertEquals(UECommentDetails.class, details.getClass());
        RecyclerView list = details.findViewById(R.id.rv_put_forward_detailed_list_id);
        assertEquals(20, count(list));
        assertEquals("评论20", rowText(list, 0, R.id.tv_review_content_id));
        AppDriver.offline(true);
        scrollToEnd(list);                                            // the next page fails
        // The failed page adds no rows.
        assertEquals(20, count(list));
        AppDriver.offline(false);
        list.scrollBy(0, -100);
        scrollToEnd(list);
        assertEquals(21, count(list));
        assertEquals("评论0", rowText(list, 20, R.id.tv_review_content_id));
    }

    @Test
    public void messagesListHiringMoneyAndSystemNoticesAndBackResetsTheCount() {
        Company company = company();
        UserSideMain main = seeker().get();
        verify();
        String title = unique("理货员");
        String releaseId = doneJob(company, title);
        // With the receipt at status 7, entryReceipt adds the wage message shown under the second
        // tab.
        company.receipt(releaseId, me(), 7);
        ok(AppDriver.post("release/entryReceipt", "token", company.token,
                "receiptId", receiptId(releaseId, me())));
        // The stored push count is set to 1 so the test can show that leaving the messages screen
        // resets it.
        SPUtils.setParam(AppConstant.PUSH_NEW_NEWS_KEY, 1);         // a push arrived
        click(main, R.id.image_right);
        Activity news = next(main);
        assertEquals(UMyNews.class, news.getClass());
        RecyclerView list = news.findViewById(R.id.rv_u_my_news_list_id);
        assertEquals("完工确认", rowText(list, 0, R.id.tv_title_id));
        assertTrue(find(list, R.id.tv_title_id, "录用通知") > 0);
        tab(news, 1, list);
        assertEquals("工资到账|「" + title + "」工资20.00元已到账",
                texts(row(list, 0), R.id.tv_title_id, R.id.tv_content_id));
        assertEquals(1, tab(news, 2, list));
        // The realname-verified notice under the system tab comes from verify().
        assertEquals("实名认证通过", rowText(list, 0, R.id.tv_title_id));

        news.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(news.isFinishing());
        assertEquals(Integer.valueOf(0), GetSPUtils.getPushNewNewsKey());
    }

    @Test
    public void messagesAndEvaluationsAnsweredAfterTheScreenClosedAreDropped() {
        UserSideMain main = seeker().get();
        Robolectric.buildActivity(UMyNews.class, new Intent(main, UMyNews.class)).create().destroy();
        // Both screens are destroyed right after creation, so their list answers arrive after
        // them.
        Robolectric.buildActivity(UMyEvaluation.class, new Intent(main, UMyEvaluation.class)).create().destroy();
        settle();                                   // the lists come after the user has left them: no crash
    }

    /** Selects the screen's status tab; returns the rows the list then shows. */
    private static int tab(Activity screen, int position, RecyclerView list) {
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(position).select();
        // Settling lets the tab's list load before its rows are counted.
        settle();
        return count(list);
    }

    private static int bookmarks(String userId) {
        int n = 0;
        // Counts every bookmark of the given user, whatever the job.
        for (backend.Store.Collection c : backend().store().collections) if (c.workerUserId.equals(userId)) n++;
        return n;
    }
}
