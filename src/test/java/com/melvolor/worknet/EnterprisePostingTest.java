package com.melvolor.worknet;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melvolor.publiclibrary.commonutils.GetSPUtils;
import com.melvolor.worknet.enterpriseend.eactivity.ECompletedWork;
import com.melvolor.worknet.enterpriseend.eactivity.EEditorialPosition;
import com.melvolor.worknet.enterpriseend.eactivity.EPostsReleased;
import com.melvolor.worknet.enterpriseend.eactivity.EProvinceCityCounty;
import com.melvolor.worknet.enterpriseend.eactivity.ERecruitmentDetails;
import com.melvolor.worknet.enterpriseend.eactivity.EReleaseRecruitment;
import com.melvolor.worknet.enterpriseend.eactivity.EWorkManagement;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.time.Duration;

import backend.Store;

import static com.melvolor.worknet.AppDriver.*;
import static com.melvolor.worknet.HiringDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Posting jobs: publish with the pickers, the refusals, edit, take down, delete, and the lists of postings. */
public class EnterprisePostingTest extends AppTestBase {

    /** 我的招聘's publish icon. */
    private static Activity form(Activity main) {
        click(shownTab(main).findViewById(R.id.image_right2));
        Activity form = next(main);
        assertEquals(EReleaseRecruitment.class, form.getClass());
        return form;
    }

