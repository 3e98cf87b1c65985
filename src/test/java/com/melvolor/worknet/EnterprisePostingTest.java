package com.melvolor.worknet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import android.support.design.widget.TabLayout;

import com.melvolor.worknet.enterpriseend.eactivity.ECompletedWork;
import com.melvolor.worknet.enterpriseend.eactivity.EEditorialPosition;
import com.melvolor.worknet.enterpriseend.eactivity.EPostsReleased;
import com.melvolor.worknet.enterpriseend.eactivity.EProvinceCityCounty;
import com.melvolor.worknet.enterpriseend.eactivity.ERecruitmentDetails;
import com.melvolor.worknet.enterpriseend.eactivity.EReleaseRecruitment;
import com.melvolor.worknet.enterpriseend.eactivity.EWorkManagement;

import org.junit.Test;

import backend.Store;

import static com.melvolor.worknet.AppDriver.backend;
import static com.melvolor.worknet.AppDriver.click;
import static com.melvolor.worknet.AppDriver.clickText;
import static com.melvolor.worknet.AppDriver.lastToast;
import static com.melvolor.worknet.AppDriver.next;
import static com.melvolor.worknet.AppDriver.type;
import static com.melvolor.worknet.EnterpriseDriver.day;
import static com.melvolor.worknet.EnterpriseDriver.pickDate;
import static com.melvolor.worknet.EnterpriseDriver.pickTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Posting jobs: publish with the pickers, the refusals, edit, take down, delete, and the lists of postings. */
public class EnterprisePostingTest extends AppTestBase {

