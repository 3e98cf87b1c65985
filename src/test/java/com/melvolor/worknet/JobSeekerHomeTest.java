package com.melvolor.worknet;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melvolor.worknet.userside.UserSideMain;
import com.melvolor.worknet.userside.uactivity.UMyNews;
import com.melvolor.worknet.userside.uactivity.UUserSearch;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.melvolor.worknet.AppDriver.click;
import static com.melvolor.worknet.AppDriver.settle;
import static com.melvolor.worknet.AppDriver.viewWithText;
import static com.melvolor.worknet.JobSeekerDriver.company;
import static com.melvolor.worknet.JobSeekerDriver.find;
import static com.melvolor.worknet.JobSeekerDriver.rowText;
import static com.melvolor.worknet.JobSeekerDriver.unique;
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
        String title = unique("理货员");
        JobSeekerDriver.Company company = company();
        controller.pause().stop();
        company.post(title);
        controller.restart().start().resume();
        settle();
        assertEquals(0, find(home(main), R.id.tv_name_id, title));

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出" + main.getString(R.string.app_name), AppDriver.lastToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeListShowsJobsPagesAndRefreshes() {
        String prefix = unique("理货") + "-";
        JobSeekerDriver.postMany(prefix, 21);
        UserSideMain main = JobSeekerDriver.seeker().get();
        RecyclerView list = home(main);
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals(prefix + 20, rowText(list, 0, R.id.tv_name_id));
        assertEquals("20.0元/小时", rowText(list, 0, R.id.tv_price_id) + rowText(list, 0, R.id.tv_moneyType_id));
        assertEquals("北京市北京市朝阳区人民路1号", rowText(list, 0, R.id.tv_address_id));
        assertEquals("促销员", rowText(list, 0, R.id.tv_label1_id));

        JobSeekerDriver.scrollToEnd(list);
        assertEquals(20, find(list, R.id.tv_name_id, prefix + 0));
        company().post(prefix + "new");
        JobSeekerDriver.pullToRefresh(main);
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals(prefix + "new", rowText(list, 0, R.id.tv_name_id));
    }

    @Test
    public void sortBySalaryOrdersTheJobsOfThatPayType() {
        JobSeekerDriver.Company company = company();
        String top = company.post(unique("高薪"), "money", "999");
        String low = company.post(unique("低价"), "moneyType", "2", "money", "0.01", "goodsNum", "1");
        UserSideMain main = JobSeekerDriver.seeker().get();
        RecyclerView list = home(main);
        PopupWindow salary = salaryPopup(main);
        pick(salary, 2);                                        // 计时工资最高
        assertFalse(salary.isShowing());
        assertEquals(top, released(main, list));
        for (int i = 1; i < Math.min(5, list.getAdapter().getItemCount()); i++) {
            assertEquals("元/小时", rowText(list, i, R.id.tv_moneyType_id));
            assertTrue(Double.parseDouble(rowText(list, i, R.id.tv_price_id))
                    <= Double.parseDouble(rowText(list, i - 1, R.id.tv_price_id)));
        }
        assertSame(salary, salaryPopup(main));                  // the same popup shows again, a second tap closes it
        assertTrue(salary.isShowing());
        click(main, R.id.arl_pay_by_salary_id);
        assertFalse(salary.isShowing());
        pick(salaryPopup(main), 1);                             // 计件工资最低
        assertEquals(low, released(main, list));
    }

    @Test
    public void hotWorkFilterShowsJobsOfTheChosenLabelsAndResets() {
        JobSeekerDriver.Company company = company();
        String carpenter = unique("木工活");
        String promoter = unique("促销活");
        company.post(carpenter, "label", "601");
        company.post(promoter, "label", "101");
        UserSideMain main = JobSeekerDriver.seeker().get();
        RecyclerView list = home(main);
        View hotWork = filterBy(main, "木工");
        assertTrue(find(list, R.id.tv_name_id, carpenter) >= 0);
        assertEquals(-1, find(list, R.id.tv_name_id, promoter));
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            assertNotNull(viewWithText(JobSeekerDriver.row(list, i), "木工"));

        click(main, R.id.arl_hot_work_id);
        click(hotWork.findViewById(R.id.arl_collection_position_id));    // 重置
        assertEquals(0, find(list, R.id.tv_name_id, promoter));
    }

    @Test
    public void latestDropsTheSortAndTheLabelFilter() {
        JobSeekerDriver.Company company = company();
        String carpenter = unique("木工活");
        company.post(carpenter, "label", "601", "money", "998");
        UserSideMain main = JobSeekerDriver.seeker().get();
        filterBy(main, "木工");
        pick(salaryPopup(main), 3);                             // 计时工资最低
        String newest = unique("最新");
        company.post(newest);
        click(main, R.id.arl_latest_release_id);
        assertEquals(newest, rowText(home(main), 0, R.id.tv_name_id));
        assertEquals(carpenter, rowText(home(main), 1, R.id.tv_name_id));
    }

    @Test
    public void homeOpensAJobTheSearchAndTheMessages() {
        String title = unique("理货员");
        String releaseId = company().post(title);
        UserSideMain main = JobSeekerDriver.seeker().get();
        JobSeekerDriver.open(home(main), title);
        assertEquals(releaseId, JobSeekerDriver.startedJob(main));
        click(main, R.id.tv_back);
        assertEquals(UUserSearch.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.image_right);
        assertEquals(UMyNews.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static RecyclerView home(UserSideMain main) {
        return main.findViewById(R.id.rv_u_home_list_id);
    }

    /** The releaseId of the list's first job, as opening it passes it on. */
    private static String released(UserSideMain main, RecyclerView list) {
        click(JobSeekerDriver.row(list, 0).findViewById(R.id.all_job_item_id));
        return JobSeekerDriver.startedJob(main);
    }

    private static PopupWindow salaryPopup(UserSideMain main) {
        click(main, R.id.arl_pay_by_salary_id);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the salary popup's option at position. */
    private static void pick(PopupWindow salary, int position) {
        ListView options = salary.getContentView().findViewById(R.id.lv_salary_type_id);
        options.performItemClick(options.getAdapter().getView(position, null, options), position, position);
        settle();
    }

    /** Picks the hot-work label in its popup and confirms; returns the popup's view. */
    private static View filterBy(UserSideMain main, String label) {
        click(main, R.id.arl_hot_work_id);
        View hotWork = AppDriver.popup();
        click(viewWithText(hotWork, label));
        click(hotWork.findViewById(R.id.arl_my_registration_id));
        return hotWork;
    }
}
