/*
 * Supplies the navigation actions that leave the contacts screen. Two actions carry only an id,
 * while the tag-contacts action carries a required tag string. ActionTagContacts keeps that tag in
 * an argument map and copies it into a Bundle when navigation asks for arguments. Its equality,
 * hashing and toString are based on the tag plus the action id.
 */
package com.dravono.apps.android.ui.contacts;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dravono.apps.android.gulfood.R;

import java.util.HashMap;

public class ContactsFragmentDirections {
  public static NavDirections openOfflineScansAction() {
    return new ActionOnlyNavDirections(R.id.actionOpenOfflineScans);
  }

  public static NavDirections sortModeAction() {
    return new ActionOnlyNavDirections(R.id.actionSortMode);
  }

  public static ActionTagContacts actionTagContacts(@NonNull String tag) {
    return new ActionTagContacts(tag);
  }

  public static class ActionTagContacts implements NavDirections {
    /**
     * Raw map keyed by argument name. The constructor always puts "tag", so this map holds exactly
     * one entry.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTagContacts(@NonNull String tag) {
      // The check is needed because @NonNull is only an annotation. A null tag fails here, when
      // the action is created, rather than later when the Bundle is read.
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tag", tag);
    }

    @Override
    public int getActionId() {
      return R.id.actionTagContacts;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("tag")) {
        String tag = (String) arguments.get("tag");
        __outBundle.putString("tag", tag);
      }
      return __outBundle;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTagContacts that = (ActionTagContacts) object;
      // The constructor always stores the tag, so this presence check only differs if the map is
      // changed elsewhere. The tag value and the action id decide the result.
      if (arguments.containsKey("tag") != that.arguments.containsKey("tag")) {
        return false;
      }
      if (getTag() != null ? !getTag().equals(that.getTag()) : that.getTag() != null) {
          return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: tag "a" has hashCode 97, so result becomes 31 + 97 = 128. The next line gives 128
      // * 31 = 3968 plus the action id.
      result = 31 * result + (getTag() != null ? getTag().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTagContacts(actionId=" + getActionId() + "){"
          + "tag=" + getTag()
          + "}";
    }

    @NonNull
    public String getTag() {
      return (String) arguments.get("tag");
    }
  }
}
