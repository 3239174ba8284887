/*
 * Single static helper that wraps the language action id in an argument-free NavDirections for
 * navigation.
 */
package com.dravono.apps.android.ui.me.settings;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dravono.apps.android.gulfood.R;

public class SettingsDirections {
  public static NavDirections toLanguage() {
    return new ActionOnlyNavDirections(R.id.actionLanguage);
  }
}
