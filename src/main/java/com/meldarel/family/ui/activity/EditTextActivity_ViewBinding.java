/*
 * Looks up EditTextActivity's complete button and name field in the given root and clears both
 * fields on unbind. No click listeners are installed here because the activity attaches its own.
 */
package com.meldarel.family.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldarel.family.R;

public class EditTextActivity_ViewBinding implements Unbinder {
    private EditTextActivity target;

    public EditTextActivity_ViewBinding(EditTextActivity target, View source) {
        this.target = target;

        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    }

    @Override
    public void unbind() {
        EditTextActivity target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNext = null;
        target.etName = null;
    }
}
