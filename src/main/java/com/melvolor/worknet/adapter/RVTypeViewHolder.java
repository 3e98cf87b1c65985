/*
 * A holder used by the header-capable adapters, with the same id-keyed view cache and click
 * routing as MyRVViewHolder but fewer helpers. getView finds each child once and caches it. The
 * click helpers forward taps, with the holder and the bind-time position, to the listener given at
 * construction.
 */
package com.melvolor.worknet.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class RVTypeViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mViews;
    View mView;
    public RVItemClickListener mListener;

    public RVTypeViewHolder(View view,int viewType, RVItemClickListener mListener) {
        super(view);
        mViews = new SparseArray<>();
        this.mListener = mListener;
        mView = view;
    }

    /**
     * A miss caches null, so the id is searched again on the next call. The unchecked cast fails
     * at the caller when the requested type is wrong.
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mView.findViewById(viewId);
            mViews.put(viewId, view);
        }

        return (T) view;
    }

    /**
     * Only attaches a click listener to the TextView; the text is left unchanged.
     */
    public void setText(int viewId,int position) {
        TextView view = getView(viewId);
        // Passes a null holder, so the listener must not rely on the holder for this view.
        setViewOnClickListener(view, null, position);
    }

    public void setTextSexFromHtml(int viewId, String text) {
        TextView view = getView(viewId);
        // The string is parsed as HTML, so tags render as styling rather than as literal text.
        view.setText(Html.fromHtml(text));

    }

    public void setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
    }

    //textView控件
    public TextView getText(int viewId) {
        return getView(viewId);
    }

    public AutoRelativeLayout getAutoRelativeLayout(int viewId) {
        return getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }
    public TextView getTextView(int viewId) {
        return getView(viewId);
    }

    public RVTypeViewHolder setAutoLinearLayoutOnClickListener(int viewId, RVTypeViewHolder viewHolder, int position) {
        AutoLinearLayout view = getView(viewId);
        setViewOnClickListener(view, viewHolder, position);
        return this;
    }

    public RVTypeViewHolder setTextViewOnClickListener(int viewId, RVTypeViewHolder viewHolder, int position) {
        TextView view = getView(viewId);
        setViewOnClickListener(view, viewHolder, position);
        return this;}

    public RVTypeViewHolder setAutoRelativeLayoutOnClickListener(int viewId, RVTypeViewHolder viewHolder, int position) {
        AutoRelativeLayout view = getView(viewId);
        setViewOnClickListener(view, viewHolder, position);
        return this;
    }
    /**
     * Returns a nested RecyclerView found inside the row, using the same unchecked cast as the
     * other getters.
     */
    public RecyclerView getRecyclerView(int viewId) {
        return getView(viewId);
    }


    /**
     * GONE takes the view out of layout, and VISIBLE restores it. Set it on every bind, since
     * holders are reused across rows.
     */
    public void setView(int viewId, boolean isShow) {
        View view = getView(viewId);
        if (isShow) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
    /**
     * Replaces any earlier click listener on the view. mListener is read at click time, and a null
     * listener ignores the tap.
     */
    private void setViewOnClickListener(View view, final RVTypeViewHolder viewHolder, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.setOnClickListener(view,viewHolder,position);
                }
            }
        });
    }
}
