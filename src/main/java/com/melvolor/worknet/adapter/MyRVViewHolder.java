/*
 * A row holder that caches child-view lookups by id and offers helpers for text, images,
 * visibility and click handling on those children. Every helper goes through getView, so each id
 * that is found is searched with findViewById only once per holder. The click helpers send every
 * tap to the one RVItemClickListener given at construction, passing the tapped view, a holder and
 * the position captured when the listener was attached. Most helpers return this, so calls can be
 * chained inside an adapter's convert.
 */
package com.melvolor.worknet.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvolor.publiclibrary.commonutils.CompoundDrawablesUtils;
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.publiclibrary.commonwidget.NoScrollGridView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyRVViewHolder extends RecyclerView.ViewHolder {
    /**
     * Maps a view id to its child view. It lives as long as the holder, and because RecyclerView
     * reuses the holder with the same item view, cached children stay valid across rows.
     */
    private SparseArray<View> mViews;
    /**
     * The item view that getView searches under.
     */
    View mView;
    /**
     * Read when a click happens, not when the listener is attached. Replacing it later redirects
     * clicks on views already wired, and null turns those clicks into no-ops.
     */
    public RVItemClickListener mListener;

    public MyRVViewHolder(View view, RVItemClickListener mListener) {
        super(view);
        mViews = new SparseArray<>();
        this.mListener = mListener;
        mView = view;
    }

    /**
     * Returns the cached child, or finds it under the item view and caches it. A miss stores null,
     * and SparseArray.get returns that null again, so a missing id is searched on every call. The
     * cast is unchecked: asking for the wrong type fails with ClassCastException at the caller's
     * assignment, not here.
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
        // The listener receives a null holder from this overload, so its handler must rely on the
        // view and the position.
        TextView view = getView(viewId);
        setViewOnClickListener(view, null, position);
    }

    public void setTextSexFromHtml(int viewId, String text) {
        TextView view = getView(viewId);
        // The string is parsed as HTML, so markup renders as styled spans and entities are
        // decoded.
        view.setText(Html.fromHtml(text));

    }

    public void setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
    }

    //textView控件
    public TextView getTextView(int viewId) {
        return getView(viewId);
    }

    public AutoLinearLayout getAutoLinearLayout(int viewId) {
        return getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    public NoScrollGridView getNoScrollGridView(int viewId) {
        return getView(viewId);
    }

    public void setText(int viewId, int colorId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        // The text is set first, then the color that GetIdUtils.getColorId resolves from colorId,
        // so pass whatever that helper expects.
        view.setTextColor(GetIdUtils.getColorId(colorId));
    }

    /**
     * GONE removes the view from layout entirely. Because holders are reused, call this on every
     * bind for views whose visibility varies, or a hidden state carries over to other rows.
     */
    public void setView(int viewId, boolean isShow) {
        View view = getView(viewId);
        if (isShow) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public void setText(int viewId, Spanned text) {
        TextView view = getView(viewId);
        view.setText(text);
    }

    /**
     * 给一个TextView 设置compoundDrawables 其实说白了就是设置图片
     *
     */
    public void setFollowDrawables(Context mContext, int viewId, int drawableId,
                                   int flag) {
        TextView view = getView(viewId);
        // How the drawable is placed is decided by CompoundDrawablesUtils from flag.
        CompoundDrawablesUtils.setFollowDrawables(mContext, view, drawableId, flag);
    }

    public void setImageVisibility(int viewId, boolean isShow) {
        // Works like setView, but the child must be an ImageView or the cast throws.
        ImageView view = getView(viewId);
        if (isShow) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

    }

    public void setLinearLayout(int viewId, boolean isShow) {
        LinearLayout view = getView(viewId);
        if (isShow) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

    }

    public void setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
    }

    public void setGlideNetworkImage(final int viewId,
                                     final String url, final MyRVViewHolder viewHolder,final int position) {
        ImageView view = getView(viewId);
    }

    public MyRVViewHolder setImageRadiusUrl(final int viewId,
                                            final String url, final MyRVViewHolder viewHolder,final int position,int radius) {
        ImageView view = getView(viewId);
        setViewOnClickListener(view,viewHolder,position);

        return this;
    }
    public MyRVViewHolder setImageRadiusUrl(final int viewId,
                                            final String url) {
        ImageView view = getView(viewId);

        return this;
    }

    public MyRVViewHolder setAutoRelativeLayoutBackground(int viewId,boolean isIdentify,MyRVViewHolder viewHolder, int position) {
        AutoRelativeLayout view = getView(viewId);

        return this;
    }
    /**
     * The same show/hide rule as setView, returning this for chaining.
     */
    public MyRVViewHolder setViewVisibility(int viewId, MyRVViewHolder viewHolder, int position, boolean isShow) {
        View view = getView(viewId);
        if (isShow){
            view.setVisibility(View.VISIBLE);
        }else {
            view.setVisibility(View.GONE);
        }
        return this;
    }


    public MyRVViewHolder setAutoRelativeLayoutVisibility(int viewId, MyRVViewHolder viewHolder, int position, boolean isShow) {
        AutoRelativeLayout view = getView(viewId);
        if (isShow){
            view.setVisibility(View.VISIBLE);
        }else {
            view.setVisibility(View.GONE);
        }
        return this;
    }

    public MyRVViewHolder setTextViewVisibility(int viewId,  MyRVViewHolder viewHolder, int position,boolean isShow) {
        TextView view = getView(viewId);
        if (isShow){
            view.setVisibility(View.VISIBLE);
        }else {
            view.setVisibility(View.GONE);
        }
        return this;
    }
    public MyRVViewHolder setTextViewOnClickListener(int viewId,  MyRVViewHolder viewHolder, int position) {
        TextView view = getView(viewId);
        // The position is fixed when the listener is attached at bind time. If items move without
        // a rebind, clicks report the old position.
        setViewOnClickListener(view, viewHolder, position);
        return this;
    }

    public MyRVViewHolder setImageViewOnClickListener(int viewId,  MyRVViewHolder viewHolder, int position) {
        ImageView view = getView(viewId);
        setViewOnClickListener(view, viewHolder, position);
        return this;
    }
    public MyRVViewHolder setAutoLinearLayoutOnClickListener(int viewId,  MyRVViewHolder viewHolder, int position) {
        AutoLinearLayout view = getView(viewId);
        setViewOnClickListener(view, viewHolder, position);
        return this;
    }

    public MyRVViewHolder setAutoRelativeLayoutOnClickListener(int viewId,  MyRVViewHolder viewHolder, int position) {
        AutoRelativeLayout view = getView(viewId);
        setViewOnClickListener(view, viewHolder, position);
        return this;
    }

    public MyRVViewHolder setLinearLayoutOnClickListener(int viewId,  MyRVViewHolder viewHolder, int position) {
        LinearLayout view = getView(viewId);
        setViewOnClickListener(view, viewHolder, position);
        return this;
    }

    public MyRVViewHolder setCardViewOnClickListener(int viewId,  MyRVViewHolder viewHolder, int position) {
        CardView view = getView(viewId);
        setViewOnClickListener(view, viewHolder, position);
        return this;
    }

    /**
     * Each call installs a new OnClickListener, which replaces any earlier one on that view. The
     * anonymous class reads mListener at click time.
     */
    private void setViewOnClickListener(View view, final MyRVViewHolder viewHolder, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.setOnClickListener(view,viewHolder,position);
                }
            }
        });
    }

    public MyRVViewHolder setSkillSelectPosition(final int viewId, int isShow) {
        ImageView view = getView(viewId);
        // Only 1 shows the image. Any other value makes it INVISIBLE, which unlike GONE keeps its
        // space in the layout.
        if (isShow==1){
            view.setVisibility(View.VISIBLE);
        }else {
            view.setVisibility(View.INVISIBLE);
        }
        return this;
    }

}
