/*
 * Robolectric tests that drive the job seeker's main screen the way a user would. Each test posts
 * jobs through a company account, opens the main activity with seeker(), taps views and settles
 * pending work, then checks list rows, toasts and the activities that were started. The private
 * helpers chain together: search opens the search screen from the title bar, enter types a keyword
 * and presses Enter, searchFor follows on to the result screen, and history reads the history grid
 * back as one comma-joined string. salaryPopup reads the most recently shown popup, so it only
 * works right after the click that shows it.
 */
package com.melvolor.worknet;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melvolor.worknet.userside.UserSideMain;
import com.melvolor.worknet.userside.uactivity.UMyNews;
import com.melvolor.worknet.userside.uactivity.USearchResult;
import com.melvolor.worknet.userside.uactivity.UUserSearch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.melvolor.worknet.AppDriver.answered;
import static com.melvolor.worknet.AppDriver.click;
import static com.melvolor.worknet.AppDriver.clickText;
import static com.melvolor.worknet.AppDriver.next;
import static com.melvolor.worknet.AppDriver.settle;
import static com.melvolor.worknet.AppDriver.text;
import static com.melvolor.worknet.AppDriver.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The job seeker's main screen, its home tab (the job list, its sort and filters) and the search with its history. */
public class JobSeekerHomeTest extends JobSeekerDriver {

    @Test
    public void tabsReloadOnReturnAndBackTwiceLeaves() {
        ActivityController<UserSideMain> controller = seeker();
        UserSideMain main = controller.get();
        String title = unique("理货员");
        Company company = company();
        // The job is posted while the screen is stopped, so finding it at row 0 after the restart
        // shows that returning to the screen reloads the home list.
        controller.pause().stop();
        company.post(title);
        controller.restart().start().resume();
        settle();
        assertEquals(0, find(home(main), R.id.tv_name_id, title));

        // The same ACTION_DOWN event is sent twice: the first press only shows the toast and keeps
        // the activity, and the second one finishes it.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出" + main.getString(R.string.app_name), AppDriver.lastToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void listAnswersArrivingAfterTheMainScreenIsLeftAreDropped() {
        ActivityController<UserSideMain> controller = seeker();
        UserSideMain main = controller.get();
        // The home tab view is kept from before the tab switch, so clicking it later reloads the
        // home list from another tab.
        View homeTab = main.findViewById(R.id.arl_latest_release_id);
        click(main, R.id.tab_delivery);
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();    // the 投递 list reloads
        homeTab.performClick();                                                  // 最新: the home list reloads
        // The activity is destroyed before settle, so the answers to both reloads arrive after the
        // screen is gone; the test passes as long as settle does not throw.
        controller.pause().stop().destroy();
        settle();
        assertTrue(main.isDestroyed());
    }

    @Test
    public void homeListShowsJobsPagesAndRefreshes() {
        String prefix = unique("理货") + "-";
        // Posting 21 jobs makes one more than the 20 rows the first page shows, so a second page
        // exists.
        postMany(prefix, 21);
        UserSideMain main = seeker().get();
        RecyclerView list = home(main);
        assertEquals(20, count(list));
        // The last job posted, index 20, comes first, so the list is newest first.
        assertEquals(prefix + 20, rowText(list, 0, R.id.tv_name_id));
        assertEquals("20.0元/小时", rowText(list, 0, R.id.tv_price_id) + rowText(list, 0, R.id.tv_moneyType_id));
        assertEquals("北京市北京市朝阳区人民路1号", rowText(list, 0, R.id.tv_address_id));
        assertEquals("促销员", rowText(list, 0, R.id.tv_label1_id));

        // With the network off, reaching the end asks for page 2 and fails with the toast instead
        // of adding rows.
        AppDriver.offline(true);
        scrollToEnd(list);                                  // the next page fails: no network
        assertEquals("网络不可用,请检查网络", AppDriver.lastToast());
        AppDriver.offline(false);
        // Scrolling up before scrolling to the end again gives the list a fresh reach of its end,
        // so page 2 is requested again; row 20 then holds prefix+0, the oldest job.
        list.scrollBy(0, -1000);
        scrollToEnd(list);
        assertEquals(20, find(list, R.id.tv_name_id, prefix + 0));
        company().post(prefix + "new");
        pullToRefresh(main);
        // After a pull-to-refresh the list is back to 20 rows with the new job on top, so a
        // refresh replaces the rows rather than appending to them.
        assertEquals(20, count(list));
        assertEquals(prefix + "new", rowText(list, 0, R.id.tv_name_id));
    }

