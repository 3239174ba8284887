/*
 * Static setters that fill a GeneralInfoEditFragment's communicator, tmpFileManager and
 * uriGenerator fields. Each one writes its argument straight into the field without checks, so
 * passing null leaves that field null.
 */
package com.dravono.apps.feature.people.edit.fragment;

import app.tempfiles.TempFileManager;

import files.UriGenerator;

import profileedit.Communicator;

public final class AddressEditFragmentInjector {
  public static void injectPresenter(GeneralInfoEditFragment instance, Communicator presenter) {
    instance.communicator = presenter;
  }

  public static void injectDelegate(GeneralInfoEditFragment instance, TempFileManager delegate) {
    instance.tmpFileManager = delegate;
  }

  public static void injectLoader(GeneralInfoEditFragment instance, UriGenerator loader) {
    instance.uriGenerator = loader;
  }
}
