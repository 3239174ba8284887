/*
 * Sets a ContactEditFragment's communicator field directly to the given Communicator, without
 * checks.
 */
package com.dravono.apps.feature.people.edit.fragment;

import profileedit.Communicator;

public final class CompanyEditFragmentInjector {
  public static void injectPresenter(ContactEditFragment instance, Communicator presenter) {
    instance.communicator = presenter;
  }
}
