/*
 * Fills PublishDynamicActivity's three @BindView fields from the layout by id, and nulls them in
 * unbind. The tv_next and grid listeners are set by the activity, so there is nothing to detach
 * here. The target field is cleared first, so a second unbind throws an IllegalStateException.
 */
package com.meldarel.family.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldarel.family.R;

public class PublishDynamicActivity_ViewBinding implements Unbinder {
    private PublishDynamicActivity target;

    public PublishDynamicActivity_ViewBinding(PublishDynamicActivity target, View source) {
        this.target = target;

        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PublishDynamicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNext = null;
        target.etContent = null;
        target.recyclerView = null;
    }
}
