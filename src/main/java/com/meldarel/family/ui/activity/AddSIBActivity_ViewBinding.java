package com.meldarel.family.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldarel.family.R;

public class AddSIBActivity_ViewBinding implements Unbinder {
  private AddSIBActivity target;

  private View viewIvIcon;

  private View viewBtSubmit;

  public AddSIBActivity_ViewBinding(final AddSIBActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onClick'");
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    viewIvIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etFamilyName = Utils.findRequiredViewAsType(source, R.id.et_family_name, "field 'etFamilyName'", EditText.class);
    target.etCall = Utils.findRequiredViewAsType(source, R.id.et_call, "field 'etCall'", EditText.class);
    target.etRank = Utils.findRequiredViewAsType(source, R.id.et_rank, "field 'etRank'", EditText.class);
    target.rbFather = Utils.findRequiredViewAsType(source, R.id.rb_father, "field 'rbFather'", RadioButton.class);
    target.rbMother = Utils.findRequiredViewAsType(source, R.id.rb_mother, "field 'rbMother'", RadioButton.class);
    target.rbMaternal = Utils.findRequiredViewAsType(source, R.id.rb_maternal, "field 'rbMaternal'", RadioButton.class);
    target.rgLine = Utils.findRequiredViewAsType(source, R.id.rg_line, "field 'rgLine'", RadioGroup.class);
    target.rbSpouse = Utils.findRequiredViewAsType(source, R.id.rb_spouse, "field 'rbSpouse'", RadioButton.class);
    target.rbSon = Utils.findRequiredViewAsType(source, R.id.rb_son, "field 'rbSon'", RadioButton.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    target.rbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rbWoman'", RadioButton.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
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
    AddSIBActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivIcon = null;
    target.etFamilyName = null;
    target.etCall = null;
    target.etRank = null;
    target.rbFather = null;
    target.rbMother = null;
    target.rbMaternal = null;
    target.rgLine = null;
    target.rbSpouse = null;
    target.rbSon = null;
    target.rbMan = null;
    target.rbWoman = null;
    target.rgSex = null;
    target.btSubmit = null;

    viewIvIcon.setOnClickListener(null);
    viewIvIcon = null;
    viewBtSubmit.setOnClickListener(null);
    viewBtSubmit = null;
  }
}
