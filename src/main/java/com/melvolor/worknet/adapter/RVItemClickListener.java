/*
 * A callback that holders call with the tapped child view, a holder and the row position captured
 * at bind time.
 */
package com.melvolor.worknet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface RVItemClickListener {
    void setOnClickListener(View view, RecyclerView.ViewHolder viewHolder, int position);
}
