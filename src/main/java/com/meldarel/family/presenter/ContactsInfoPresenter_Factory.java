package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link ContactsInfoPresenter} without injection; AppComponentImpl injects it.
 */
public final class ContactsInfoPresenter_Factory {
  public static ContactsInfoPresenter newPresenter() {
    return new ContactsInfoPresenter();
  }
}
