/*
 * Finds FamilyMemberListActivity's RecyclerView and SmartRefreshLayout in the given root and
 * clears both fields on unbind. No listeners are attached here, since the activity sets up its own
 * refresh listener.
 */
package com.meldarel.family.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meldarel.family.R;

public class FamilyMemberListActivity_ViewBinding implements Unbinder {
    private FamilyMemberListActivity target;

    public FamilyMemberListActivity_ViewBinding(FamilyMemberListActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FamilyMemberListActivity target = this.target;
        // Throws on a second unbind because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.smartRefresh = null;
    }
}
