/*
 * Connects PublishMemorialActivity's six view fields to the views of its layout and clears them
 * again. The constructor looks up each id in the source view and fails if one is missing or of
 * another type. unbind may run only once.
 */
package com.meldarel.family.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldarel.family.R;

public class PublishMemorialActivity_ViewBinding implements Unbinder {
    private PublishMemorialActivity target;

    public PublishMemorialActivity_ViewBinding(PublishMemorialActivity target, View source) {
        this.target = target;

        // Each lookup takes the layout id, a label used in the error message, and the expected
        // class.
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
        target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'btSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        PublishMemorialActivity target = this.target;
        // A second unbind throws rather than nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's hold on the views once they are gone.
        target.ivPhoto = null;
        target.etName = null;
        target.tvBirthday = null;
        target.rgType = null;
        target.spinner = null;
        target.btSubmit = null;
    }
}
