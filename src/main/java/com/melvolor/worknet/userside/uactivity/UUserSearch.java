/*
 * Search screen that keeps a local history of keywords in a SQLite records table, shows hot search
 * labels fetched from the server, and hands a chosen keyword to USearchResult. initView hides the
 * keyboard and fills the history grid; initData builds the hot-label adapter, starts the hot-label
 * request and hooks Enter and text changes on the keyword box. Typing refilters the history with a
 * LIKE query on every change. Enter, or a tap on a hot or history label, stores the keyword once
 * if it is new, then opens the result screen and finishes this one.
 */
package com.melvolor.worknet.userside.uactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.melvolor.publiclibrary.baseapp.AppConstant;
import com.melvolor.publiclibrary.commonutils.GsonUtils;
import com.melvolor.publiclibrary.commonutils.IntentActivityUtils;
import com.melvolor.publiclibrary.commonutils.NLog;
import com.melvolor.publiclibrary.commonutils.OkGoRequestUtils;
import com.melvolor.publiclibrary.commonutils.ToastViewUtils;
import com.melvolor.publiclibrary.commonwidget.NoScrollGridView;
import com.melvolor.worknet.R;
import com.melvolor.worknet.base.BaseActivity;
import com.melvolor.worknet.base.MyBaseAdapter;
import com.melvolor.worknet.base.MyViewHolder;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;
import com.melvolor.worknet.userside.mode.HotWorkListDataInfo;
import com.melvolor.worknet.userside.mode.UHotSearchInfo;
import com.melvolor.worknet.view.RecordSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @description：用户端搜索页面
 */
public class UUserSearch extends BaseActivity implements View.OnClickListener {
    private static final String TAG = UUserSearch.class.getCanonicalName();
    @Bind(R.id.et_keyword_search_id)
    EditText etKeywordSearchId;
    @Bind(R.id.gv_hot_search_id)
    NoScrollGridView gvHotSearchId;
    @Bind(R.id.rv_historical_search_id)
    GridView gvHistoricalSearchId;
    @Bind(R.id.tv_tip_id)
    TextView tvTipId;
    private MyBaseAdapter mHotWorkMyAdapter;
    /**
     * Shared by the hot-label adapter and MyOnClickListener, which indexes it by the position
     * stored as each label's view id.
     */
    private List<HotWorkListDataInfo> hotWorkList = new ArrayList<>();
    /**
     * Guards getStartActivity so USearchResult is launched at most once, even if several triggers
     * fire before finish takes effect.
     */
    private boolean isstartActivity = false;
    private int pageSize = 1;
    /**
     * Lets the cached hot-label response fill the list only the first time a cached value arrives;
     * later network replies still replace it.
     */
    private boolean isHotSearchInitCache = false;
    private boolean isRecruitmentInfoInitCache = false;

