/*
 * Connects MemberEditActivity to its inflated layout: the constructor looks up each view by id
 * into the activity's fields and routes clicks on the two date views and the submit button to
 * onClick through debouncing listeners. unbind reverses this once, nulling every field and
 * detaching the three listeners, and must not be called again.
 */
package com.meldarel.family.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldarel.family.R;

public class MemberEditActivity_ViewBinding implements Unbinder {
  private MemberEditActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View viewBirthday;

  private View viewDieDay;

  private View viewSubmit;

  /**
   * Each required lookup throws when the id is absent from source or the view has another type, so
   * a layout missing one of these views fails here rather than at first use.
   */
  public MemberEditActivity_ViewBinding(final MemberEditActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etRank = Utils.findRequiredViewAsType(source, R.id.et_rank, "field 'etRank'", EditText.class);
    target.etTag = Utils.findRequiredViewAsType(source, R.id.et_tag, "field 'etTag'", EditText.class);
    // findRequiredView followed by castView keeps the plain view for the listener while still
    // assigning the typed field.
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onClick'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    viewBirthday = view;
    // The debouncing listener drops clicks that follow too closely, so a quick double tap opens
    // one picker or sends one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rbLiving = Utils.findRequiredViewAsType(source, R.id.rb_living, "field 'rbLiving'", RadioButton.class);
    target.rbDie = Utils.findRequiredViewAsType(source, R.id.rb_die, "field 'rbDie'", RadioButton.class);
    target.rgLiving = Utils.findRequiredViewAsType(source, R.id.rg_living, "field 'rgLiving'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_die_day, "field 'tvDieDay' and method 'onClick'");
    target.tvDieDay = Utils.castView(view, R.id.tv_die_day, "field 'tvDieDay'", TextView.class);
    viewDieDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llDie = Utils.findRequiredViewAsType(source, R.id.ll_die, "field 'llDie'", LinearLayout.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.rbChargeYes = Utils.findRequiredViewAsType(source, R.id.rb_charge_yes, "field 'rbChargeYes'", RadioButton.class);
    target.rbChargeNo = Utils.findRequiredViewAsType(source, R.id.rb_charge_no, "field 'rbChargeNo'", RadioButton.class);
    target.rgCharge = Utils.findRequiredViewAsType(source, R.id.rg_charge, "field 'rgCharge'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MemberEditActivity target = this.target;
    // target is cleared right after this check, so a second call throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer refers to views of a discarded layout.
    target.toolbar = null;
    target.etPhone = null;
    target.etEmail = null;
    target.etRank = null;
    target.etTag = null;
    target.tvBirthday = null;
    target.rbLiving = null;
    target.rbDie = null;
    target.rgLiving = null;
    target.tvDieDay = null;
    target.llDie = null;
    target.etDesc = null;
    target.rbChargeYes = null;
    target.rbChargeNo = null;
    target.rgCharge = null;
    target.btSubmit = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer hold it.
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewDieDay.setOnClickListener(null);
    viewDieDay = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
