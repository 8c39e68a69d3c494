package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link SettingPresenter} without injection; AppComponentImpl injects it.
 */
public final class SettingPresenter_Factory {
  public static SettingPresenter newPresenter() {
    return new SettingPresenter();
  }
}
