/*
 * Binds NormalPlayVideoActivity's player view and content frame by id from source. unbind nulls
 * both fields and throws if called a second time.
 */
package com.meldarel.family.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldarel.family.R;
import com.meldarel.family.ui.weight.EmptyControlVideo;

public class NormalPlayVideoActivity_ViewBinding implements Unbinder {
  private NormalPlayVideoActivity target;

  public NormalPlayVideoActivity_ViewBinding(NormalPlayVideoActivity target, View source) {
    this.target = target;

    // The view must exist and be an EmptyControlVideo, or the lookup throws.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.playVideo, "field 'videoPlayer'", EmptyControlVideo.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NormalPlayVideoActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.flContent = null;
  }
}
