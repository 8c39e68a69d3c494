/*
 * Binds SetPasswordActivity's five view fields and routes clicks on the captcha and submit buttons
 * into its single onClick, which tells them apart by view id. The two button views are kept so
 * unbind can remove their listeners as well as null the fields.
 */
package com.meldarel.family.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldarel.family.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  /**
   * Held only so unbind can detach this button's click listener.
   */
  private View viewBtGetCaptcha;

  private View viewBtSubmit;

  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
    // The button is found first as a plain View, so the same reference can both receive the
    // listener and be cast into the typed field.
    view = Utils.findRequiredView(source, R.id.bt_get_captcha, "field 'btGetCaptcha' and method 'onClick'");
    target.btGetCaptcha = Utils.castView(view, R.id.bt_get_captcha, "field 'btGetCaptcha'", Button.class);
    viewBtGetCaptcha = view;
    // The debouncing listener drops rapid repeat clicks before passing a click on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    viewBtSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    // A second unbind throws instead of clearing again, because the target was nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCaptcha = null;
    target.btGetCaptcha = null;
    target.etPassword = null;
    target.btSubmit = null;

    // Listeners are removed so the buttons no longer call into the released activity.
    viewBtGetCaptcha.setOnClickListener(null);
    viewBtGetCaptcha = null;
    viewBtSubmit.setOnClickListener(null);
    viewBtSubmit = null;
  }
}
