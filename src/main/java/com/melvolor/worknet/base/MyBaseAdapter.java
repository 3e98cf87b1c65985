/*
 * Base adapter for lists and grids. The count and the items come from the given list. getView gets
 * a recycled or new MyViewHolder for the single layout and passes it, with the item, to convert
 * for the subclass to fill.
 */
package com.melvolor.worknet.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView / GridView 通用适配器，一种布局
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    /**
     * The list is kept by reference, so changes to it show only after notifyDataSetChanged.
     */
    protected List<T> mDatas;
    protected int mLayoutId;

    public MyBaseAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder = MyViewHolder.get(mContext, convertView, parent, mLayoutId);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public abstract void convert(MyViewHolder holder, T item, int position);
}