    @Test
    public void sortBySalaryOrdersTheJobsOfThatPayType() {
        Company company = company();
        // post takes field overrides as key/value pairs and returns the releaseId; 999 makes this
        // the best-paid job of the default hourly pay type.
        String top = company.post(unique("高薪"), "money", "999");
        // moneyType 2 with a money of 0.01 makes this the cheapest job of that other pay type.
        String low = company.post(unique("低价"), "moneyType", "2", "money", "0.01", "goodsNum", "1");
        UserSideMain main = seeker().get();
        RecyclerView list = home(main);
        PopupWindow salary = salaryPopup(main);
        // Option 2 sorts hourly jobs by highest pay, and picking an option closes the popup.
        pick(salary, 2);                                        // 计时工资最高
        assertFalse(salary.isShowing());
        assertEquals(top, released(main, list));
        // Checks at most the first five rows: each is hourly and pays no more than the row above
        // it.
        for (int i = 1; i < Math.min(5, count(list)); i++) {
            assertEquals("元/小时", rowText(list, i, R.id.tv_moneyType_id));
            assertTrue(Double.parseDouble(rowText(list, i, R.id.tv_price_id))
                    <= Double.parseDouble(rowText(list, i - 1, R.id.tv_price_id)));
        }
        assertSame(salary, salaryPopup(main));                  // the same popup shows again, a second tap closes it
        assertTrue(salary.isShowing());
        // Tapping the salary button while the popup is showing closes it.
        click(main, R.id.arl_pay_by_salary_id);
        assertFalse(salary.isShowing());
        // Option 1 sorts piece-rate jobs by lowest pay, so the 0.01 job comes first.
        pick(salaryPopup(main), 1);                             // 计件工资最低
        assertEquals(low, released(main, list));
    }

    @Test
    public void hotWorkFilterShowsJobsOfTheChosenLabelsResetsAndLatestDropsIt() {
        Company company = company();
        String carpenter = unique("木工活");
        String promoter = unique("促销活");
        // The two jobs get different label codes, and the filter below picks only the 木工 label.
        company.post(carpenter, "label", "601", "money", "998");
        company.post(promoter, "label", "101");
        UserSideMain main = seeker().get();
        RecyclerView list = home(main);
        View hotWork = filterBy(main, "木工");
        assertTrue(find(list, R.id.tv_name_id, carpenter) >= 0);
        assertEquals(-1, find(list, R.id.tv_name_id, promoter));
        // Every row left after filtering shows the 木工 label text somewhere in its view.
        for (int i = 0; i < count(list); i++)
            assertNotNull(viewWithText(row(list, i), "木工"));

        click(main, R.id.arl_hot_work_id);
        // After the reset the unfiltered list is back, with the promoter job (posted last) on top.
        click(hotWork.findViewById(R.id.arl_collection_position_id));    // 重置
        assertEquals(0, find(list, R.id.tv_name_id, promoter));
        filterBy(main, "木工");
        pick(salaryPopup(main), 3);                                      // 计时工资最低
        // Tapping 最新 clears both the label filter and the salary sort, so the two jobs are back in
        // newest-first order: promoter, then carpenter.
        click(main, R.id.arl_latest_release_id);                         // 最新: no label, no sort
        assertEquals(promoter + "|" + carpenter, rowText(list, 0, R.id.tv_name_id) + "|" + rowText(list, 1, R.id.tv_name_id));
    }