    public static void startAction(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, UUserSearch.class);
        // With both flags, an instance already on the task is reused and the activities above it
        // are cleared instead of a new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.u_acitivity_user_search;
    }

    @Override
    public void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // An empty filter builds the pattern "%%", so every stored record is listed, newest first.
        queryData("");
    }

    @Override
    public void initData() {
        setScrollGridViewAdapter(gvHotSearchId);
        etKeywordSearchId.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter produces a down and an up event; checking ACTION_DOWN handles it once, and
                // returning false still lets the EditText process the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(UUserSearch.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // The trimmed keyword is stored only when no identical record exists; the
                    // history is then reloaded unfiltered.
                    if (!hasData(etKeywordSearchId.getText().toString().trim())) {
                        insertData(etKeywordSearchId.getText().toString().trim());
                        queryData("");
                    }
                    getStartActivity(etKeywordSearchId.getText().toString().trim());
                }
                return false;
            }
        });
        etKeywordSearchId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The heading switches between history and results. The untrimmed text drives the
                // filter, so "a " searches with the pattern "%a %".
                if (s.toString().trim().length() == 0) {
                    tvTipId.setText("搜索历史");
                } else {
                    tvTipId.setText("搜索结果");
                }
                String tempName = etKeywordSearchId.getText().toString();
                queryData(tempName);
            }
        });
    }

    /**
     * Builds a bundle with the keyword under "labelName" and opens USearchResult.
     */
    private void getStartActivity(String labelName) {
        Bundle bundle;
        if (!isstartActivity) {
            isstartActivity = true;
            bundle = IntentActivityUtils.getBundle();
            bundle.putString("labelName", labelName);
            IntentActivityUtils.startActivity(mActivity, USearchResult.class, bundle);
        }
        // Runs on every call, even when the guard has blocked a second launch.
        finish();
    }

    /**
     * 设置ScrollGridView
     */
    private void setScrollGridViewAdapter(NoScrollGridView gvHotSearchId) {
        // convert gives each hot label its list position as view id and the same listener class,
        // so one click handler can look up any label.
        mHotWorkMyAdapter = new MyBaseAdapter<HotWorkListDataInfo>(mContext, hotWorkList, R.layout.u_gv_search_item) {

            @SuppressLint("NewApi")
            @Override
            public void convert(MyViewHolder holder, HotWorkListDataInfo hotWorkListDataInfo, int position) {
                TextView textView = holder.getTextView(R.id.tv_gv_type_name_id);
                textView.setId(position);
                textView.setText(hotWorkListDataInfo.getHotWorkName());
                textView.setOnClickListener(new MyOnClickListener());

            }
        };
        gvHotSearchId.setAdapter(mHotWorkMyAdapter);
        // Request type 2 selects the hot-label branch in both sendPostRequest and
        // getProcessingData.
        sendPostRequest(ParameterHttpParams.getParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_SELECTHOTLABEL, 2);
    }

    @Override
    @OnClick({R.id.iv_deleteData_id, R.id.tv_cancel_id})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel_id:
                finish();
                break;
            case R.id.iv_deleteData_id:
                // Deletes every record; the following unfiltered query then empties the history
                // grid.
                deleteData();
                //刷新UI
                queryData("");
                break;
        }
    }

    private void sendPostRequest(HttpParams httpParams, String url, int requestType) {
        // Only type 2 is routed; any other value sends no request.
        switch (requestType) {
            case 2:
                //热门搜索
                getHotSearch(httpParams, url, requestType);
                break;
        }
    }


    /**
     * 热门搜索标签
     */
    private void getHotSearch(HttpParams httpParams, String url, int requestType) {
        // The empty string means no loading text. A failure or lost network only shows a toast and
        // leaves the current list unchanged.
        OkGoRequestUtils.sendPostRequestCache(mContext, httpParams, url, "", new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String s) {
                getProcessingData(s, requestType);
            }

            @Override
            public void onCacheSuccess(String cacheValue) {
                // The cached body goes through the same path as a live reply, but only once per
                // activity instance.
                if (!isHotSearchInitCache) {
                    onSuccess(cacheValue);
                    isHotSearchInitCache = true;
                }
            }


            @Override
            public void onError(Response<String> response) {
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "服务异常,请联系客服");
            }

            @Override
            public void networkAnomaly() {
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "网络不可用,请检查网络");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void getProcessingData(String s, int requestType) {
        switch (requestType) {
            // Type 1 only logs the body.
            case 1:
                NLog.i(TAG, "getProcessingData: ==========招聘信息列表====>" + s);
                break;
            case 2:
                NLog.i(TAG, "getProcessingData: ==========热门搜索====>" + s);
                // On code 200 the list is rebuilt. Each entry is split on "-" and index 1 is read,
                // so every entry needs a dash. For example "a-b" yields tempName[0]="a" and
                // tempName[1]="b", passed as the second and third constructor arguments in reverse
                // order.
                UHotSearchInfo uHotSearchInfo = GsonUtils.jsonFromJson(s, UHotSearchInfo.class);
                if (uHotSearchInfo.getCode() == AppConstant.CODE_200) {
                    hotWorkList.clear();
                    for (String name : uHotSearchInfo.getData()) {
                        String[] tempName = name.split("-");
                        hotWorkList.add(new HotWorkListDataInfo(0, tempName[1], tempName[0], false));
                    }
                }
                // The adapter is notified even for a non-200 code, when the list is unchanged.
                if (mHotWorkMyAdapter != null) {
                    mHotWorkMyAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * 热门词组点击事件
     */
    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The view id was set to the adapter position in convert, so it indexes hotWorkList
            // directly.
            int id = v.getId();
            HotWorkListDataInfo hotWorkListDataInfo = hotWorkList.get(id);
            etKeywordSearchId.setText(hotWorkListDataInfo.getHotWorkName());
            //移动光标到文本末尾
            etKeywordSearchId.setSelection(etKeywordSearchId.getText().length());
            // Unlike the Enter path, the text is not trimmed before the duplicate check and the
            // insert.
            if (!hasData(etKeywordSearchId.getText().toString())) {
                insertData(etKeywordSearchId.getText().toString());
                queryData("");
            }
            getStartActivity(hotWorkListDataInfo.getHotWorkName());
        }
    }

    /**
     * Built during field initialisation with this activity as context; db is reassigned on each
     * write and closed right after.
     */
    private RecordSQLiteOpenHelper helper = new RecordSQLiteOpenHelper(this);
    private SQLiteDatabase db;
    private MyBaseAdapter mAdapter;
    private List<String> recordedTextList = new ArrayList<>();

    /**
     * 插入数据
     */
    private void insertData(String tempName) {
        db = helper.getWritableDatabase();
        // The keyword is passed as a bound argument, not spliced into the SQL.
        db.execSQL("insert into records(name) values(?)", new Object[]{tempName});
        db.close();
    }

    /**
     * 响应函数, 查询数据并且显示结果
     */
    private void queryData(String tempName) {
        //模糊查询数据
        Cursor cursor = helper.getReadableDatabase().rawQuery("select id as _id,name from records where name like ? order by id desc ", new String[]{"%" + tempName + "%"});
        // The adapter holds this same list, so clearing and refilling it in place and then
        // notifying redraws the grid. For example, after inserting "java", "android" and
        // "javascript" in that order, queryData("java") yields "javascript", then "java", because
        // rows are ordered by id descending.
        recordedTextList.clear();
        //游标从第一行开始移动(显示的数据会倒叙排列)
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            //遍历Cursor对象，取出数据并打印
            String name = cursor.getString(cursor.getColumnIndex("name"));
            recordedTextList.add(name);
            NLog.i(TAG, "queryData: ====name=======>" + name);
        }
        cursor.close();
        // The history adapter and its grid binding are created on the first query only and reused
        // afterwards.
        if (mAdapter == null) {
            mAdapter = new MyBaseAdapter<String>(mContext, recordedTextList, R.layout.u_gv_search_item) {
                @Override
                public void convert(MyViewHolder holder, String s, int position) {
                    TextView textView = holder.getTextView(R.id.tv_gv_type_name_id);
                    textView.setText(s);
                    textView.setTag(s);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The tag holds the record text set just above, independent of what is
                            // in the keyword box.
                            String tag = view.getTag().toString();
                            // setText fires afterTextChanged, which refilters the history with
                            // this tag before the duplicate check runs.
                            etKeywordSearchId.setText(tag);
                            //移动光标到文本末尾
                            etKeywordSearchId.setSelection(etKeywordSearchId.getText().length());
                            if (!hasData(tag)) {
                                insertData(etKeywordSearchId.getText().toString());
                                queryData("");
                            }
                            getStartActivity(tag);
                        }
                    });
                }
            };
            //为GridView添加Adapter对象
            gvHistoricalSearchId.setAdapter(mAdapter);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 查询某条数据
     */
    private boolean hasData(String tempName) {
        //从records表中查询name=tempName的记录
        Cursor cursor = helper.getReadableDatabase().rawQuery("select id as _id,name from records where name =?", new String[]{tempName});
        //判断是否有下一个
        boolean hasNext = cursor.moveToNext();
        cursor.close();
        return hasNext;
    }

    /**
     * 删除所有数据
     */
    private void deleteData() {
        db = helper.getWritableDatabase();
        db.execSQL("delete from records");
        db.close();
    }
}
