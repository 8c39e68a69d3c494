/*
 * Binds the views of FamilySituationActivity and routes clicks on four of them to its onClick.
 * Each clickable view is also kept in a field, so unbind can detach its listener as well as null
 * the activity's fields. tvFamilyMoney is bound without a listener.
 */
package com.meldarel.family.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldarel.family.R;

public class FamilySituationActivity_ViewBinding implements Unbinder {
  private FamilySituationActivity target;

  private View llMemberListView;

  private View tvWithdrawView;

  private View llFamilyMemberDonateView;

  private View tvBuyView;

  public FamilySituationActivity_ViewBinding(final FamilySituationActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: findRequiredView fetches it, castView checks its
    // type, and the raw reference is kept for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_member_list, "field 'llMemberList' and method 'onClick'");
    target.llMemberList = Utils.castView(view, R.id.ll_member_list, "field 'llMemberList'", LinearLayout.class);
    llMemberListView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is for display only, so no click handler is attached.
    target.tvFamilyMoney = Utils.findRequiredViewAsType(source, R.id.tv_family_money, "field 'tvFamilyMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onClick'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_family_member_donate, "field 'llFamilyMemberDonate' and method 'onClick'");
    target.llFamilyMemberDonate = Utils.castView(view, R.id.ll_family_member_donate, "field 'llFamilyMemberDonate'", LinearLayout.class);
    llFamilyMemberDonateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FamilySituationActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMemberList = null;
    target.tvFamilyMoney = null;
    target.tvWithdraw = null;
    target.llFamilyMemberDonate = null;
    target.tvBuy = null;

    // The listeners are removed so the views no longer call back into the activity after unbind.
    llMemberListView.setOnClickListener(null);
    llMemberListView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    llFamilyMemberDonateView.setOnClickListener(null);
    llFamilyMemberDonateView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
  }
}