    @Test
    public void homeOpensAJobTheSearchAndTheMessages() {
        String title = unique("理货员");
        String releaseId = company().post(title);
        UserSideMain main = seeker().get();
        // Tapping the row whose title matches opens the detail screen, and its intent carries that
        // job's releaseId.
        open(home(main), title);
        assertEquals(releaseId, startedJob(main));
        search(main);
        // The right-hand title bar icon opens the messages screen.
        click(main, R.id.image_right);
        assertEquals(UMyNews.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTypedKeywordIsKeptOnceInTheHistoryAndListsTheMatchingJobs() {
        String word = unique("搬运");
        // The keyword is unique and only this job contains it, so the search matches exactly one
        // row even though the title has an extra character.
        String releaseId = company().post(word + "工");
        company().post(unique("理货员"));
        UserSideMain main = seeker().get();
        Activity result = searchFor(main, word);
        assertEquals(USearchResult.class, result.getClass());
        assertEquals(word, text(result, R.id.tv_title_bar));
        RecyclerView list = result.findViewById(R.id.rv_u_home_list_id);
        assertEquals(1, count(list));
        tapRow(list, 0);
        assertEquals(releaseId, startedJob(result));
        // Searching the same word a second time must not add a second history entry.
        searchFor(main, word);
        assertEquals(word, history(search(main)));
    }

    @Test
    public void resultsReloadedOnReturnWhileTheNextPageLoadsAreListedOnce() {
        String word = unique("搬运");
        postMany(word + "-", 21);
        UserSideMain main = seeker().get();
        // enter returns the search screen, and the intent it started is the one for the results
        // screen.
        Intent results = shadowOf(enter(main, word)).getNextStartedActivity();
        // This first results screen is destroyed right after creation, so the answer to its first
        // request arrives after it is gone.
        Robolectric.buildActivity(USearchResult.class, results).create().destroy();
        settle();                                   // results that come after the user left them are dropped
        ActivityController<USearchResult> controller = Robolectric.buildActivity(USearchResult.class, results).setup();
        settle();
        RecyclerView list = controller.get().findViewById(R.id.rv_u_home_list_id);
        assertEquals(20, count(list));
        // Resuming asks for page 1 again; scrolling to the end before that answer is shown then
        // asks for page 2 too.
        controller.pause().resume();                // back from a job: page 1 loads again,
        answered();
        list.scrollBy(0, 1000000);                  // and the user scrolls to the end before it is shown
        settle();
        // Exactly 21 rows after both answers means the page-1 reload did not add its rows on top
        // of the ones already listed.
        assertEquals(21, count(list));
        assertEquals(word + "-20", rowText(list, 0, R.id.tv_name_id));
        assertEquals(word + "-0", rowText(list, 20, R.id.tv_name_id));
    }

    @Test
    public void aHotLabelOrAHistoryEntrySearchesAndTheHistoryClears() {
        String title = unique("木工");
        company().post(title, "label", "601");
        UserSideMain main = seeker().get();
        Activity search = search(main);
        // Tapping a hot label on the search screen searches for that label's text.
        clickText(search, "木工");
        Activity result = next(search);
        assertEquals("木工", text(result, R.id.tv_title_bar));
        assertEquals(title, rowText((RecyclerView) result.findViewById(R.id.rv_u_home_list_id), 0, R.id.tv_name_id));
        search = search(main);
        clickText(search, "保洁");
        assertEquals("保洁", text(next(search), R.id.tv_title_bar));
        search = search(main);
        // History is newest first: 保洁 was searched after 木工.
        assertEquals("保洁,木工", history(search));
        GridView grid = search.findViewById(R.id.rv_historical_search_id);
        // getView builds the grid row at position 1, which is 木工, and tapping its text searches
        // for it.
        click(grid.getAdapter().getView(1, null, grid).findViewById(R.id.tv_gv_type_name_id));    // 木工
        assertEquals("木工", text(next(search), R.id.tv_title_bar));

        search = search(main);
        click(search, R.id.iv_deleteData_id);
        // The history is checked on the same screen and again after reopening search, so the clear
        // is kept and not only shown.
        assertEquals("", history(search));
        assertEquals("", history(search(main)));
    }

    /**
     * The search result screens use the same view id for their own list.
     */
    private static RecyclerView home(UserSideMain main) {
        return main.findViewById(R.id.rv_u_home_list_id);
    }

    /** The releaseId of the list's first job, as opening it passes it on. */
    private static String released(UserSideMain main, RecyclerView list) {
        // Opening row 0 starts the detail screen from main, and startedJob reads the releaseId
        // from that intent.
        tapRow(list, 0);
        return startedJob(main);
    }

    private static PopupWindow salaryPopup(UserSideMain main) {
        // The salary button toggles its popup, so when this helper is called the popup must be
        // closed for it to be shown again.
        click(main, R.id.arl_pay_by_salary_id);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the salary popup's option at position. */
    private static void pick(PopupWindow salary, int position) {
        ListView options = salary.getContentView().findViewById(R.id.lv_salary_type_id);
        // The adapter builds the option's view, and position is also passed as the item id.
        options.performItemClick(options.getAdapter().getView(position, null, options), position, position);
        // Settling lets the list reload in its new order before the caller looks at it.
        settle();
    }

    /** Picks the hot-work label in its popup and confirms; returns the popup's view. */
    private static View filterBy(UserSideMain main, String label) {
        click(main, R.id.arl_hot_work_id);
        View hotWork = AppDriver.popup();
        click(viewWithText(hotWork, label));
        // The confirm button applies the chosen label and returns the popup view so a later tap
        // can reach its reset button.
        click(hotWork.findViewById(R.id.arl_my_registration_id));
        return hotWork;
    }

    /** Opens the search screen from the home tab's title bar. */
    private static Activity search(UserSideMain main) {
        click(main, R.id.tv_back);
        Activity search = next(main);
        // Checking the class makes a wrong tap fail here instead of in a later lookup.
        assertEquals(UUserSearch.class, search.getClass());
        return search;
    }

    /** Types the word and presses Enter; returns the result screen the search started. */
    private static Activity searchFor(UserSideMain main, String word) {
        return next(enter(main, word));
    }

    /** Types the word and presses Enter; returns the search screen, which has started the results. */
    private static Activity enter(UserSideMain main, String word) {
        Activity search = search(main);
        EditText keyword = search.findViewById(R.id.et_keyword_search_id);
        keyword.setText(word);
        // Once text is typed, the tip reads 搜索结果, which shows the typed word is the one Enter will
        // search.
        assertEquals("搜索结果", text(search, R.id.tv_tip_id));
        shadowOf(search).setCurrentFocus(keyword);    // the typing focus, as Robolectric's activity reports it
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The search screen finishes itself after starting the results.
        assertTrue(search.isFinishing());
        return search;
    }

    /** The history entries the search screen shows, newest first. */
    private static String history(Activity search) {
        GridView grid = search.findViewById(R.id.rv_historical_search_id);
        StringBuilder b = new StringBuilder();
        // Each row view is built by the adapter; with no entries the loop never runs and the
        // result is an empty string.
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            b.append(i > 0 ? "," : "").append(text(grid.getAdapter().getView(i, null, grid), R.id.tv_gv_type_name_id));
        return b.toString();
    }
}
