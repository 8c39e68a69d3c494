package com.meldarel.family.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface ItemClickListener {


    /**
     * Gives the adapter, the exact clicked view and its adapter position together.
     */
    void onItemClick(RecyclerView.Adapter adapter, View view, int position);

}
