/*
 * Wires AddStoryActivity's @BindView fields to views of the inflated layout, and clears them
 * again. The constructor looks up each id under the source view and casts it. unbind nulls this
 * binding's target before the fields, so a second unbind fails at once instead of clearing twice.
 */
package com.meldarel.family.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldarel.family.R;

public class AddStoryActivity_ViewBinding implements Unbinder {
    private AddStoryActivity target;

    public AddStoryActivity_ViewBinding(AddStoryActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another class. A layout change therefore fails at bind time rather than later as a null
        // field.
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.etTime = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'etTime'", EditText.class);
        target.etAddr = Utils.findRequiredViewAsType(source, R.id.et_addr, "field 'etAddr'", EditText.class);
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'btSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        AddStoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etTitle = null;
        target.etTime = null;
        target.etAddr = null;
        target.etDesc = null;
        target.checkbox = null;
        target.btSubmit = null;
    }
}
