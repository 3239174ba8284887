/*
 * Static injectors that assign a Config, a MaskedPersonHolder and a PreferencesManager into
 * MeFragment's fields. Each one only writes its field, so it must run before the fragment reads
 * that field.
 */
package com.dravono.apps.android.ui.me;

import app.config.Config;

import com.dravono.apps.core.data.PreferencesManager;
import com.dravono.apps.feature.people.person.MaskedPersonHolder;

public final class MeFragmentMembers {
  public static void injectMeFragmentRepository(MeFragment instance, Config repository) {
    instance.config = repository;
  }

  public static void injectMeFragmentProfile(MeFragment instance, MaskedPersonHolder profile) {
    instance.maskedPersonCommunicator = profile;
  }

  public static void injectMeFragmentPreferences(MeFragment instance,
      PreferencesManager preferences) {
    instance.preferencesManager = preferences;
  }
}
