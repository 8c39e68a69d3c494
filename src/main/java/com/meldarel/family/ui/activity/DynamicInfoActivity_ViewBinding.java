/*
 * Connects DynamicInfoActivity's annotated view fields to views found under the given root, and
 * routes clicks on four of those views to the activity's onClick. Each lookup throws an exception
 * naming the field when a view is missing or has the wrong type. unbind reverses all of it: it
 * nulls the activity's fields, removes the four click listeners and drops the view references kept
 * here. A second unbind call throws IllegalStateException because target is already null.
 */
package com.meldarel.family.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lzy.ninegrid.NineGridView;
import com.meldarel.family.R;
import com.meldarel.family.ui.weight.comment.CommentContentsLayout;
import com.meldarel.family.ui.weight.comment.PraiseWidget;

public class DynamicInfoActivity_ViewBinding implements Unbinder {
  private DynamicInfoActivity target;

  /**
   * The four clickable views are kept here so that unbind can still clear their listeners after
   * the activity's own fields are nulled.
   */
  private View rlVideoView;

  private View tvDeleteMomentView;

  private View flChatView;

  private View menuLayoutView;

  /**
   * For each clickable view, the raw view is looked up once, cast into the activity field and
   * stored here; a failed lookup aborts the constructor with the remaining fields unset.
   */
  public DynamicInfoActivity_ViewBinding(final DynamicInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ivHeadImage = Utils.findRequiredViewAsType(source, R.id.iv_head_image, "field 'ivHeadImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.imageScale = Utils.findRequiredViewAsType(source, R.id.image_scale, "field 'imageScale'", ImageView.class);
    target.tvLinkContent = Utils.findRequiredViewAsType(source, R.id.tv_link_content, "field 'tvLinkContent'", TextView.class);
    target.layShare = Utils.findRequiredViewAsType(source, R.id.lay_share, "field 'layShare'", RelativeLayout.class);
    target.nineGridView = Utils.findRequiredViewAsType(source, R.id.nine_grid_view, "field 'nineGridView'", NineGridView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_video, "field 'rlVideo' and method 'onClick'");
    target.rlVideo = Utils.castView(view, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    rlVideoView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. It passes the clicked view on, so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_moment, "field 'tvDeleteMoment' and method 'onClick'");
    target.tvDeleteMoment = Utils.castView(view, R.id.tv_delete_moment, "field 'tvDeleteMoment'", TextView.class);
    tvDeleteMomentView = view;
    // This click is forwarded the same way, but onClick's switch does nothing for this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivChat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'ivChat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_chat, "field 'flChat' and method 'onClick'");
    target.flChat = Utils.castView(view, R.id.fl_chat, "field 'flChat'", FrameLayout.class);
    flChatView = view;
    // Only this view's clicks have an effect in onClick, where they open the like and comment
    // popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_layout, "field 'menuLayout' and method 'onClick'");
    target.menuLayout = Utils.castView(view, R.id.menu_layout, "field 'menuLayout'", RelativeLayout.class);
    menuLayoutView = view;
    // This click is forwarded like the others, and onClick ignores it as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.praiseWidget = Utils.findRequiredViewAsType(source, R.id.praise_widget, "field 'praiseWidget'", PraiseWidget.class);
    // divider is declared as a plain View, so it needs no type check.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", CommentContentsLayout.class);
    target.llPraise = Utils.findRequiredViewAsType(source, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DynamicInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadImage = null;
    target.tvName = null;
    target.tvContent = null;
    target.imageScale = null;
    target.tvLinkContent = null;
    target.layShare = null;
    target.nineGridView = null;
    target.ivVideo = null;
    target.rlVideo = null;
    target.llContent = null;
    target.tvCreateTime = null;
    target.tvDeleteMoment = null;
    target.ivChat = null;
    target.flChat = null;
    target.menuLayout = null;
    target.praiseWidget = null;
    target.divider = null;
    target.commentLayout = null;
    target.llPraise = null;

    // Removing the listeners stops these views from keeping the anonymous listeners alive, since
    // each listener holds the activity.
    rlVideoView.setOnClickListener(null);
    rlVideoView = null;
    tvDeleteMomentView.setOnClickListener(null);
    tvDeleteMomentView = null;
    flChatView.setOnClickListener(null);
    flChatView = null;
    menuLayoutView.setOnClickListener(null);
    menuLayoutView = null;
  }
}
