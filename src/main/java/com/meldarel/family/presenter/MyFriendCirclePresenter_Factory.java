package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link MyFriendCirclePresenter} without injection; AppComponentImpl injects it.
 */
public final class MyFriendCirclePresenter_Factory {
  public static MyFriendCirclePresenter newPresenter() {
    return new MyFriendCirclePresenter();
  }
}
