/*
 * An adapter with an optional header in which every data row can use its own layout, picked from
 * the layout id array by the row's data index. Each data row's view type is its adapter position.
 * onCreateViewHolder subtracts the header slot to choose the layout, and onBindViewHolder applies
 * the same shift before calling convert. The header holder wraps the view the caller supplied and
 * is never bound.
 */
package com.melvolor.worknet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class TypeListAdapter<T> extends RecyclerView.Adapter<RVTypeViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    protected RVItemClickListener mListener;
    /**
     * Holds one layout id per data position, so the array must be at least as long as the data
     * list or inflation throws ArrayIndexOutOfBoundsException.
     */
    protected int[] mlayoutId;
    protected LayoutInflater mInflater;
    public static final int TYPE_HEADER = 0;
    private View mHeaderView;
    public TypeListAdapter(Context context, List<T> datas,
                           int[] layoutId, RVItemClickListener listener) {
        this.mContext = context;
        this.mDatas = datas;
        this.mlayoutId = layoutId;
        this.mListener = listener;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RVTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new RVTypeViewHolder(mHeaderView, viewType,mListener);
        }
        // the view type is the adapter position, shifted past the header
        int layoutIndex = mHeaderView != null ? viewType - 1 : viewType;
        // Example: with a header, adapter position 3 has type 3, inflates mlayoutId[2] and is
        // bound to item 2.
        View view = mInflater.inflate(mlayoutId[layoutIndex], parent, false);
        return new RVTypeViewHolder(view, viewType,mListener);
    }

    @Override
    public int getItemViewType(int realPos) { //位置是header时候就返回0，其余返回位置本身
        // Without a header, position 0 also returns 0, but onCreateViewHolder and onBindViewHolder
        // both check mHeaderView before treating it as the header.
        if (mHeaderView != null && realPos == 0) {
            return TYPE_HEADER;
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
        if (mHeaderView != null) {
            // Shifts the adapter position to a data index, so position 1 becomes item 0.
            realPos--;
        }
        holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;//重置高度
        // The boolean passed to convert says whether a header exists, not whether this row is the
        // header.
        convert(holder, (mHeaderView != null), getItem(realPos), realPos);
    }

    public abstract void convert(RVTypeViewHolder holder, boolean isShow, T t, int position);

    public void setHeaderView(View headView) {
        this.mHeaderView = headView;
        // The header takes position 0, so every data row moves down by one.
        notifyItemInserted(0);
    }

    public  View getHeaderView(){
        return mHeaderView;
    }



    @Override
    public int getItemCount() {
        if(mHeaderView != null){
            // With a header and null data, the list shows only the header row.
            return mDatas == null ? 1 :mDatas.size()+1;
        }
        return mDatas == null ? 0 : mDatas.size();
    }

    public T getItem(int position) {
        return mDatas == null ? null : mDatas.get(position);
    }



}
