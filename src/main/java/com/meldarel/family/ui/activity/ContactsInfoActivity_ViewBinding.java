/*
 * Looks up the toolbar and recycler_view views in the inflated layout, assigns them to
 * ContactsInfoActivity's fields, and clears them on unbind, which may run only once.
 */
package com.meldarel.family.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldarel.family.R;

public class ContactsInfoActivity_ViewBinding implements Unbinder {
    private ContactsInfoActivity target;

    public ContactsInfoActivity_ViewBinding(ContactsInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is missing or the view has another
        // type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ContactsInfoActivity target = this.target;
        // A null target means unbind already ran, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
    }
}
