/*
 * Binds the recycler_view view of an inflated layout into CityListActivity and releases it again;
 * unbind may be called only once.
 */
package com.meldarel.family.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldarel.family.R;

public class CityListActivity_ViewBinding implements Unbinder {
    private CityListActivity target;

    public CityListActivity_ViewBinding(CityListActivity target, View source) {
        this.target = target;

        // Throws, naming recyclerView, if the layout lacks this id or the view is not a
        // RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CityListActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
