/*
 * Looks up InviteFriendActivity's four @BindView views by id under the source view and stores them
 * in its fields. unbind nulls them again, and a second unbind throws. Clicks are wired in the
 * activity itself, so no listener is kept here to detach.
 */
package com.meldarel.family.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldarel.family.R;

public class InviteFriendActivity_ViewBinding implements Unbinder {
    private InviteFriendActivity target;

    public InviteFriendActivity_ViewBinding(InviteFriendActivity target, View source) {
        this.target = target;

        target.tvCityCode = Utils.findRequiredViewAsType(source, R.id.tv_city_code, "field 'tvCityCode'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.tvLinkman = Utils.findRequiredViewAsType(source, R.id.tv_linkman, "field 'tvLinkman'", TextView.class);
        target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'btSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        InviteFriendActivity target = this.target;
        // The target doubles as the bound flag. Clearing it first makes any later unbind throw
        // rather than touch the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCityCode = null;
        target.etPhone = null;
        target.tvLinkman = null;
        target.btSubmit = null;
    }
}
