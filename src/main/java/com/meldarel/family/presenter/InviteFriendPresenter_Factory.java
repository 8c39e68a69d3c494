package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link InviteFriendPresenter} without injection; AppComponentImpl injects it.
 */
public final class InviteFriendPresenter_Factory {
  public static InviteFriendPresenter newPresenter() {
    return new InviteFriendPresenter();
  }
}
