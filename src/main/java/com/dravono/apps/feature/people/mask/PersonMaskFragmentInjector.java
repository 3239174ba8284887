/*
 * Sets a PersonMaskFragment's maskedPersonHolder field directly to the given MaskedPersonHolder,
 * without checks.
 */
package com.dravono.apps.feature.people.mask;

import com.dravono.apps.feature.people.person.MaskedPersonHolder;

public final class PersonMaskFragmentInjector {
  public static void injectPerson(PersonMaskFragment instance, MaskedPersonHolder person) {
    instance.maskedPersonHolder = person;
  }
}
