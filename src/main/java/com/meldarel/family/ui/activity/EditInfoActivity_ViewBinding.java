/*
 * Connects EditInfoActivity's annotated fields to the views inside the given root and routes
 * clicks on the icon, name and birthday rows to its onClick. The constructor looks up each id and
 * fails with the quoted field name when a view is missing or of the wrong type. It keeps the three
 * clickable rows so unbind can detach their listeners. unbind may run once: it clears the target's
 * view fields and the listeners, and a second call throws.
 */
package com.meldarel.family.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldarel.family.R;

public class EditInfoActivity_ViewBinding implements Unbinder {
    private EditInfoActivity target;

    /**
     * These three views are held only so unbind can remove the listeners set in the constructor.
     */
    private View llIconView;
    private View llNameView;
    private View llBirthdayView;

    public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
        this.target = target;

        View view;
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        // The row is looked up as a plain View first because it serves both as a field and as a
        // click source. DebouncingOnClickListener drops clicks that arrive before the main thread
        // has handled the previous one. All three rows share the single onClick, which tells them
        // apart by id.
        view = Utils.findRequiredView(source, R.id.ll_icon, "field 'llIcon' and method 'onClick'");
        target.llIcon = Utils.castView(view, R.id.ll_icon, "field 'llIcon'", LinearLayout.class);
        llIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onClick'");
        target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", LinearLayout.class);
        llNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
        target.rbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rbWoman'", RadioButton.class);
        target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onClick'");
        target.llBirthday = Utils.castView(view, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
        llBirthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        EditInfoActivity target = this.target;
        // Clearing target first makes a second unbind fail fast instead of touching views that are
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNext = null;
        target.ivIcon = null;
        target.llIcon = null;
        target.tvUserName = null;
        target.llName = null;
        target.rbMan = null;
        target.rbWoman = null;
        target.rgSex = null;
        target.tvBirthday = null;
        target.llBirthday = null;

        // Removing the listeners stops the rows from calling into an activity that no longer holds
        // its views.
        llIconView.setOnClickListener(null);
        llIconView = null;
        llNameView.setOnClickListener(null);
        llNameView = null;
        llBirthdayView.setOnClickListener(null);
        llBirthdayView = null;
    }
}
