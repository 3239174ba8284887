/*
 * Sets an EditSocialMediaFragment's communicator field directly to the given Communicator, without
 * checks.
 */
package com.dravono.apps.feature.people.edit.fragment;

import profileedit.Communicator;

public final class NameEditFragmentInjector {
  public static void injectPresenter(EditSocialMediaFragment instance, Communicator presenter) {
    instance.communicator = presenter;
  }
}
