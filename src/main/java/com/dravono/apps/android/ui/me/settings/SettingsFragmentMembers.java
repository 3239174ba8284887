/*
 * Static injector that writes a PreferencesManager into SettingsFragment's field; it must run
 * before the fragment reads that field.
 */
package com.dravono.apps.android.ui.me.settings;

import com.dravono.apps.core.data.PreferencesManager;

public final class SettingsFragmentMembers {
  public static void injectSettingsFragmentPreferences(SettingsFragment instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
