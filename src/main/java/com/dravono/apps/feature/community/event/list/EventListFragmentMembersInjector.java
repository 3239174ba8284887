/*
 * Assigns a MaskedPersonHolder to an EventListFragment's maskedPersonCommunicator field, storing
 * the given reference unchanged.
 */
package com.dravono.apps.feature.community.event.list;

import com.dravono.apps.feature.people.person.MaskedPersonHolder;

public final class EventListFragmentMembersInjector {
  public static void injectPerson(EventListFragment instance,
      MaskedPersonHolder maskedPersonHolder) {
    instance.maskedPersonCommunicator = maskedPersonHolder;
  }
}
