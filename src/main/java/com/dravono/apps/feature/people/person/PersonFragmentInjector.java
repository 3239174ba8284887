/*
 * Static setters that fill a PersonFragment's downloadManager, maskedPersonCommunicator and
 * peopleNavigator fields from a SettingsHolder, MaskedPersonHolder and PeopleNavigation. Each
 * writes its argument directly into the field, so null stays null.
 */
package com.dravono.apps.feature.people.person;

import com.dravono.apps.feature.people.PeopleNavigation;

import downloads.SettingsHolder;

public final class PersonFragmentInjector {
  public static void injectSettings(PersonFragment instance, SettingsHolder settings) {
    instance.downloadManager = settings;
  }

  public static void injectPerson(PersonFragment instance, MaskedPersonHolder person) {
    instance.maskedPersonCommunicator = person;
  }

  public static void injectFilter(PersonFragment instance, PeopleNavigation filter) {
    instance.peopleNavigator = filter;
  }
}
