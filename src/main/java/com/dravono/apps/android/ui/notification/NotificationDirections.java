/*
 * Builds navigation directions. Two targets need no arguments and use plain
 * ActionOnlyNavDirections, while the meeting requests target uses MeetingRequestsAction, which
 * carries an optional isHorizontal flag. That action keeps its arguments in a map. When the map
 * has no isHorizontal entry, both getArguments and getIsHorizontal report true.
 */
package com.dravono.apps.android.ui.notification;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dravono.apps.android.gulfood.R;

import java.util.HashMap;

public class NotificationDirections {
  public static NavDirections toBravano() {
    return new ActionOnlyNavDirections(R.id.actionBravano);
  }

  public static NavDirections toConnectionRequests() {
    return new ActionOnlyNavDirections(R.id.connectionRequests);
  }

  public static MeetingRequestsAction toMeetingRequests() {
    return new MeetingRequestsAction();
  }

  public static class MeetingRequestsAction implements NavDirections {
    /**
     * Argument map keyed by name. Values are read back with a boolean cast, so the isHorizontal
     * entry has to hold a Boolean or reading it throws ClassCastException.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so outside this file toMeetingRequests() is the way to obtain one.
     */
    private MeetingRequestsAction() {
    }

    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The Bundle always gets an isHorizontal entry: the stored value when present, otherwise
      // true, so the destination never sees the key missing.
      if (arguments.containsKey("isHorizontal")) {
        boolean isHorizontal = (boolean) arguments.get("isHorizontal");
        __result.putBoolean("isHorizontal", isHorizontal);
      } else {
        __result.putBoolean("isHorizontal", true);
      }
      return __result;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object != null && getClass() == object.getClass()) {
        MeetingRequestsAction that = (MeetingRequestsAction) object;
        // Key presence is compared first, so an action with an explicit true differs from one that
        // only defaults to true, even though getIsHorizontal returns true for both.
        if (arguments.containsKey("isHorizontal") != that.arguments.containsKey("isHorizontal")) {
          return false;
        }
        if (getIsHorizontal() != that.getIsHorizontal()) {
          return false;
        }
        if (getActionId() != that.getActionId()) {
          return false;
        }
        return true;
      }
      return false;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Standard 31-multiplier combination. With isHorizontal true the result is
      // 31*(31*1+1)+actionId, which is 992+actionId. Only the effective flag is hashed, so two
      // actions that equals tells apart can share a hash, which the hashCode contract permits.
      result = 31 * result + (getIsHorizontal() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "MeetingRequests(actionId=" + getActionId() + "){"
          + "isHorizontal=" + getIsHorizontal()
          + "}";
    }

    @Override
    public int getActionId() {
      // Always the meetingRequests destination id, whatever the arguments.
      return R.id.meetingRequests;
    }

    public boolean getIsHorizontal() {
      // Unset means the same default that getArguments() passes on
      if (!arguments.containsKey("isHorizontal")) {
        return true;
      }
      return (boolean) arguments.get("isHorizontal");
    }
  }
}
