package com.dravono.apps.feature.community.details;

import com.dravono.apps.feature.people.person.MaskedPersonHolder;

/**
 * Sets the maskedPersonCommunicator field of a CommunityFragment directly, storing the holder as
 * given with no null check.
 */
public final class CommunityFragmentMembersInjector {
  public static void injectPerson(CommunityFragment instance,
      MaskedPersonHolder maskedPersonHolder) {
    instance.maskedPersonCommunicator = maskedPersonHolder;
  }
}
