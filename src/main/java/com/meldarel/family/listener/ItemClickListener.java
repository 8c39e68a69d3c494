package com.meldarel.family.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface ItemClickListener {


    /**
     * Gives the holder, the exact clicked view and its adapter position together.
     */
    void onItemClick(RecyclerView.Adapter viewHolder, View view, int position);

}
