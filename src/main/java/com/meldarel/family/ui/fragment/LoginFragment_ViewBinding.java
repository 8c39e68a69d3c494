/*
 * Binds LoginFragment's input fields, input layouts and buttons from its layout and routes taps on
 * the forgot-password text to the fragment's onClick. The login button is bound only as a field;
 * its taps are handled by the fragment's own throttled subscription. unbind clears every field,
 * detaches the single listener, and throws if called again.
 */
package com.meldarel.family.ui.fragment;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldarel.family.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Stored so unbind can detach the listener after the fragment's field has been nulled.
   */
  private View viewTvForgetPassword;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time with the quoted description if the id is missing or the view
    // has a different type.
    target.textInputPhone = Utils.findRequiredViewAsType(source, R.id.text_input_phone, "field 'textInputPhone'", TextInputEditText.class);
    target.textInputLayoutPhone = Utils.findRequiredViewAsType(source, R.id.text_input_layout_phone, "field 'textInputLayoutPhone'", TextInputLayout.class);
    target.textInputPassword = Utils.findRequiredViewAsType(source, R.id.text_input_password, "field 'textInputPassword'", TextInputEditText.class);
    target.textInputLayoutPassword = Utils.findRequiredViewAsType(source, R.id.text_input_layout_password, "field 'textInputLayoutPassword'", TextInputLayout.class);
    target.btLogin = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'btLogin'", Button.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onClick'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    viewTvForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textInputPhone = null;
    target.textInputLayoutPhone = null;
    target.textInputPassword = null;
    target.textInputLayoutPassword = null;
    target.btLogin = null;
    target.tvForgetPassword = null;

    // Removing the listener drops the view's hold on the anonymous listener that references the
    // fragment.
    viewTvForgetPassword.setOnClickListener(null);
    viewTvForgetPassword = null;
  }
}
