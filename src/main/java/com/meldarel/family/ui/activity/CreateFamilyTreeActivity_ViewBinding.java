/*
 * Binds fl_content into CreateFamilyTreeActivity's flContent field and clears it on unbind.
 */
package com.meldarel.family.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldarel.family.R;

public class CreateFamilyTreeActivity_ViewBinding implements Unbinder {
    private CreateFamilyTreeActivity target;

    public CreateFamilyTreeActivity_ViewBinding(CreateFamilyTreeActivity target, View source) {
        this.target = target;

        // Throws, naming flContent, if the layout lacks the id or the view is not a FrameLayout.
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        CreateFamilyTreeActivity target = this.target;
        // unbind may run once; a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flContent = null;
    }
}
