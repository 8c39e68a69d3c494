package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link EditInfoPresenter} without injection; AppComponentImpl injects it.
 */
public final class EditInfoPresenter_Factory {
  public static EditInfoPresenter newPresenter() {
    return new EditInfoPresenter();
  }
}
