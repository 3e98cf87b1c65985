package com.melvolor.worknet;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;

import com.melvolor.worknet.userside.UserSideMain;
import com.melvolor.worknet.userside.uactivity.USearchResult;
import com.melvolor.worknet.userside.uactivity.UUserSearch;

import org.junit.Test;

import static com.melvolor.worknet.AppDriver.click;
import static com.melvolor.worknet.AppDriver.clickText;
import static com.melvolor.worknet.AppDriver.next;
import static com.melvolor.worknet.AppDriver.text;
import static com.melvolor.worknet.JobSeekerDriver.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search: a typed keyword, a hot label or a history entry opens the matching jobs; the history is kept and cleared. */
public class JobSeekerSearchTest extends AppTestBase {

    @Test
    public void aTypedKeywordIsKeptInTheHistoryAndListsTheMatchingJobs() {
        String word = JobSeekerDriver.unique("搬运");
        String releaseId = JobSeekerDriver.company().post(word + "工");
        JobSeekerDriver.company().post(JobSeekerDriver.unique("理货员"));
        UserSideMain main = JobSeekerDriver.seeker().get();
        click(main, R.id.tv_back);
        Activity search = next(main);
        assertEquals(UUserSearch.class, search.getClass());
        EditText keyword = search.findViewById(R.id.et_keyword_search_id);
        keyword.setText(word);
        assertEquals("搜索结果", text(search, R.id.tv_tip_id));
        keyword.requestFocus();
        shadowOf(search).setCurrentFocus(keyword);    // Robolectric's activity reports only the focus set here
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(search.isFinishing());

        Activity result = next(search);
        assertEquals(USearchResult.class, result.getClass());
        assertEquals(word, text(result, R.id.tv_title_bar));
        RecyclerView list = result.findViewById(R.id.rv_u_home_list_id);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(word + "工", rowText(list, 0, R.id.tv_name_id));
        click(JobSeekerDriver.row(list, 0).findViewById(R.id.all_job_item_id));
        assertEquals(releaseId, JobSeekerDriver.startedJob(result));

        click(main, R.id.tv_back);
        assertEquals(word, history(next(main)));
    }

    @Test
    public void aHotLabelOrAHistoryEntrySearchesAndTheHistoryClears() {
        String title = JobSeekerDriver.unique("木工");
        JobSeekerDriver.company().post(title, "label", "601");
        UserSideMain main = JobSeekerDriver.seeker().get();
        click(main, R.id.tv_back);
        Activity search = next(main);
        clickText(search, "木工");
        Activity result = next(search);
        assertEquals("木工", text(result, R.id.tv_title_bar));
        RecyclerView list = result.findViewById(R.id.rv_u_home_list_id);
        assertEquals(title, rowText(list, 0, R.id.tv_name_id));

        click(main, R.id.tv_back);
        search = next(main);
        assertEquals("木工", history(search));
        clickText(search, "保洁");
        assertEquals("保洁", text(next(search), R.id.tv_title_bar));
        click(main, R.id.tv_back);
        search = next(main);
        assertEquals("保洁,木工", history(search));
        GridView grid = search.findViewById(R.id.rv_historical_search_id);
        click(grid.getAdapter().getView(1, null, grid).findViewById(R.id.tv_gv_type_name_id));      // the history entry 木工
        assertEquals("木工", text(next(search), R.id.tv_title_bar));

        click(main, R.id.tv_back);
        search = next(main);
        click(search, R.id.iv_deleteData_id);
        assertEquals("", history(search));
        click(main, R.id.tv_back);
        assertEquals("", history(next(main)));
    }

    /** The history entries the search screen shows, newest first. */
    private static String history(Activity search) {
        GridView grid = search.findViewById(R.id.rv_historical_search_id);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (i > 0) b.append(',');
            b.append(text(grid.getAdapter().getView(i, null, grid), R.id.tv_gv_type_name_id));
        }
        return b.toString();
    }
}
