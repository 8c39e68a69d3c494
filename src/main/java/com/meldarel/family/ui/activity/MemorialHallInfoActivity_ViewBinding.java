/*
 * Connects MemorialHallInfoActivity's fields to views found by ID in its layout and sends clicks
 * on five of them to the activity's onClick. Every lookup is required, so a missing ID or a view
 * of the wrong type fails at construction. unbind undoes both parts and may run only once.
 */
package com.meldarel.family.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldarel.family.R;
import com.melbetro.library.widget.MultiStateView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MemorialHallInfoActivity_ViewBinding implements Unbinder {
  private MemorialHallInfoActivity target;
  /**
   * The clickable views are kept here so that unbind can remove their listeners.
   */
  private View viewLlConcern;
  private View viewTvThinkBack;
  private View viewTvWorship;
  private View viewIvMusic;
  private View viewIvShare;

  /**
   * The description strings name the field and method in the exception thrown when a view is
   * missing or of the wrong type.
   */
  public MemorialHallInfoActivity_ViewBinding(MemorialHallInfoActivity target, View source) {
    this.target = target;

    target.tvPopularity = Utils.findRequiredViewAsType(source, R.id.tv_popularity, "field 'tvPopularity'", TextView.class);
    View view;
    // For clickable views the view is looked up once, cast into the field and remembered, and then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.ll_concern, "field 'llConcern' and method 'onClick'");
    target.llConcern = Utils.castView(view, R.id.ll_concern, "field 'llConcern'", LinearLayout.class);
    viewLlConcern = view;
    // DebouncingOnClickListener ignores a further click on any bound view until the main thread
    // has handled the current one, which prevents double taps from opening two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFruitDish = Utils.findRequiredViewAsType(source, R.id.tv_fruit_dish, "field 'tvFruitDish'", TextView.class);
    target.tvFlower = Utils.findRequiredViewAsType(source, R.id.tv_flower, "field 'tvFlower'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_think_back, "field 'tvThinkBack' and method 'onClick'");
    target.tvThinkBack = Utils.castView(view, R.id.tv_think_back, "field 'tvThinkBack'", TextView.class);
    viewTvThinkBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_worship, "field 'tvWorship' and method 'onClick'");
    target.tvWorship = Utils.castView(view, R.id.tv_worship, "field 'tvWorship'", TextView.class);
    viewTvWorship = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_music, "field 'ivMusic' and method 'onClick'");
    target.ivMusic = Utils.castView(view, R.id.iv_music, "field 'ivMusic'", ImageView.class);
    viewIvMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views only need binding to fields; they have no listeners.
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MemorialHallInfoActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached first, so a failure later in this method cannot allow another unbind
    // to succeed.
    this.target = null;

    target.tvPopularity = null;
    target.llConcern = null;
    target.tvFruitDish = null;
    target.tvFlower = null;
    target.tvThinkBack = null;
    target.tvWorship = null;
    target.ivMusic = null;
    target.ivShare = null;
    target.civAvatar = null;
    target.multiStateView = null;
    target.tvFollow = null;
    target.rvChat = null;

    // Listeners are removed so that the views no longer hold references back to the activity.
    viewLlConcern.setOnClickListener(null);
    viewLlConcern = null;
    viewTvThinkBack.setOnClickListener(null);
    viewTvThinkBack = null;
    viewTvWorship.setOnClickListener(null);
    viewTvWorship = null;
    viewIvMusic.setOnClickListener(null);
    viewIvMusic = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
  }
}
