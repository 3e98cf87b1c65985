/*
 * An adapter that shows an optional header view before the data rows and an optional footer view
 * after them, each taking one extra position. getItemCount adds one slot for each view present.
 * getItemViewType marks position 0 as the header and the last position as the footer.
 * onBindViewHolder skips both of those, shifts the position down by one when a header exists, and
 * then calls convert. Header and footer holders wrap the views the caller supplied, and every
 * other row inflates the single row layout.
 */
package com.melvolor.worknet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class RVAddHeadFooterViewAdapter<T> extends RecyclerView.Adapter<RVTypeViewHolder> {
    private static final String TAG = RVAddHeadFooterViewAdapter.class.getCanonicalName();

    protected Context mContext;
    protected List<T> mDatas;
    protected RVItemClickListener mListener;
    protected int mlayoutId;
    protected LayoutInflater mInflater;
    /**
     * The header type is 0 and the footer type is -1. Data rows use their adapter position as
     * their type, so the footer type never collides with a position.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = -1;
    private View mHeaderView;
    private View mFooterView;


    public RVAddHeadFooterViewAdapter(Context context, List<T> datas,
                                      int layoutId, RVItemClickListener listener) {
        this.mContext = context;
        this.mDatas = datas;
        this.mlayoutId = layoutId;
        this.mListener = listener;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RVTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both checks require the view to be set, because without a header the data row at
        // position 0 also has type 0.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new RVTypeViewHolder(mHeaderView, viewType,mListener);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new RVTypeViewHolder(mFooterView, viewType,mListener);
        }

        View view = mInflater.inflate(mlayoutId, parent, false);
        return new RVTypeViewHolder(view, viewType,mListener);
    }

    @Override
    public int getItemViewType(int realPos) { //相应的要这次的值要返回你 位置是header时候就是对应的0，是footer的时候就返回-1
        // Example with a header, a footer and 3 items: the count is 5, position 0 is the header,
        // position 4 is the footer, and positions 1 to 3 get types 1 to 3. The holder pool is
        // keyed by type, so a holder is only reused for the same position.
        if (mHeaderView != null && realPos == 0) {
            return TYPE_HEADER;
        }
        Log.i(TAG, "getItemViewType: ===position===="+realPos+"===》"+getItemCount());
        if (mFooterView != null && realPos == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return realPos;
    }

    @Override
    public void onBindViewHolder(RVTypeViewHolder holder, int realPos) {
        if (holder == null) return;
        if ((getItemViewType(realPos) == TYPE_HEADER)
                && (mHeaderView != null)) {
            return;
        }
        if ((getItemViewType(realPos) == TYPE_FOOTER)
                && (mFooterView != null)) {
            return;
        }
        // Converts the adapter position to a data index; for example, position 2 with a header
        // becomes item 1.
        if (mHeaderView != null) {
            realPos=  realPos - 1;
        }
        // Resets the row height to wrap content on every bind, so a height changed on a recycled
        // holder does not carry over.
        holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;//重置高度
        // The two flags say whether a header or footer exists, not whether this row is one. Header
        // and footer rows never reach this line.
        convert(holder, (mHeaderView != null),(mFooterView != null), getItem(realPos), realPos);
    }

    public abstract void convert(RVTypeViewHolder holder, boolean isHeaderData, boolean isFooterData, T t, int position);

    public void setHeaderView(View headView) {
        this.mHeaderView = headView;
        // After this call the header occupies position 0, so the insertion is reported there.
        notifyItemInserted(0);
    }
    public void  removeHeaderView(){
        this.mHeaderView = null;
        notifyItemRemoved(0);
    }
    public  View getHeaderView(){
        return mHeaderView;
    }
    public void setFooterView(View footView) {
        this.mFooterView = footView;
        // This runs after the field is assigned, so getItemCount already includes the footer and
        // count minus one is the footer's new position.
        notifyItemInserted(getItemCount() - 1);
    }
    public  View getFooterView(){
        return mFooterView;
    }

    @Override
    public int getItemCount() {
        // Returns the data size plus one for each view present. Null data still leaves the header
        // and footer slots, so both views with null data give 2.
        if(mHeaderView != null && mFooterView ==null ){
            return mDatas == null ? 1 : mDatas.size()+1;
        }else if(mFooterView != null && mHeaderView ==null){
            return mDatas == null ? 1 : mDatas.size()+1;
        }else if(mFooterView != null && mHeaderView !=null){
            return mDatas == null ? 2 : mDatas.size()+2;
        }
        return mDatas == null ? 0 : mDatas.size();
    }

    public T getItem(int position) {
        // Takes a data index, not an adapter position. Null data returns null.
        return mDatas == null ? null : mDatas.get(position);
    }


}
