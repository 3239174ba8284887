/*
 * Sets four MainActivity fields by direct assignment, with one static method for each. Parameter
 * names differ from what they carry: the navigator is an AppUpdateManager and the presenter is a
 * ConfigInitializer stored in dataPreloader. The feature provider is a MaskedPersonHolder stored
 * in maskedPersonCommunicator, and the tracker is a SchedulerProvider.
 */
package com.dravono.apps.android.ui.main;

import update.AppUpdateManager;

import com.dravono.apps.feature.people.person.MaskedPersonHolder;

import app.navigation.ConfigInitializer;

import scheduler.SchedulerProvider;

public final class MainActivityInjector {
    public static void injectNavigator(MainActivity instance,
                                       AppUpdateManager navigator) {
        instance.appUpdateManager = navigator;
    }

    public static void injectPresenter(MainActivity instance,
                                       ConfigInitializer presenter) {
        instance.dataPreloader = presenter;
    }

    public static void injectFeatureProvider(MainActivity instance,
                                             MaskedPersonHolder featureProvider) {
        instance.maskedPersonCommunicator = featureProvider;
    }

    public static void injectTracker(MainActivity instance,
                                     SchedulerProvider tracker) {
        instance.schedulerProvider = tracker;
    }
}
