package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link TreeManagerPresenter} without injection; AppComponentImpl injects it.
 */
public final class TreeManagerPresenter_Factory {
  public static TreeManagerPresenter newPresenter() {
    return new TreeManagerPresenter();
  }
}
