/*
 * Binds StoryDetailActivity's four text views by id and nulls them on unbind.
 */
package com.meldarel.family.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldarel.family.R;

public class StoryDetailActivity_ViewBinding implements Unbinder {
    private StoryDetailActivity target;

    public StoryDetailActivity_ViewBinding(StoryDetailActivity target, View source) {
        this.target = target;

        // Each view must exist in the layout with the given type, or binding fails with a message
        // naming the field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        StoryDetailActivity target = this.target;
        // Unbinding twice throws, since the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding the views.
        target.tvTitle = null;
        target.tvTime = null;
        target.tvAddress = null;
        target.tvContent = null;
    }
}