    @Test
    public void publishAJobWithThePickersFreezesItsWagesAndListsIt() {
        Activity main = EnterpriseDriver.enterprise(1000);
        click(EnterpriseDriver.shownTab(main).findViewById(R.id.image_right2));
        Activity form = next(main);
        assertEquals(EReleaseRecruitment.class, form.getClass());
        type(form, R.id.et_company_title_id, "超市促销");
        click(form, R.id.et_selection_site_id);
        Activity place = next(form);
        assertEquals(EProvinceCityCounty.class, place.getClass());
        for (String name : new String[]{"上海市", "上海市", "浦东新区"})
            EnterpriseDriver.clickInRow(place, name, R.id.all_province_city_county_item_id);
        assertTrue(place.isFinishing());
        shadowOf(form).receiveResult(place.getIntent(), shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        assertEquals("上海市上海市浦东新区", AppDriver.text(form, R.id.et_selection_site_id));
        type(form, R.id.et_detailed_address_id, "世纪大道8号");
        click(form, R.id.tv_male_id);
        click(form, R.id.tv_pay_for_time_id);
        type(form, R.id.et_salary_amount_id, "25");
        type(form, R.id.et_number_of_people_address_id, "2");
        pickDate(form, R.id.tv_start_time_id, day(2));
        pickDate(form, R.id.tv_end_time_id, day(3));
        pickTime(form, R.id.tv_morning_begins_time_id, 9, 0);
        pickTime(form, R.id.tv_morning_end_time_id, 11, 1);
        pickTime(form, R.id.tv_afternoon_begins_time_id, 1, 0);
        pickTime(form, R.id.tv_end_of_afternoon_time_id, 6, 0);
        assertEquals("11:30", AppDriver.text(form, R.id.tv_morning_end_time_id));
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
        assertEquals("13:00", job.aftBeginTime);
        // 2 days of 2.5 + 5 hours = 15 hours x 25 元 x 2 workers
        assertEquals(750.0, job.frozen, 0.001);
        assertEquals(750.0, backend().store().user(job.userId).frozenMoney, 0.001);

        EnterpriseDriver.backTo(main);
        View row = EnterpriseDriver.row(main, "超市促销");
        assertEquals("上海市上海市浦东新区世纪大道8号", AppDriver.text(row, R.id.tv_address_id));
        assertEquals("元/小时", AppDriver.text(row, R.id.tv_day_company_id));
        click(row.findViewById(R.id.all_job_recruitment_item_id));
        Activity details = next(main);
        assertEquals(ERecruitmentDetails.class, details.getClass());
        assertEquals(job.releaseId, ((ERecruitmentDetails) details).releaseId);
    }

    @Test
    public void eachMissingOrWrongFieldIsRefusedWithItsMessage() {
        Activity main = EnterpriseDriver.enterprise(1000);
        click(EnterpriseDriver.shownTab(main).findViewById(R.id.image_right2));
        Activity form = next(main);
        refused(form, "请输入职位");
        type(form, R.id.et_company_title_id, "促销");
        refused(form, "请选择地点");
        type(form, R.id.et_selection_site_id, "北京市北京市海淀区");   // typed, not picked: no place codes
        refused(form, "请输入详细地址");
        type(form, R.id.et_detailed_address_id, "中关村");
        refused(form, "请先填写薪资");
        String[][] steps = {
                {"" + R.id.et_salary_amount_id, "0", "薪资不能小于等于零"},
                {"" + R.id.et_salary_amount_id, "2元", "薪资输入格式不正确"},
                {"" + R.id.et_salary_amount_id, "20", "请输入人数"},
                {"" + R.id.et_number_of_people_address_id, "0", "人数不能小于等于零"},
                {"" + R.id.et_number_of_people_address_id, "2", "请选择开始日期"},
                {"" + R.id.tv_start_time_id, day(0), "请选择结束日期"},
                {"" + R.id.tv_end_time_id, day(1), "开始日期必须大于当前日期"},
                {"" + R.id.tv_start_time_id, day(2), "结束日期必须大于开始日期"},
                {"" + R.id.tv_end_time_id, day(2), "请选择上午开始时间"},
                {"" + R.id.tv_morning_begins_time_id, "09:00", "请选择上午结束时间"},
                {"" + R.id.tv_morning_end_time_id, "08:00", "请选择下午开始时间"},
                {"" + R.id.tv_afternoon_begins_time_id, "14:00", "请选择下午结束时间"},
                {"" + R.id.tv_end_of_afternoon_time_id, "13:00", "上午结束时间必须大于上午开始时间"},
                {"" + R.id.tv_morning_end_time_id, "11:00", "下午结束时间必须大于下午开始时间"},
                {"" + R.id.tv_end_of_afternoon_time_id, "17:00", "请在职位标签下面展示标签中选择一到两个标签"}};
        for (String[] step : steps) {
            type(form, Integer.parseInt(step[0]), step[1]);
            refused(form, step[2]);
        }
        for (String label : new String[]{"促销员", "传单派发", "地推"}) clickText(form, label);
        assertEquals("最多选择二个求职意向", lastToast());
        refused(form, "请输入工作内容");
        type(form, R.id.et_job_content_id, "促销");
        refused(form, "请输入工作要求");
        type(form, R.id.et_job_requirements_id, "无");
        refused(form, "请重新选择地点");
        click(form, R.id.tv_payment_by_piecework_id);
        assertEquals("1", AppDriver.text(form, R.id.et_number_of_people_address_id));
        refused(form, "请输入总件数");
        assertTrue(backend().store().releases.isEmpty() || !backend().store().releases.get(
                backend().store().releases.size() - 1).userId.equals(com.melvolor.publiclibrary.commonutils.GetSPUtils.getUserId()));
    }

    private static void refused(Activity form, String message) {
        click(form, R.id.tv_submission_id);
        assertEquals(message, lastToast());
        assertTrue(!form.isFinishing());
    }

    @Test
    public void shortBalanceAndUsedUpPostingsOfferRechargeAndMembership() {
        Activity main = EnterpriseDriver.enterprise(100);
        click(EnterpriseDriver.shownTab(main).findViewById(R.id.image_right2));
        Activity form = next(main);
        type(form, R.id.et_company_title_id, "理货");
        click(form, R.id.et_selection_site_id);
        Activity place = next(form);
        for (String name : new String[]{"北京市", "北京市", "东城区"})
            EnterpriseDriver.clickInRow(place, name, R.id.all_province_city_county_item_id);
        shadowOf(form).receiveResult(place.getIntent(), shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        int[] ids = {R.id.et_detailed_address_id, R.id.et_salary_amount_id, R.id.et_number_of_people_address_id,
                R.id.tv_start_time_id, R.id.tv_end_time_id, R.id.tv_morning_begins_time_id, R.id.tv_morning_end_time_id,
                R.id.tv_afternoon_begins_time_id, R.id.tv_end_of_afternoon_time_id, R.id.et_job_content_id,
                R.id.et_job_requirements_id};
        String[] values = {"东四", "15", "1", day(1), day(1), "08:00", "12:00", "13:00", "17:00", "理货", "细心"};
        for (int i = 0; i < ids.length; i++) type(form, ids[i], values[i]);
        clickText(form, "促销员");
        click(form, R.id.tv_submission_id);   // 8 hours x 15 元 = 120 元 to freeze, 100 in the wallet
        View popup = AppDriver.popup();
        assertEquals("余额不足", AppDriver.text(popup, R.id.tv_tips_title_id));
        click(popup.findViewById(R.id.tv_confirm_id));
        assertEquals("EMyWallet", shadowOf(form).getNextStartedActivity().getComponent().getShortClassName()
                .replaceAll(".*\\.", ""));

        backend().store().userByPhone(com.melvolor.publiclibrary.commonutils.GetSPUtils.getUserPhone()).money = 1000;
        for (int i = 0; i < 3; i++) EnterpriseDriver.postJob("已发布" + i, 1);
        click(form, R.id.tv_submission_id);
        popup = AppDriver.popup();
        assertEquals("您当月的招聘次数已用完，开通会员以获取更多招聘次数", AppDriver.text(popup, R.id.tv_content_id));
        click(popup.findViewById(R.id.tv_confirm_id));
        Intent members = shadowOf(form).getNextStartedActivity();
        assertTrue(members.getComponent().getClassName().endsWith("EEnterpriseMembers"));
        assertEquals(3, backend().store().userByPhone(com.melvolor.publiclibrary.commonutils.GetSPUtils.getUserPhone())
                .postTimes.size());
    }

    @Test
    public void jobManagementShowsThePostingAndTakesItOffTheShelf() {
        Activity main = EnterpriseDriver.enterprise(1000);
        String id = EnterpriseDriver.postJob("门店促销", 2);
        EnterpriseDriver.backTo(main);
        EnterpriseDriver.clickInRow(main, "门店促销", R.id.all_job_recruitment_item_id);
        Activity details = next(main);
        ((TabLayout) details.findViewById(R.id.tabLayout)).getTabAt(1).select();
        AppDriver.settle();
        View tab = EnterpriseDriver.shownTab(details);
        assertEquals("门店促销", AppDriver.text(tab, R.id.tv_job_management_title_name_id));
        assertEquals("20.0元/小时", AppDriver.text(tab, R.id.tv_price_id));
        assertEquals("招聘人数： 2人", AppDriver.text(tab, R.id.tv_number_of_recruits_id));
        assertEquals("性别： 男", AppDriver.text(tab, R.id.tv_sex_id));
        assertEquals("上架中", AppDriver.text(tab, R.id.tv_workstatus_id));
        click(tab.findViewById(R.id.arl_btn_operation_id));
        View popup = AppDriver.popup();
        assertEquals("温馨提示", AppDriver.text(popup, R.id.tv_tips_title_id));
        click(popup.findViewById(R.id.tv_confirm_id));
        assertEquals("下架成功，可到已发布职位中重新编辑", lastToast());
        assertTrue(details.isFinishing());
        Store.Release job = backend().store().release(id);
        assertEquals(4, job.workStatus);
        assertEquals(0.0, backend().store().user(job.userId).frozenMoney, 0.001);
    }

    /** 我的 tab, then 已发布的职位. */
    private static Activity postsReleased(Activity main) {
        click(main, R.id.tab_my);
        click(EnterpriseDriver.shownTab(main).findViewById(R.id.all_blacklist_id));
        Activity posts = next(main);
        assertEquals(EPostsReleased.class, posts.getClass());
        return posts;
    }

    @Test
    public void editATakenDownJobKeepsItsHeadcountAndSex() {
        Activity main = EnterpriseDriver.enterprise(1000);
        String id = EnterpriseDriver.postJob("旧标题", 3);
        EnterpriseDriver.enterprisePost("release/updateStatus", "releaseId", id, "workStatus", "4");
        Activity posts = postsReleased(main);
        EnterpriseDriver.clickInRow(posts, "旧标题", R.id.all_job_recruitment_item_id);
        Activity editorial = next(posts);
        assertEquals(EEditorialPosition.class, editorial.getClass());
        assertEquals("下架中", AppDriver.text(editorial, R.id.tv_workstatus_id));
        assertEquals("招聘人数： 3人", AppDriver.text(editorial, R.id.tv_number_of_recruits_id));
        click(editorial, R.id.arl_editorial_position_id);
        Activity form = next(editorial);
        assertTrue(editorial.isFinishing());
        assertEquals("3", AppDriver.text(form, R.id.et_number_of_people_address_id));
        type(form, R.id.et_company_title_id, "新标题");
        clickText(form, "传单派发");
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
        Activity main = EnterpriseDriver.enterprise(1000);
        String id = EnterpriseDriver.postJob("要删除的", 1);
        EnterpriseDriver.enterprisePost("release/updateStatus", "releaseId", id, "workStatus", "4");
        Activity posts = postsReleased(main);
        EnterpriseDriver.clickInRow(posts, "要删除的", R.id.all_job_recruitment_item_id);
        Activity editorial = next(posts);
        assertEquals(View.VISIBLE, editorial.findViewById(R.id.image_right).getVisibility());
        click(editorial, R.id.image_right);
        View popup = AppDriver.popup();
        assertEquals("你确定要删除该职位吗?", AppDriver.text(popup, R.id.tv_content_id));
        click(popup.findViewById(R.id.tv_confirm_id));
        assertTrue(editorial.isFinishing());
        assertNull(backend().store().release(id));
    }

    @Test
    public void postsReleasedAndCompletedWorkOpenTheScreenForEachStatus() {
        Activity main = EnterpriseDriver.enterprise(1000);
        EnterpriseDriver.Seeker worker = EnterpriseDriver.seeker("张三", 1);
        String open = EnterpriseDriver.postJob("上架的", 1);
        String done = EnterpriseDriver.finishedJob("完成的", worker);
        String down = EnterpriseDriver.postJob("下架的", 1);
        EnterpriseDriver.enterprisePost("release/updateStatus", "releaseId", down, "workStatus", "4");
        Activity posts = postsReleased(main);
        Object[][] rows = {{"上架的", "上架中", ERecruitmentDetails.class, open}, {"完成的", "已完成", EWorkManagement.class, done},
                {"下架的", "已下架", EEditorialPosition.class, down}};
        for (Object[] row : rows) {
            assertEquals(row[1], EnterpriseDriver.textInRow(posts, (String) row[0], R.id.tv_state_label_id));
            EnterpriseDriver.clickInRow(posts, (String) row[0], R.id.all_job_recruitment_item_id);
            Intent started = shadowOf(posts).getNextStartedActivity();
            assertEquals(((Class<?>) row[2]).getName(), started.getComponent().getClassName());
            assertEquals(row[3], started.getBundleExtra("bundle").getString("releaseId"));
        }
        click(EnterpriseDriver.shownTab(main).findViewById(R.id.all_completed_work_id));
        Activity completed = next(main);
        assertEquals(ECompletedWork.class, completed.getClass());
        EnterpriseDriver.layout(completed);
        assertNull(AppDriver.viewWithText(completed.getWindow().getDecorView(), "上架的"));
        EnterpriseDriver.clickInRow(completed, "完成的", R.id.all_job_item_id);
        assertEquals(EWorkManagement.class, next(completed).getClass());
    }
}
