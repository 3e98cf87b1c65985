/*
 * Fragment counterpart of the activity base: onCreateView inflates getLayoutResource without
 * attaching it to the container, binds views, caches the host activity, then runs initView and
 * initData before returning the view.
 */
package com.melvolor.worknet.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment基类：加载布局、绑定控件，然后调用 initView → initData
 */
public abstract class BaseFragment extends Fragment {

    public Context mContext;
    public Activity mActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, view);
        // Set before initView and initData so both can use mContext and mActivity; both stay null
        // until the first onCreateView.
        mContext = getActivity();
        mActivity = getActivity();
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view and get a new one in a later onCreateView, so bindings
        // are reset each time the view goes.
        ButterKnife.unbind(this);
    }

    /*布局id*/
    protected abstract int getLayoutResource();

    /*初始化控件*/
    protected abstract void initView();

    /*初始化数据*/
    public abstract void initData();
}
