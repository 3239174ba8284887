/*
 * Static setters that fill a BioEditFragment's communicator, exceptionHandler and imageSelector
 * fields from a Communicator, ErrorMessageMapper and ImagePicker. Each writes its argument
 * straight in without checks, so null stays null.
 */
package com.dravono.apps.feature.people.edit.fragment;

import app.common2.ErrorMessageMapper;

import app.imagepicker.ImagePicker;

import profileedit.Communicator;

public final class ContactEditFragmentInjector {
  public static void injectPresenter(BioEditFragment instance, Communicator presenter) {
    instance.communicator = presenter;
  }

  public static void injectFormatter(BioEditFragment instance, ErrorMessageMapper formatter) {
    instance.exceptionHandler = formatter;
  }

  public static void injectValidator(BioEditFragment instance, ImagePicker validator) {
    instance.imageSelector = validator;
  }
}
