package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link InviteListPresenter} without injection; AppComponentImpl injects it.
 */
public final class InviteListPresenter_Factory {
  public static InviteListPresenter newPresenter() {
    return new InviteListPresenter();
  }
}
