/*
 * Static setters that fill a CustomFieldsEditFragment's communicator, exceptionHandler and
 * imageSelector fields from a Communicator, ErrorMessageMapper and ImagePicker. Each assigns its
 * argument directly without checks, so a null argument leaves the field null.
 */
package com.dravono.apps.feature.people.edit.fragment;

import app.common2.ErrorMessageMapper;

import app.imagepicker.ImagePicker;

import profileedit.Communicator;

public final class PhoneEditFragmentInjector {
  public static void injectPresenter(CustomFieldsEditFragment instance, Communicator presenter) {
    instance.communicator = presenter;
  }

  public static void injectFormatter(CustomFieldsEditFragment instance, ErrorMessageMapper formatter) {
    instance.exceptionHandler = formatter;
  }

  public static void injectValidator(CustomFieldsEditFragment instance, ImagePicker validator) {
    instance.imageSelector = validator;
  }
}
