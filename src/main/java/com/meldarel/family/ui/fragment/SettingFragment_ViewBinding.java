/*
 * Connects a SettingFragment to the views of its inflated layout with ButterKnife. The constructor
 * looks up each view by id in source and stores fourteen typed views in the fragment's fields. It
 * gives eleven views a debouncing click listener, and every listener forwards to the fragment's
 * single onClick method. Each clickable view is also kept in a private field here so that unbind
 * can detach its listener. unbind is the only teardown step and may run once; it clears the
 * fragment's fields and the listeners so that neither side keeps the views reachable.
 */
package com.meldarel.family.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldarel.family.R;
import com.meldarel.family.widget.EaseItemView;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private SettingFragment target;

  /**
   * Views like this one are kept only so unbind can remove their click listeners; there are eleven
   * such fields, one per clickable view.
   */
  private View viewRlMyInfo;

  private View viewRlLogin;

  private View viewEivFamilyManager;

  private View viewEivFamilyPermissionSetting;

  private View viewEivPay;

  private View viewEivDonate;

  private View viewEivMessageList;

  private View viewEivFriend;

  private View viewEivFamilyApply;

  private View viewEivServiceEmail;

  /**
   * The memorial hall row has no matching field on the fragment, so this reference is the only
   * handle to it.
   */
  private View viewEivMemorialHall;

  /**
   * source must be the root that contains every id looked up below; a missing id makes the lookup
   * throw, and the quoted text describes the failed binding in that error.
   */
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // These four views are only assigned, so they get a typed lookup and no listener.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.tvFamilyCurrency = Utils.findRequiredViewAsType(source, R.id.tv_family_currency, "field 'tvFamilyCurrency'", TextView.class);
    // The lookup and the cast are split so the uncast view can be stored and given a listener; the
    // cast fails if the element is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_my_info, "field 'rlMyInfo' and method 'onClick'");
    target.rlMyInfo = Utils.castView(view, R.id.rl_my_info, "field 'rlMyInfo'", RelativeLayout.class);
    viewRlMyInfo = view;
    // Debouncing drops a click that follows right after another, so a quick double tap reaches
    // onClick once; onClick receives the clicked view and must tell the rows apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_login, "field 'rlLogin' and method 'onClick'");
    target.rlLogin = Utils.castView(view, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
    viewRlLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The rows from here on are EaseItemView elements, and each one goes through the same find,
    // cast, keep and listen steps.
    view = Utils.findRequiredView(source, R.id.eiv_family_manager, "field 'eivFamilyManager' and method 'onClick'");
    target.eivFamilyManager = Utils.castView(view, R.id.eiv_family_manager, "field 'eivFamilyManager'", EaseItemView.class);
    viewEivFamilyManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.eiv_family_permission_setting, "field 'eivFamilyPermissionSetting' and method 'onClick'");
    target.eivFamilyPermissionSetting = Utils.castView(view, R.id.eiv_family_permission_setting, "field 'eivFamilyPermissionSetting'", EaseItemView.class);
    viewEivFamilyPermissionSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.eiv_pay, "field 'eivPay' and method 'onClick'");
    target.eivPay = Utils.castView(view, R.id.eiv_pay, "field 'eivPay'", EaseItemView.class);
    viewEivPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.eiv_donate, "field 'eivDonate' and method 'onClick'");
    target.eivDonate = Utils.castView(view, R.id.eiv_donate, "field 'eivDonate'", EaseItemView.class);
    viewEivDonate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.eiv_message_list, "field 'eivMessageList' and method 'onClick'");
    target.eivMessageList = Utils.castView(view, R.id.eiv_message_list, "field 'eivMessageList'", EaseItemView.class);
    viewEivMessageList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.eiv_friend, "field 'eivFriend' and method 'onClick'");
    target.eivFriend = Utils.castView(view, R.id.eiv_friend, "field 'eivFriend'", EaseItemView.class);
    viewEivFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.eiv_family_apply, "field 'eivFamilyApply' and method 'onClick'");
    target.eivFamilyApply = Utils.castView(view, R.id.eiv_family_apply, "field 'eivFamilyApply'", EaseItemView.class);
    viewEivFamilyApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.eiv_service_email, "field 'eivServiceEmail' and method 'onClick'");
    target.eivServiceEmail = Utils.castView(view, R.id.eiv_service_email, "field 'eivServiceEmail'", EaseItemView.class);
    viewEivServiceEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only the click handler is bound here, so the view is found without a cast and nothing is
    // written to the fragment.
    view = Utils.findRequiredView(source, R.id.eiv_memorial_hall, "method 'onClick'");
    viewEivMemorialHall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * After this call the fragment's bound fields are null, so code that runs later must not touch
   * them.
   */
  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding lets go of the fragment and any later call hits the check
    // above.
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvUserId = null;
    target.tvFamilyCurrency = null;
    target.rlMyInfo = null;
    target.rlLogin = null;
    target.eivFamilyManager = null;
    target.eivFamilyPermissionSetting = null;
    target.eivPay = null;
    target.eivDonate = null;
    target.eivMessageList = null;
    target.eivFriend = null;
    target.eivFamilyApply = null;
    target.eivServiceEmail = null;

    // Removing each listener unhooks the anonymous listener, which holds the fragment, from its
    // view; nulling the field means this binding holds no views either.
    viewRlMyInfo.setOnClickListener(null);
    viewRlMyInfo = null;
    viewRlLogin.setOnClickListener(null);
    viewRlLogin = null;
    viewEivFamilyManager.setOnClickListener(null);
    viewEivFamilyManager = null;
    viewEivFamilyPermissionSetting.setOnClickListener(null);
    viewEivFamilyPermissionSetting = null;
    viewEivPay.setOnClickListener(null);
    viewEivPay = null;
    viewEivDonate.setOnClickListener(null);
    viewEivDonate = null;
    viewEivMessageList.setOnClickListener(null);
    viewEivMessageList = null;
    viewEivFriend.setOnClickListener(null);
    viewEivFriend = null;
    viewEivFamilyApply.setOnClickListener(null);
    viewEivFamilyApply = null;
    viewEivServiceEmail.setOnClickListener(null);
    viewEivServiceEmail = null;
    viewEivMemorialHall.setOnClickListener(null);
    viewEivMemorialHall = null;
  }
}
