/*
 * Robolectric tests that drive the job seeker's 我的 tab and the resume screens it opens, checking
 * both what the screens show and what lands in the backend store. Each test starts from a fresh
 * phone number, reaches the screen under test by clicking through the app, acts on it, and then
 * compares screen text, toasts and started intents with the user, experience and upload records in
 * `backend().store()`. The helpers from AppDriver and SeekerDataDriver supply navigation, typing
 * and store lookups, and every test calls them in the same order: create the user, open the
 * screen, interact, assert.
 */
package com.melvolor.worknet;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.melvolor.worknet.userside.uactivity.UCurriculumVitae;
import com.melvolor.worknet.userside.uactivity.UMyCollection;
import com.melvolor.worknet.userside.uactivity.UMyEvaluation;
import com.melvolor.worknet.userside.uactivity.UMyNews;
import com.melvolor.worknet.userside.uactivity.UMyWallet;
import com.melvolor.worknet.userside.uactivity.USetUp;
import com.melvolor.worknet.userside.uactivity.UUserProjectExperience;
import com.melvolor.worknet.userside.uactivity.UserFeedbackFeedback;
import com.melvolor.worknet.userside.ufragment.UMyFragment;

import org.junit.Test;

import java.util.Arrays;

import backend.Store;

import static com.melvolor.worknet.AppDriver.*;
import static com.melvolor.worknet.SeekerDataDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** 我的 tab, the resume with its avatar, labels and work experiences. */
public class JobSeekerProfileTest extends AppTestBase {

    @Test
    public void myTabShowsTheSummaryAndEachLinkOpensItsScreen() {
        String phone = newPhone();
        // The user is registered and its store record edited before logging in, so the 我的 summary
        // is built from these values rather than from defaults.
        register(phone, 1, "101,102,103");
        user(phone).userName = "张三";
        earn(phone, 88.5);
        Activity main = loginThroughScreen(phone);
        click(main, R.id.tab_my);
        // The 我的 content belongs to a fragment, not to the activity, so its root view is found by
        // scanning the support fragment manager for the UMyFragment instance.
        View my = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments())
            if (f instanceof UMyFragment) my = f.getView();
        assertEquals("张三", text(my, R.id.tv_username_id));
        assertEquals(phone, text(my, R.id.tv_ID_id));
        assertEquals("88.5", text(my, R.id.tv_wallet_id));
        assertEquals("0", text(my, R.id.tv_grade_id));
        // A user with no evaluations yet shows grade 0, a score of 5.0 and the matching grading
        // text.
        assertEquals("5.0", text(my, R.id.tv_score_id));
        assertEquals("非常好", text(my, R.id.tv_grading_text_id));

