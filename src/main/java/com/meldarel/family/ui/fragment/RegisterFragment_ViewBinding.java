/*
 * Binds RegisterFragment's six view fields and routes clicks on the captcha and register buttons
 * into its one onClick, which tells them apart by view id. Both button views are kept so unbind
 * can detach their listeners too.
 */
package com.meldarel.family.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldarel.family.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  /**
   * Kept only so unbind can remove this button's listener.
   */
  private View viewBtGetCaptcha;

  private View viewBtRegister;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
    // Found first as a View, so the same reference serves the listener, the typed field and the
    // cleanup.
    view = Utils.findRequiredView(source, R.id.bt_get_captcha, "field 'btGetCaptcha' and method 'onClick'");
    target.btGetCaptcha = Utils.castView(view, R.id.bt_get_captcha, "field 'btGetCaptcha'", Button.class);
    viewBtGetCaptcha = view;
    // Rapid repeat clicks are dropped before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // The invite code field is bound like the other inputs, with no click handling.
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'onClick'");
    target.btRegister = Utils.castView(view, R.id.bt_register, "field 'btRegister'", Button.class);
    viewBtRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    // A second unbind throws because the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCaptcha = null;
    target.btGetCaptcha = null;
    target.etPassword = null;
    target.etInviteCode = null;
    target.btRegister = null;

    // Detaching the listeners keeps the buttons from calling into a fragment whose views are gone.
    viewBtGetCaptcha.setOnClickListener(null);
    viewBtGetCaptcha = null;
    viewBtRegister.setOnClickListener(null);
    viewBtRegister = null;
  }
}
