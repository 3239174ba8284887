/*
 * Fills three fields of an EventFragment (the masked person holder, the navigator and the config)
 * through separate static setters that assign directly and accept any value, including null.
 */
package com.dravono.apps.feature.community.event.details;

import com.dravono.apps.feature.people.person.MaskedPersonHolder;

import app.config.Config;

import app.common2.AppNavigator;

public final class EventFragmentMembersInjector {
  public static void injectPerson(EventFragment instance,
      MaskedPersonHolder maskedPersonHolder) {
    instance.maskedPersonCommunicator = maskedPersonHolder;
  }

  public static void injectNavigator(EventFragment instance, AppNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectStore(EventFragment instance, Config store) {
    instance.config = store;
  }
}
