package com.melvolor.worknet;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melvolor.worknet.userside.UserSideMain;
import com.melvolor.worknet.userside.uactivity.UJobDetails;
import com.melvolor.worknet.userside.uactivity.UMyNews;
import com.melvolor.worknet.userside.uactivity.UUserSearch;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.melvolor.worknet.AppDriver.click;
import static com.melvolor.worknet.AppDriver.lastToast;
import static com.melvolor.worknet.AppDriver.settle;
import static com.melvolor.worknet.AppDriver.viewWithText;
import static com.melvolor.worknet.JobSeekerDriver.find;
import static com.melvolor.worknet.JobSeekerDriver.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The job seeker's main screen and its home tab: the job list, its sort and filters, and where it leads. */
public class JobSeekerHomeTest extends AppTestBase {

    @Test
    public void tabsReloadOnReturnAndBackTwiceLeaves() {
        ActivityController<UserSideMain> controller = JobSeekerDriver.seeker();
        UserSideMain main = controller.get();
        RecyclerView list = main.findViewById(R.id.rv_u_home_list_id);
        String title = "理货员" + System.nanoTime();
        JobSeekerDriver.Company company = JobSeekerDriver.company();
        controller.pause().stop();
        company.post(title);
        controller.restart().start().resume();
        settle();
        assertEquals(0, find(list, R.id.tv_name_id, title));

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出" + main.getString(R.string.app_name), lastToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeListShowsJobsPagesAndRefreshes() {
        String stamp = String.valueOf(System.nanoTime());
        for (int c = 0; c < 7; c++) {
            JobSeekerDriver.Company company = JobSeekerDriver.company();
            for (int j = 0; j < 3; j++) company.post("理货" + stamp + "-" + (c * 3 + j));
        }
        UserSideMain main = JobSeekerDriver.seeker().get();
        RecyclerView list = main.findViewById(R.id.rv_u_home_list_id);
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("理货" + stamp + "-20", rowText(list, 0, R.id.tv_name_id));
        assertEquals("20.0", rowText(list, 0, R.id.tv_price_id));
        assertEquals("元/小时", rowText(list, 0, R.id.tv_moneyType_id));
        assertEquals("北京市北京市朝阳区人民路1号", rowText(list, 0, R.id.tv_address_id));
        assertEquals("促销员", rowText(list, 0, R.id.tv_label1_id));

        JobSeekerDriver.scrollToEnd(list);
        assertTrue(list.getAdapter().getItemCount() > 20);
        assertEquals(20, find(list, R.id.tv_name_id, "理货" + stamp + "-0"));

        JobSeekerDriver.company().post("理货" + stamp + "-new");
        JobSeekerDriver.pullToRefresh((SmartRefreshLayout) main.findViewById(R.id.srl_refresh_Layout_id));
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("理货" + stamp + "-new", rowText(list, 0, R.id.tv_name_id));
    }

