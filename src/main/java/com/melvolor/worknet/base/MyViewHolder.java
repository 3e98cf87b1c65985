/*
 * Holder for MyBaseAdapter rows. A new holder inflates the row layout and stores itself as the
 * root view's tag, so a recycled convertView gives back the same holder. Child views are looked up
 * by id once and then served from a SparseArray cache. The typed getters only cast the cached
 * view.
 */
package com.melvolor.worknet.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.AutoRelativeLayout;

/**
 * MyBaseAdapter 的 ViewHolder：按 id 缓存子控件
 */
public class MyViewHolder {
    private final SparseArray<View> mViews;
    private final View mConvertView;

    private MyViewHolder(Context context, ViewGroup parent, int layoutId) {
        this.mViews = new SparseArray<>();
        // With attachToRoot false, parent only supplies layout params; the adapter returns the
        // view and the list attaches it.
        this.mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // get() recovers the holder through this tag, so overwriting the root view's tag elsewhere
        // makes its cast fail.
        mConvertView.setTag(this);
    }

    /**
     * 复用 convertView 里的 holder，没有则新建
     */
    public static MyViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new MyViewHolder(context, parent, layoutId);
        }
        // layoutId is not checked on reuse; this holds only because MyBaseAdapter uses one layout
        // for every row.
        return (MyViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T getView(int viewId) {
        // Example: the first call for an id runs findViewById and caches the result, and later
        // calls for that id skip the search; a null result is also stored but counts as missing,
        // so the lookup repeats.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong type, such as getImageView on a TextView
        // id, throws ClassCastException in the calling getter.
        return (T) view;
    }

    public TextView getTextView(int viewId) {
        return getView(viewId);
    }

    public void setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
    }

    public AutoRelativeLayout getAutoRelativeLayout(int viewId) {
        return getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    /*分割线*/
    public View getViewLine(int viewId) {
        return getView(viewId);
    }
}
