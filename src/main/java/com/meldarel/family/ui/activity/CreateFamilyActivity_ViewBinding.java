/*
 * Binds CreateFamilyActivity's form views from the inflated layout and routes clicks on tv_next
 * and ll_area to the activity's onClick through debouncing listeners. unbind clears the fields and
 * detaches both listeners. It keeps its own references to the two clickable views because the
 * activity's fields are nulled before the listeners are removed.
 */
package com.meldarel.family.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldarel.family.R;

public class CreateFamilyActivity_ViewBinding implements Unbinder {
    private CreateFamilyActivity target;

    private View tvNextView;
    private View llAreaView;

    public CreateFamilyActivity_ViewBinding(CreateFamilyActivity target, View source) {
        this.target = target;

        View view;
        // The view is fetched untyped first so the same instance can be cast into the field,
        // stored for unbind, and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        tvNextView = view;
        // The debouncing listener collapses rapid repeated taps before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etFamilyName = Utils.findRequiredViewAsType(source, R.id.et_family_name, "field 'etFamilyName'", EditText.class);
        target.rbPaternal = Utils.findRequiredViewAsType(source, R.id.rb_paternal, "field 'rbPaternal'", RadioButton.class);
        target.rbMaternal = Utils.findRequiredViewAsType(source, R.id.rb_maternal, "field 'rbMaternal'", RadioButton.class);
        target.rgLine = Utils.findRequiredViewAsType(source, R.id.rg_line, "field 'rgLine'", RadioGroup.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_area, "field 'llArea' and method 'onClick'");
        target.llArea = Utils.castView(view, R.id.ll_area, "field 'llArea'", LinearLayout.class);
        llAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    }

    @Override
    public void unbind() {
        CreateFamilyActivity target = this.target;
        // A second unbind throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNext = null;
        target.etFamilyName = null;
        target.rbPaternal = null;
        target.rbMaternal = null;
        target.rgLine = null;
        target.tvArea = null;
        target.llArea = null;
        target.etAddress = null;

        // Listeners are detached through the stored views, which are still set after the activity
        // fields were nulled above.
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        llAreaView.setOnClickListener(null);
        llAreaView = null;
    }
}
