/*
 * A base RecyclerView adapter that inflates one fixed layout for every row and leaves per-row
 * binding to subclasses through convert. Each new MyRVViewHolder gets the same click listener.
 * onBindViewHolder passes convert the item at the adapter position together with that position, so
 * adapter positions and data indices are the same here.
 */
package com.melvolor.worknet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class MyRVBaseAdapter<T> extends RecyclerView.Adapter<MyRVViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    protected RVItemClickListener mListener;
    protected int mlayoutId;
    protected LayoutInflater mInflater;

    public MyRVBaseAdapter(Context context, List<T> datas,
                           int layoutId,RVItemClickListener listener) {
        this.mContext = context;
        this.mDatas = datas;
        this.mlayoutId = layoutId;
        this.mListener = listener;
        // mInflater is built from the constructor context, but onCreateViewHolder inflates through
        // the parent's own context.
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyRVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mlayoutId, parent, false);
        return new MyRVViewHolder(view,mListener);
    }

    @Override
    public void onBindViewHolder(MyRVViewHolder holder, int position) {
        convert(holder, getItem(position),position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind ever runs.
        return mDatas == null ? 0 : mDatas.size();
    }

    public abstract void convert(MyRVViewHolder holder, T minfo,int position);

    public T getItem(int position) {
        // A null list yields a null item, and a position outside the list throws from List.get.
        return mDatas == null ? null : mDatas.get(position);
    }

}