        // `links` and `screens` are parallel arrays: entry i clicks `links[i]` and expects
        // `screens[i]` to start, so both must keep the same length and order. The avatar and the
        // resume row both lead to UCurriculumVitae.
        int[] links = {R.id.iv_userheadportrait_id, R.id.all_eavesdropping_id, R.id.all_eavesdropping_state_id,
                R.id.all_blacklist_id, R.id.all_feedback_feedback_id, R.id.all_setup_id, R.id.all_my_wallet_id, R.id.image_right};
        Class<?>[] screens = {UCurriculumVitae.class, UCurriculumVitae.class, UMyEvaluation.class, UMyCollection.class,
                UserFeedbackFeedback.class, USetUp.class, UMyWallet.class, UMyNews.class};
        for (int i = 0; i < links.length; i++) {
            click(my.findViewById(links[i]));
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // A user who has never set a pay password hands 0 to 设置 under `payPwdIsNo`.
            if (screens[i] == USetUp.class) assertEquals(0, started.getBundleExtra("bundle").getInt("payPwdIsNo"));
        }
        // The share row does not start an app screen; it opens the dialer with a fixed `tel:` URI.
        click(my.findViewById(R.id.all_share_id));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-00000000", dial.getDataString());
    }

    @Test
    public void resumeSavesTheProfileWithTheAvatarPickedFromTheGallery() {
        String phone = newPhone();
        Activity cv = open(myTab(phone), R.id.all_eavesdropping_id);
        assertEquals(phone, text(cv, R.id.tv_phone_number_id));
        // Submitting before any avatar is chosen is refused, which shows that the avatar is
        // checked first.
        click(cv, R.id.tv_submission_id);
        assertEquals("请上传头像", lastToast());
        click(cv, R.id.iv_userheadportrait_id);
        pickFromGallery(cv);
        type(cv, R.id.et_user_name_id, "李四");
        click(cv, R.id.tv_sex_id);
        // Choosing the popup's second option stores sex 2, which the reopened screen shows as 女.
        click(popup().findViewById(R.id.tv_value_2_id));
        type(cv, R.id.et_age_id, "28");
        type(cv, R.id.et_working_year_id, "5");
        click(cv, R.id.tv_submission_id);
        assertEquals("完善资料成功", lastToast());
        assertTrue(cv.isFinishing());

        Store.User u = user(phone);
        assertEquals(Arrays.asList("李四", 2, 28, 5), Arrays.<Object>asList(u.userName, u.userSex, u.userAge, u.userWorkAge));
        // The saved avatar path points at an upload whose bytes equal the JPEG returned by the
        // gallery pick.
        assertArrayEquals(JPEG, uploaded(u.userImg));
        // A new UCurriculumVitae instance reloads the profile from the backend, so this proves the
        // save round-trips instead of only echoing the form.
        Activity again = start(new Intent(cv, UCurriculumVitae.class));
        assertEquals("李四", text(again, R.id.et_user_name_id));
        assertEquals("女", text(again, R.id.tv_sex_id));
        assertEquals("28", text(again, R.id.et_age_id));
    }

    @Test
    public void resumeRepicksTheLabelsInEditMode() {
        String phone = newPhone();
        Activity cv = open(myTab(phone), R.id.all_eavesdropping_id);
        shown(cv, "传单派发");
        Activity labels = open(cv, R.id.tv_re_selection_id);
        assertEquals(EUserJobHuntingIntention.class, labels.getClass());
        // Labels are picked by their visible names, but the store keeps their ids, in the order
        // asserted below.
        for (String name : new String[]{"导游", "景区服务", "酒店服务"}) clickText(labels, name);
        click(labels, R.id.tv_submission_id);
        assertEquals("保存成功", lastToast());
        back(cv, labels);
        shown(cv, "景区服务");
        assertEquals(Arrays.asList("201", "202", "203"), user(phone).labels);
    }

    @Test
    public void workExperienceIsAddedEditedAndDeleted() {
        String phone = newPhone();
        Activity cv = open(myTab(phone), R.id.all_eavesdropping_id);
        Activity add = open(cv, R.id.arl_add_work_experience_id);
        type(add, R.id.et_title_id, "店长");
        type(add, R.id.et_companyName_id, "星光超市");
        pickDate(add, R.id.tv_startTime_id, 2015, 3, 1);
        pickDate(add, R.id.tv_endTime_id, 2018, 6, 30);
        type(add, R.id.et_describing_work_content_id, "门店管理");
        click(add, R.id.tv_submission_id);
        back(cv, add);
        ListView list = cv.findViewById(R.id.lv_user_list_info_id);
        // Row 0 is the list header, so the first experience sits at position 1.
        assertEquals("店长", text(row(list, 1), R.id.tv_title_name_id));
        // The experience just saved is the last one appended to the store.
        Store.Experience e = backend().store().experiences.get(backend().store().experiences.size() - 1);
        assertEquals(Arrays.asList(user(phone).userId, "2015-03-01", "2018-06-30", "星光超市"),
                Arrays.asList(e.userId, e.startTime, e.endTime, e.companyName));

        list.performItemClick(row(list, 1), 1, 0);
        Activity edit = next(cv);
        assertEquals(UUserProjectExperience.class, edit.getClass());
        assertEquals("店长", text(edit, R.id.et_title_id));
        type(edit, R.id.et_title_id, "区域经理");
        click(edit, R.id.tv_submission_id);
        back(cv, edit);
        assertEquals("区域经理", text(row(list, 1), R.id.tv_title_name_id));
        // Checking the same `e` object after the edit shows that the edit changes the stored
        // experience in place rather than adding a new record.
        assertEquals("区域经理", e.title);

        list.performItemClick(row(list, 1), 1, 0);
        Activity delete = next(cv);
        click(delete.findViewById(R.id.image_right));
        assertEquals("删除简历成功", lastToast());
        back(cv, delete);
        // After the only experience is deleted, the list still holds its header and footer rows,
        // so its count is 2 and not 0.
        assertEquals(2, list.getCount());   // header and footer only
        assertTrue(!backend().store().experiences.contains(e));
    }

    @Test
    public void experienceEndingBeforeItStartsAndAnInvalidIdNumberAreRefused() {
        String phone = newPhone();
        Activity main = myTab(phone);
        Activity add = open(open(main, R.id.all_eavesdropping_id), R.id.arl_add_work_experience_id);
        type(add, R.id.et_title_id, "店员");
        type(add, R.id.et_companyName_id, "星光超市");
        pickDate(add, R.id.tv_startTime_id, 2019, 5, 1);
        // The end date, 2018-05-01, comes a year before the start date, 2019-05-01.
        pickDate(add, R.id.tv_endTime_id, 2018, 5, 1);
        type(add, R.id.et_describing_work_content_id, "收银");
        click(add, R.id.tv_submission_id);
        assertEquals("开始时间大于结束时间", lastToast());
        assertFalse(add.isFinishing());
        // The refusal happens before anything is sent, so no experience with this user's id exists
        // in the store.
        for (Store.Experience e : backend().store().experiences) assertNotEquals(user(phone).userId, e.userId);

        Activity real = open(open(main, R.id.all_setup_id), R.id.arl_real_name_authentication_id);
        type(real, R.id.et_idname_id, "王五");
        // A ten-digit number is refused by the format check, so the status stays at 1 rather than
        // the 2 that a successful submission sets.
        type(real, R.id.et_certificates_number_id, "1101011990");
        takeIdPhoto(real, R.id.iv_idcardimgpositive_id);
        takeIdPhoto(real, R.id.iv_idcardimgback_id);
        click(real, R.id.tv_submission_id);
        assertEquals("身份证号格式不正确", lastToast());
        assertEquals(1, user(phone).userStauts);
    }
}