    @Test
    public void sortBySalaryOrdersTheJobsOfThatPayType() {
        JobSeekerDriver.Company company = JobSeekerDriver.company();
        String top = "高薪" + System.nanoTime();
        String low = "低价" + System.nanoTime();
        company.post(top, "money", "999");
        company.post(low, "moneyType", "2", "money", "0.01", "goodsNum", "1");
        UserSideMain main = JobSeekerDriver.seeker().get();
        RecyclerView list = main.findViewById(R.id.rv_u_home_list_id);

        click(main, R.id.arl_pay_by_salary_id);
        PopupWindow salary = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pick(salary, 2);                                        // 计时工资最高
        assertFalse(salary.isShowing());
        assertEquals(top, rowText(list, 0, R.id.tv_name_id));
        for (int i = 1; i < Math.min(5, list.getAdapter().getItemCount()); i++) {
            assertEquals("元/小时", rowText(list, i, R.id.tv_moneyType_id));
            assertTrue(Double.parseDouble(rowText(list, i, R.id.tv_price_id))
                    <= Double.parseDouble(rowText(list, i - 1, R.id.tv_price_id)));
        }

        click(main, R.id.arl_pay_by_salary_id);                 // the same popup again, then closed by a second tap
        assertSame(salary, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertTrue(salary.isShowing());
        click(main, R.id.arl_pay_by_salary_id);
        assertFalse(salary.isShowing());
        click(main, R.id.arl_pay_by_salary_id);
        pick(salary, 1);                                        // 计件工资最低
        assertEquals(low, rowText(list, 0, R.id.tv_name_id));
        assertEquals("元/件", rowText(list, 0, R.id.tv_moneyType_id));
    }

    @Test
    public void hotWorkFilterShowsJobsOfTheChosenLabelsAndResets() {
        JobSeekerDriver.Company company = JobSeekerDriver.company();
        String carpenter = "木工活" + System.nanoTime();
        String promoter = "促销活" + System.nanoTime();
        company.post(carpenter, "label", "601");
        company.post(promoter, "label", "101");
        UserSideMain main = JobSeekerDriver.seeker().get();
        RecyclerView list = main.findViewById(R.id.rv_u_home_list_id);

        click(main, R.id.arl_hot_work_id);
        View hotWork = AppDriver.popup();
        click(viewWithText(hotWork, "木工"));
        click(hotWork.findViewById(R.id.arl_my_registration_id));
        assertTrue(find(list, R.id.tv_name_id, carpenter) >= 0);
        assertEquals(-1, find(list, R.id.tv_name_id, promoter));
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = JobSeekerDriver.row(list, i);
            assertNotNull(viewWithText(row, "木工"));
        }

        click(main, R.id.arl_hot_work_id);
        click(hotWork.findViewById(R.id.arl_collection_position_id));    // 重置
        assertEquals(0, find(list, R.id.tv_name_id, promoter));
    }

    @Test
    public void latestDropsTheSortAndTheLabelFilter() {
        JobSeekerDriver.Company company = JobSeekerDriver.company();
        String carpenter = "木工活" + System.nanoTime();
        company.post(carpenter, "label", "601", "money", "998");
        UserSideMain main = JobSeekerDriver.seeker().get();
        RecyclerView list = main.findViewById(R.id.rv_u_home_list_id);
        click(main, R.id.arl_hot_work_id);
        View hotWork = AppDriver.popup();
        click(viewWithText(hotWork, "木工"));
        click(hotWork.findViewById(R.id.arl_my_registration_id));
        click(main, R.id.arl_pay_by_salary_id);
        pick(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), 3);    // 计时工资最低
        String newest = "最新" + System.nanoTime();
        company.post(newest, "label", "101");

        click(main, R.id.arl_latest_release_id);
        assertEquals(newest, rowText(list, 0, R.id.tv_name_id));
        assertEquals(carpenter, rowText(list, 1, R.id.tv_name_id));
    }

    @Test
    public void homeOpensAJobTheSearchAndTheMessages() {
        String title = "理货员" + System.nanoTime();
        String releaseId = JobSeekerDriver.company().post(title);
        UserSideMain main = JobSeekerDriver.seeker().get();
        RecyclerView list = main.findViewById(R.id.rv_u_home_list_id);
        JobSeekerDriver.open(list, R.id.tv_name_id, title, R.id.all_job_item_id);
        Intent job = shadowOf(main).getNextStartedActivity();
        assertEquals(UJobDetails.class.getName(), job.getComponent().getClassName());
        assertEquals(releaseId, job.getBundleExtra("bundle").getString("releaseId"));
        click(main, R.id.tv_back);
        assertEquals(UUserSearch.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.image_right);
        assertEquals(UMyNews.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps the salary popup's option at position. */
    private static void pick(PopupWindow salary, int position) {
        ListView options = salary.getContentView().findViewById(R.id.lv_salary_type_id);
        options.performItemClick(options.getAdapter().getView(position, null, options), position, position);
        settle();
    }
}
