package com.melvolor.worknet;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvolor.publiclibrary.commonutils.GetSPUtils;
import com.melvolor.worknet.userside.UserSideMain;
import com.melvolor.worknet.userside.uactivity.UJobDetails;
import com.melvolor.worknet.userside.ufragment.UDeliveryFragment;
import com.melvolor.worknet.userside.ufragment.UHomeFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.melvolor.worknet.AppDriver.backend;
import static com.melvolor.worknet.AppDriver.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Base of the job seeker's tests: the enterprise on the other side (through the stand-in), screens and rows. */
abstract class JobSeekerDriver extends AppTestBase {
    static final String TODAY = today();

    /**
     * Today, once the first minutes of the day are over: the app lets work be reported done only after the end time
     * of its last day, and these jobs end at 00:02 today. Near midnight it waits for the new day's first minutes to pass.
     */
    private static String today() {
        while (LocalTime.now().isAfter(LocalTime.of(23, 55)) || LocalTime.now().isBefore(LocalTime.of(0, 3))) {
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** An enterprise as its own app would be: registered and logged in. */
    static final class Company {
        String userId;
        String token;

        /** Posts a job as the release screen does (overrides: key, value...); returns its releaseId. */
        String post(String title, String... overrides) {
            List<String> form = new ArrayList<>(Arrays.asList("userId", userId, "token", token, "title", title,
                    "address", "人民路1号", "sex", "3", "moneyType", "1", "money", "20", "label", "101",
                    "workTimeOne", TODAY, "workTimeTwo", TODAY, "workMsg", "门店促销", "workDemand", "准时到岗",
                    "workerNum", "1", "morBeginTime", "08:00", "morEndTime", "12:00", "aftBeginTime", "13:00",
                    "aftEndTime", "17:00", "provinceNo", "110000", "cityNo", "110100", "countyNo", "110105"));
            for (int i = 0; i < overrides.length; i += 2) {
                if (form.contains(overrides[i])) form.set(form.indexOf(overrides[i]) + 1, overrides[i + 1]);
                else form.addAll(Arrays.asList(overrides[i], overrides[i + 1]));
            }
            ok(AppDriver.post("release/addRelease", form.toArray(new String[0])));
            List<backend.Store.Release> all = backend().store().releases;
            return all.get(all.size() - 1).releaseId;
        }

        /** Moves an application on as the applicant screens do (1->8 hire, 1->3 refuse, 5->7 confirm). */
        void receipt(String releaseId, String workerUserId, int to) {
            ok(AppDriver.post("receipt/updateReceipt", "receiptId", receiptId(releaseId, workerUserId),
                    "receiptStauts", String.valueOf(to), "token", token));
        }

        /** Starts the work: confirmed workers (2) go to work (4). */
        void start(String releaseId) {
            ok(AppDriver.post("release/updateStatus", "token", token, "releaseId", releaseId, "workStatus", "2"));
        }
    }

    /** A new enterprise with money to freeze for its jobs (set in the store: it stands for a paid recharge). */
    static Company company() {
        Company c = new Company();
        String phone = AppDriver.newPhone();
        String[] login = login(phone, 2);
        c.userId = login[0];
        c.token = login[1];
        backend().store().userByPhone(phone).money = 100000;
        return c;
    }

    /** n jobs titled prefix0.. (oldest first), three to an enterprise (its month's postings). */
    static String[] postMany(String prefix, int n) {
        String[] ids = new String[n];
        Company company = null;
        for (int i = 0; i < n; i++) {
            if (i % 3 == 0) company = company();
            ids[i] = company.post(prefix + i);
        }
        return ids;
    }

    /** Registers and logs in through the stand-in, as on another phone: {userId, token}. */
    static String[] login(String phone, int userType) {
        AppDriver.register(phone, userType, "101,102,103");
        post("user/getVCode", "userPhone", phone, "vType", "1");
        JsonObject data = ok(post("user/login", "userPhone", phone, "cod", backend().lastSmsCode(phone, 1)))
                .getAsJsonObject("data");
        return new String[]{data.get("userId").getAsString(), data.get("token").getAsString()};
    }

    static JsonObject ok(JsonObject answer) {
        assertEquals(answer.toString(), 200, answer.get("code").getAsInt());
        return answer;
    }

    /** The logged-in seeker's own request, with his id and token. */
    static JsonObject mine(String path, String... keyValues) {
        List<String> kv = new ArrayList<>(Arrays.asList(keyValues));
        kv.addAll(Arrays.asList("workerUserId", me(), "token", GetSPUtils.getToken()));
        return ok(post(path, kv.toArray(new String[0])));
    }

    /** The seeker's receiptId, from the job's applicants as the enterprise reads them. */
    static String receiptId(String releaseId, String workerUserId) {
        for (JsonElement e : ok(post("receipt/selectReceiptList", "releaseId", releaseId, "rows", "100"))
                .getAsJsonArray("data")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("workerUserId").getAsString().equals(workerUserId)) return row.get("receiptId").getAsString();
        }
        throw new AssertionError("no application of " + workerUserId);
    }

    /** A job that ended early today, done (5) by the seeker and by invited others who left these comments. */
    static String doneJob(Company company, String title, String... otherComments) {
        String releaseId = company.post(title, "workerNum", String.valueOf(otherComments.length + 1),
                "morBeginTime", "00:00", "morEndTime", "00:01", "aftBeginTime", "00:01", "aftEndTime", "00:02");
        String[][] others = new String[otherComments.length][];
        for (int i = 0; i < others.length; i++) {
            others[i] = login(AppDriver.newPhone(), 1);
            ok(post("receipt/pushAddRc", "token", company.token, "workerUserId", others[i][0], "releaseId", releaseId));
            ok(post("receipt/updateReceipt", "receiptId", receiptId(releaseId, others[i][0]), "receiptStauts", "2",
                    "token", others[i][1]));
        }
        String receiptId = working(company, releaseId);
        mine("receipt/updateReceipt", "receiptId", receiptId, "receiptStauts", "5");
        for (int i = 0; i < others.length; i++) {
            String theirs = receiptId(releaseId, others[i][0]);
            ok(post("receipt/updateReceipt", "receiptId", theirs, "receiptStauts", "5", "token", others[i][1]));
            ok(post("message/addMessage", "msgType", "2", "msg", otherComments[i], "commentId", others[i][0],
                    "releaseId", releaseId, "receiptId", theirs));
        }
        return releaseId;
    }

    /** The logged-in seeker applies, is hired, confirms, and the work starts (4); returns his receiptId. */
    static String working(Company company, String releaseId) {
        mine("receipt/addReceipt", "releaseId", releaseId);
        company.receipt(releaseId, me(), 8);
        String receiptId = receiptId(releaseId, me());
        mine("receipt/updateReceipt", "receiptId", receiptId, "receiptStauts", "2");
        company.start(releaseId);
        return receiptId;
    }

    /** The logged-in seeker passes real-name verification (both ID pictures uploaded). */
    static void verify() {
        ok(post("user/updateIdCard", "userId", me(), "token", GetSPUtils.getToken(),
                "idName", "张三", "idCard", "110101199003071234", "idCardImgPositive", upload(), "idCardImgBack", upload()));
    }

    private static String upload() {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("userId", me())
                .addFormDataPart("files", "id.jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2}))
                .build();
        Request request = new Request.Builder().url(AppDriver.BASE + "user/uploadImg").post(body).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return ok(new JsonParser().parse(response.body().string()).getAsJsonObject()).get("data").getAsString();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A new seeker logged in through the login screen, then the app started again: its main screen. */
    static ActivityController<UserSideMain> seeker() {
        AppDriver.registerAndLogin(AppDriver.newPhone(), 1);
        Activity welcome = Robolectric.buildActivity(WelcomeMainActivity.class).setup().get();
        ActivityController<UserSideMain> main = Robolectric.buildActivity(UserSideMain.class,
                shadowOf(welcome).getNextStartedActivity()).setup();
        AppDriver.settle();
        return main;
    }

    /** The logged-in seeker's userId. */
    static String me() {
        return GetSPUtils.getUserId();
    }

    static String unique(String word) {
        return word + System.nanoTime();
    }

    /** The job list of the tab (the home and delivery lists share their id). */
    static RecyclerView list(UserSideMain main, Class<? extends Fragment> tab) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (tab.isInstance(f)) return f.getView().findViewById(R.id.rv_u_home_list_id);
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    static ActivityController<UJobDetails> openJob(UserSideMain main, String title) {
        return openJob(main, list(main, UHomeFragment.class), title);
    }

    /** A job at work is off the home list: it opens from the 投递 tab. */
    static ActivityController<UJobDetails> openDelivered(UserSideMain main, String title) {
        AppDriver.click(main, R.id.tab_delivery);
        return openJob(main, list(main, UDeliveryFragment.class), title);
    }

    private static ActivityController<UJobDetails> openJob(Activity from, RecyclerView list, String title) {
        open(list, title);
        ActivityController<UJobDetails> job = Robolectric.buildActivity(UJobDetails.class,
                shadowOf(from).getNextStartedActivity()).setup();
        AppDriver.settle();
        return job;
    }

    /** Taps the job row that shows the title. */
    static void open(RecyclerView list, String title) {
        int position = find(list, R.id.tv_name_id, title);
        assertNotEquals("no row shows " + title, -1, position);
        tapRow(list, position);
    }

    /** Asserts that the screen started a job's details; returns the releaseId passed. */
    static String startedJob(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(UJobDetails.class.getName(), intent.getComponent().getClassName());
        return intent.getBundleExtra("bundle").getString("releaseId");
    }

    static View header(Activity job) {
        return row((RecyclerView) job.findViewById(R.id.rv_u_my_collection_list_id), 0);
    }

    /** The row view at position, scrolled to and laid out. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();    // the layout pass
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** Taps the row's job item (it opens the job). */
    static void tapRow(RecyclerView list, int position) {
        AppDriver.click(row(list, position).findViewById(R.id.all_job_item_id));
    }

    static String rowText(RecyclerView list, int position, int id) {
        return AppDriver.text(row(list, position), id);
    }

    /** The texts of the views under root, joined with "|". */
    static String texts(View root, int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) b.append(b.length() > 0 ? "|" : "").append(AppDriver.text(root, id));
        return b.toString();
    }

    static int find(RecyclerView list, int id, String text) {
        for (int i = 0; i < count(list); i++) if (text.equals(rowText(list, i, id))) return i;
        return -1;
    }

    /** A pull down on the screen's list, as SwipeRefreshLayout reports it. */
    static void pullToRefresh(Activity screen) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(screen.findViewById(R.id.srl_refresh_Layout_id))).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AppDriver.settle();
    }

    /** Scrolls the list to its end, where the next page loads. */
    static void scrollToEnd(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollBy(0, 1000000);
        AppDriver.settle();
    }
}
