/*
 * Static setters that fill a PeopleListFragment's filterCommunicator, navigator and
 * preferenceManager fields from a FilterCommunicator, PeopleNavigation and PreferencesManager.
 * Each writes its argument directly into the field, so the setters can run in any order and a null
 * argument stays null.
 */
package com.dravono.apps.feature.people.list.list;

import com.dravono.apps.core.data.PreferencesManager;

import com.dravono.apps.core.ui.base.filter.FilterCommunicator;

import com.dravono.apps.feature.people.PeopleNavigation;

public final class PeopleListFragmentInjector {
  public static void injectFilter(PeopleListFragment instance, FilterCommunicator filter) {
    instance.filterCommunicator = filter;
  }

  public static void injectCriteria(PeopleListFragment instance, PeopleNavigation criteria) {
    instance.navigator = criteria;
  }

  public static void injectPreferences(PeopleListFragment instance, PreferencesManager preferences) {
    instance.preferenceManager = preferences;
  }
}
