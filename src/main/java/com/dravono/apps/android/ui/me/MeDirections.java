/*
 * Static helpers that each wrap one navigation action id in an argument-free NavDirections, for
 * reaching the contacts, settings or swapcode destinations.
 */
package com.dravono.apps.android.ui.me;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dravono.apps.android.gulfood.R;

public class MeDirections {
  public static NavDirections toContacts() {
    return new ActionOnlyNavDirections(R.id.actionContacts);
  }

  public static NavDirections toSettings() {
    return new ActionOnlyNavDirections(R.id.actionSettings);
  }

  public static NavDirections toSwapcode() {
    return new ActionOnlyNavDirections(R.id.actionSwapcode);
  }
}