    /** Picks the place row by row in EProvinceCityCounty and hands its result back to the form. */
    private static void pickPlace(Activity form, String... names) {
        // The place field is not typed here. Tapping it opens the picker, whose province, city and
        // county rows are tapped in turn until it finishes.
        click(form, R.id.et_selection_site_id);
        Activity place = next(form);
        assertEquals(EProvinceCityCounty.class, place.getClass());
        for (String name : names) clickInRow(place, name, R.id.all_province_city_county_item_id);
        assertTrue(place.isFinishing());
        // The picker's result is handed to the form by hand, with the picker's own intent, so the
        // form gets the place codes behind the county code checked below.
        shadowOf(form).receiveResult(place.getIntent(), shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
    }

    @Test
    public void publishAJobWithThePickersFreezesItsWagesAndListsIt() {
        Activity main = enterprise(1000);
        Activity form = form(main);
        type(form, R.id.et_company_title_id, "超市促销");
        // The three picks give the site text shown and the county code 310115 kept on the release.
        pickPlace(form, "上海市", "上海市", "浦东新区");
        assertEquals("上海市上海市浦东新区", text(form, R.id.et_selection_site_id));
        type(form, R.id.et_detailed_address_id, "世纪大道8号");
        click(form, R.id.tv_male_id);
        click(form, R.id.tv_pay_for_time_id);
        type(form, R.id.et_salary_amount_id, "25");
        type(form, R.id.et_number_of_people_address_id, "2");
        pickDate(form, R.id.tv_start_time_id, day(2));
        pickDate(form, R.id.tv_end_time_id, day(3));
        pickTime(form, R.id.tv_morning_begins_time_id, 9, 0);
        pickTime(form, R.id.tv_morning_end_time_id, 11, 1);
        pickTime(form, R.id.tv_afternoon_begins_time_id, 1, 0);   // the afternoon wheel starts at 12
        pickTime(form, R.id.tv_end_of_afternoon_time_id, 6, 0);
        clickText(form, "促销员");
        clickText(form, "地推");
        type(form, R.id.et_job_content_id, "新品试吃推广");
        type(form, R.id.et_job_requirements_id, "有促销经验");
        click(form, R.id.tv_submission_id);

        assertEquals("发布招聘成功,请注意求职消息", lastToast());
        assertTrue(form.isFinishing());
        Store.Release job = backend().store().releases.get(backend().store().releases.size() - 1);
        assertEquals("超市促销", job.title);
        assertEquals("310115", job.countyNo);
        assertEquals(1, job.sex);
        assertEquals(2, job.workerNum);
        assertEquals("[101, 103]", job.labels.toString());
        assertEquals(750.0, job.frozen, 0.001);   // 2 days of 2.5 + 5 hours = 15 hours x 25 元 x 2 workers
        assertEquals(750.0, backend().store().user(job.userId).frozenMoney, 0.001);

        // main is brought back so 我的招聘 reloads and lists the posting, with the site and the
        // detailed address joined.
        backTo(main);
        View row = row(main, "超市促销");
        assertEquals("上海市上海市浦东新区世纪大道8号", text(row, R.id.tv_address_id));
        click(row.findViewById(R.id.all_job_recruitment_item_id));
        Activity details = next(main);
        // The row opens ERecruitmentDetails for the same releaseId.
        assertEquals(job.releaseId, ((ERecruitmentDetails) details).releaseId);
    }

    @Test
    public void eachMissingOrWrongFieldIsRefusedWithItsMessage() {
        Activity form = form(enterprise(1000));
        // An empty form is refused first, for the title.
        refused(form, "请输入职位");
        // Each row types one field, submits, and expects the refusal for the first check that
        // still fails, so each message names what comes next. Rows that type the same field again
        // test its value checks: salary 0, then 2元, then 20, which passes.
        Object[][] steps = {{R.id.et_company_title_id, "促销", "请选择地点"},
                {R.id.et_selection_site_id, "北京市北京市海淀区", "请输入详细地址"},   // typed, not picked: no place codes
                {R.id.et_detailed_address_id, "中关村", "请先填写薪资"},
                {R.id.et_salary_amount_id, "0", "薪资不能小于等于零"},
                {R.id.et_salary_amount_id, "2元", "薪资输入格式不正确"},
                {R.id.et_salary_amount_id, "20", "请输入人数"},
                {R.id.et_number_of_people_address_id, "0", "人数不能小于等于零"},
                {R.id.et_number_of_people_address_id, "2", "请选择开始日期"},
                {R.id.tv_start_time_id, day(0), "请选择结束日期"},
                {R.id.tv_end_time_id, day(1), "开始日期必须大于当前日期"},
                {R.id.tv_start_time_id, day(2), "结束日期必须大于开始日期"},
                {R.id.tv_end_time_id, day(2), "请选择上午开始时间"},
                {R.id.tv_morning_begins_time_id, "09:00", "请选择上午结束时间"},
                {R.id.tv_morning_end_time_id, "08:00", "请选择下午开始时间"},
                {R.id.tv_afternoon_begins_time_id, "14:00", "请选择下午结束时间"},
                {R.id.tv_end_of_afternoon_time_id, "13:00", "上午结束时间必须大于上午开始时间"},
                {R.id.tv_morning_end_time_id, "11:00", "下午结束时间必须大于下午开始时间"},
                {R.id.tv_end_of_afternoon_time_id, "17:00", "请在职位标签下面展示标签中选择一到两个标签"}};
        // Dates: start day(0) with end day(1) is refused as not after today; start day(2) after
        // end day(1) is refused; end equal to start passes. Times are compared only once all four
        // are set, morning first: 08:00 before 09:00, then 13:00 before 14:00.
        for (Object[] step : steps) {
            type(form, (Integer) step[0], (String) step[1]);
            refused(form, (String) step[2]);
        }
        // The third label is refused at once by a toast, and the label check then passes, so the
        // next submission asks for the job content.
        for (String label : new String[]{"促销员", "传单派发", "地推"}) clickText(form, label);
        assertEquals("最多选择二个求职意向", lastToast());
        refused(form, "请输入工作内容");
        type(form, R.id.et_job_content_id, "促销");
        refused(form, "请输入工作要求");
        type(form, R.id.et_job_requirements_id, "无");
        // With every field filled, the last check is the place typed at the start.
        refused(form, "请重新选择地点");
        // Switching to piecework sets the headcount to 1 and asks for the total number of pieces
        // instead.
        click(form, R.id.tv_payment_by_piecework_id);
        assertEquals("1", text(form, R.id.et_number_of_people_address_id));
        refused(form, "请输入总件数");
        for (Store.Release r : backend().store().releases) assertFalse(r.userId.equals(GetSPUtils.getUserId()));
    }

    private static void refused(Activity form, String message) {
        // Submits and expects the toast, with the form still open afterwards.
        click(form, R.id.tv_submission_id);
        assertEquals(message, lastToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void shortBalanceAndUsedUpPostingsOfferRechargeAndMembership() {
        Activity form = form(enterprise(100));
        // The place is picked so its codes are set; every other field is typed.
        pickPlace(form, "北京市", "北京市", "东城区");
        int[] ids = {R.id.et_company_title_id, R.id.et_detailed_address_id, R.id.et_salary_amount_id,
                R.id.et_number_of_people_address_id, R.id.tv_start_time_id, R.id.tv_end_time_id,
                R.id.tv_morning_begins_time_id, R.id.tv_morning_end_time_id, R.id.tv_afternoon_begins_time_id,
                R.id.tv_end_of_afternoon_time_id, R.id.et_job_content_id, R.id.et_job_requirements_id};
        // One day, day(1) to day(1), with 4 morning hours (08–12) and 4 afternoon hours (13–17).
        String[] values = {"理货", "东四", "15", "1", day(1), day(1), "08:00", "12:00", "13:00", "17:00", "理货", "细心"};
        for (int i = 0; i < ids.length; i++) type(form, ids[i], values[i]);
        clickText(form, "促销员");
        click(form, R.id.tv_submission_id);   // 8 hours x 15 元 = 120 元 to freeze, 100 in the wallet
        View popup = popup();
        assertEquals("余额不足", text(popup, R.id.tv_tips_title_id));
        // The popup's confirm starts the wallet screen, which is read from the started intent and
        // not launched.
        click(popup.findViewById(R.id.tv_confirm_id));
        assertTrue(shadowOf(form).getNextStartedActivity().getComponent().getClassName().endsWith(".EMyWallet"));

        // With enough money, postJob uses up the monthly quota, so the next submission meets the
        // quota check.
        backend().store().userByPhone(GetSPUtils.getUserPhone()).money = 1000;
        for (int i = 0; i < 3; i++) postJob("本月第" + i + "条", 1);   // the free tier's 3 a month
        click(form, R.id.tv_submission_id);
        popup = popup();
        assertEquals("您当月的招聘次数已用完，开通会员以获取更多招聘次数", text(popup, R.id.tv_content_id));
        click(popup.findViewById(R.id.tv_confirm_id));
        Intent members = shadowOf(form).getNextStartedActivity();
        assertTrue(members.getComponent().getClassName().endsWith(".EEnterpriseMembers"));
        // The refused submission did not count against the quota: there are still 3 postings this
        // month.
        assertEquals(3, backend().store().userByPhone(GetSPUtils.getUserPhone()).postTimes.size());
    }

    @Test
    public void jobManagementShowsThePostingAndTakesItOffTheShelf() {
        Activity main = enterprise(1000);
        String id = postJob("门店促销", 2);
        backTo(main);
        // The posting's row opens the details, whose tab 1 manages the posting.
        clickInRow(main, "门店促销", R.id.all_job_recruitment_item_id);
        Activity details = next(main);
        selectTab(details, 1);
        View tab = shownTab(details);
        assertEquals("门店促销", text(tab, R.id.tv_job_management_title_name_id));
        assertEquals("招聘人数： 2人", text(tab, R.id.tv_number_of_recruits_id));
        assertEquals("上架中", text(tab, R.id.tv_workstatus_id));
        // Taking the posting down first asks for confirmation in a popup.
        click(tab.findViewById(R.id.arl_btn_operation_id));
        View popup = popup();
        click(popup.findViewById(R.id.tv_confirm_id));
        assertEquals("下架成功，可到已发布职位中重新编辑", lastToast());
        assertTrue(details.isFinishing());
        Store.Release job = backend().store().release(id);
        // workStatus 4, and the frozen money is returned, leaving 0.
        assertEquals(4, job.workStatus);
        assertEquals(0.0, backend().store().user(job.userId).frozenMoney, 0.001);
    }

    /** 我的 tab, then 已发布的职位. */
    private static Activity postsReleased(Activity main) {
        click(main, R.id.tab_my);
        // The link with id all_blacklist_id is the one that opens 已发布的职位, as the class check below
        // shows.
        click(shownTab(main).findViewById(R.id.all_blacklist_id));
        Activity posts = next(main);
        assertEquals(EPostsReleased.class, posts.getClass());
        return posts;
    }

    /** A taken-down posting opened from 已发布的职位. */
    private static Activity takenDown(Activity main, String id, String title) {
        enterprisePost("release/updateStatus", "releaseId", id, "workStatus", "4");
        Activity posts = postsReleased(main);
        clickInRow(posts, title, R.id.all_job_recruitment_item_id);
        Activity editorial = next(posts);
        assertEquals(EEditorialPosition.class, editorial.getClass());
        return editorial;
    }

    @Test
    public void editATakenDownJobKeepsItsHeadcountAndSex() {
        Activity main = enterprise(1000);
        String id = postJob("旧标题", 3);
        Activity editorial = takenDown(main, id, "旧标题");
        assertEquals("下架中", text(editorial, R.id.tv_workstatus_id));
        assertEquals("招聘人数： 3人", text(editorial, R.id.tv_number_of_recruits_id));
        // Editing finishes EEditorialPosition and opens the form filled from the posting,
        // headcount 3 included.
        click(editorial, R.id.arl_editorial_position_id);
        Activity form = next(editorial);
        assertTrue(editorial.isFinishing());
        assertEquals("3", text(form, R.id.et_number_of_people_address_id));
        type(form, R.id.et_company_title_id, "新标题");
        clickText(form, "传单派发");
        // Republishing updates the same releaseId rather than adding one: new title, same
        // headcount and sex, the labels chosen now, and workStatus back to 1.
        click(form, R.id.tv_submission_id);
        assertEquals("发布招聘成功,请注意求职消息", lastToast());
        Store.Release job = backend().store().release(id);
        assertEquals("新标题", job.title);
        assertEquals(3, job.workerNum);
        assertEquals(1, job.sex);
        assertEquals("[102]", job.labels.toString());
        assertEquals(1, job.workStatus);
    }

    @Test
    public void deleteATakenDownJob() {
        Activity main = enterprise(1000);
        String id = postJob("要删除的", 1);
        Activity editorial = takenDown(main, id, "要删除的");
        assertEquals(View.VISIBLE, editorial.findViewById(R.id.image_right).getVisibility());
        click(editorial, R.id.image_right);
        View popup = popup();
        assertEquals("你确定要删除该职位吗?", text(popup, R.id.tv_content_id));
        click(popup.findViewById(R.id.tv_confirm_id));
        assertTrue(editorial.isFinishing());
        assertNull(backend().store().release(id));
    }

    @Test
    public void postsReleasedAndCompletedWorkOpenTheScreenForEachStatus() {
        Activity main = enterprise(1000);
        String open = postJob("上架的", 1);
        String done = finishedJob("完成的", seeker("张三", 1));
        String down = postJob("下架的", 1);
        enterprisePost("release/updateStatus", "releaseId", down, "workStatus", "4");
        Activity posts = postsReleased(main);
        // Each status shows its own label and opens its own screen, passing the releaseId in the
        // intent's bundle.
        Object[][] rows = {{"上架的", "上架中", ERecruitmentDetails.class, open},
                {"完成的", "已完成", EWorkManagement.class, done}, {"下架的", "已下架", EEditorialPosition.class, down}};
        for (Object[] row : rows) {
            assertEquals(row[1], textInRow(posts, (String) row[0], R.id.tv_state_label_id));
            clickInRow(posts, (String) row[0], R.id.all_job_recruitment_item_id);
            // getNextStartedActivity takes the intent without launching it, so posts stays in
            // front for the next row.
            Intent started = shadowOf(posts).getNextStartedActivity();
            assertEquals(((Class<?>) row[2]).getName(), started.getComponent().getClassName());
            assertEquals(row[3], started.getBundleExtra("bundle").getString("releaseId"));
        }
        // main's 我的 tab is still the one shown, so its completed-work link opens ECompletedWork,
        // which in turn opens EWorkManagement.
        click(shownTab(main).findViewById(R.id.all_completed_work_id));
        Activity completed = next(main);
        assertEquals(ECompletedWork.class, completed.getClass());
        clickInRow(completed, "完成的", R.id.all_job_item_id);
        assertEquals(EWorkManagement.class, next(completed).getClass());
    }

    @Test
    public void myRecruitmentLoadsAPageAgainWhoseLoadFailedOffline() {
        Activity main = enterprise(10000);
        backend().store().user(GetSPUtils.getUserId()).memberId = 3;   // 黄金会员: 30 postings a month
        // 21 postings are one more than the first page of 20.
        for (int i = 1; i <= 21; i++) postJob("分页招聘" + i, 1);
        backTo(main);
        RecyclerView list = shownTab(main).findViewById(R.id.rv_u_home_list_id);
        assertEquals(20, list.getAdapter().getItemCount());
        SmartRefreshLayout layout = shownTab(main).findViewById(R.id.srl_refresh_Layout_id);
        offline(true);
        layout.autoLoadMore();   // the list scrolled to its end, offline
        settle();
        assertEquals("网络不可用,请检查网络", lastToast());
        offline(false);
        // The failed page is asked for again and brings the 21st posting, so the offline failure
        // did not move the page on.
        layout.autoLoadMore();
        settle();
        assertEquals(21, list.getAdapter().getItemCount());
    }

    @Test
    public void myRecruitmentLeftWhileItsListLoadsDropsTheAnswer() {
        Activity main = enterprise(1000);
        postJob("离开时加载", 1);
        backTo(main);
        ((SmartRefreshLayout) shownTab(main).findViewById(R.id.srl_refresh_Layout_id)).autoLoadMore();
        // main is left while the load-more request is out. Its answer comes after the screen is
        // destroyed and has to be dropped without an error.
        leave(main);
        settle();
        assertTrue(main.isDestroyed());
    }

    @Test
    public void jobManagementLeftDuringARefreshOrATakeDown() {
        Activity main = enterprise(1000);
        String id = postJob("离开的职位", 1);
        backTo(main);
        clickInRow(main, "离开的职位", R.id.all_job_recruitment_item_id);
        Activity details = next(main);
        selectTab(details, 1);
        pullToRefresh(details);
        // The looper is then run 300 ms so the delayed refresh step runs after the screen has been
        // left.
        leave(details);   // within the refresh's 300 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        settle();

        // The same posting is opened again from main in a new details screen.
        clickInRow(main, "离开的职位", R.id.all_job_recruitment_item_id);
        details = next(main);
        selectTab(details, 1);
        click(shownTab(details).findViewById(R.id.arl_btn_operation_id));
        // performClick confirms the take-down without waiting for its answer.
        popup().findViewById(R.id.tv_confirm_id).performClick();
        leave(details);   // before the take-down's answer
        settle();
        assertEquals("下架成功，可到已发布职位中重新编辑", lastToast());
        assertEquals(4, backend().store().release(id).workStatus);
    }
}
