/*
 * Fills CountryCodeActivity's toolbar, list, side index bar and overlay text fields from the
 * inflated layout, and nulls them again on unbind.
 */
package com.meldarel.family.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldarel.family.R;
import com.meldarel.family.ui.weight.SideIndexBar;

public class CountryCodeActivity_ViewBinding implements Unbinder {
    private CountryCodeActivity target;

    public CountryCodeActivity_ViewBinding(CountryCodeActivity target, View source) {
        this.target = target;

        // Every lookup is required. A missing id or a view of another type throws with the field
        // name in the message, so the layout must define all four ids with matching view classes.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.sideIndexBar = Utils.findRequiredViewAsType(source, R.id.side_index_bar, "field 'sideIndexBar'", SideIndexBar.class);
        target.tvOverlay = Utils.findRequiredViewAsType(source, R.id.tv_overlay, "field 'tvOverlay'", TextView.class);
    }

    @Override
    public void unbind() {
        CountryCodeActivity target = this.target;
        // unbind runs once; the cleared target makes a second call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.sideIndexBar = null;
        target.tvOverlay = null;
    }
}
