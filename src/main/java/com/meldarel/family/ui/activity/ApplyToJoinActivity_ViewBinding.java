/*
 * Links an ApplyToJoinActivity to its layout. The three text fields are looked up by id and cast.
 * The photo image and the join button also get debouncing click listeners that pass the clicked
 * view to the activity's onClick, which tells them apart by id. unbind is allowed only once, and
 * it clears all five fields and removes both listeners through the views kept in ivPhotoView and
 * btJoinView.
 */
package com.meldarel.family.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldarel.family.R;

public class ApplyToJoinActivity_ViewBinding implements Unbinder {
    private ApplyToJoinActivity target;

    /**
     * These views are kept apart from the activity's fields so unbind can still detach their
     * listeners after those fields are nulled.
     */
    private View ivPhotoView;
    private View btJoinView;

    public ApplyToJoinActivity_ViewBinding(ApplyToJoinActivity target, View source) {
        this.target = target;

        target.etFamilyName = Utils.findRequiredViewAsType(source, R.id.et_family_name, "field 'etFamilyName'", EditText.class);
        target.etFather = Utils.findRequiredViewAsType(source, R.id.et_father, "field 'etFather'", EditText.class);
        target.etMother = Utils.findRequiredViewAsType(source, R.id.et_mother, "field 'etMother'", EditText.class);

        View view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onClick'");
        target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        ivPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on because one onClick serves both views and switches
                // on its id.
                target.onClick(v);
            }
        });

        // The local view is reused for the second lookup; each listener calls target rather than
        // using view.
        view = Utils.findRequiredView(source, R.id.bt_join, "field 'btJoin' and method 'onClick'");
        target.btJoin = Utils.castView(view, R.id.bt_join, "field 'btJoin'", Button.class);
        btJoinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ApplyToJoinActivity target = this.target;
        // target is nulled right after this check, so only the first unbind gets past it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etFamilyName = null;
        target.etFather = null;
        target.etMother = null;
        target.ivPhoto = null;
        target.btJoin = null;

        // Listeners are removed only after the fields are cleared, using the views saved at bind
        // time.
        ivPhotoView.setOnClickListener(null);
        ivPhotoView = null;
        btJoinView.setOnClickListener(null);
        btJoinView = null;
    }
}
