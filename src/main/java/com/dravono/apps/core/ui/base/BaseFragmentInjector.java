/*
 * Field injection for the three fragment base classes. Each overload writes its arguments straight
 * into the instance's fields, so those fields cannot be private. BaseStateFragment gets five
 * fields, while BaseFragment and BaseBottomSheetFragment get only the view model factory and the
 * coloring manager.
 */
package com.dravono.apps.core.ui.base;

import app.coloring.ColoringManager;
import app.viewmodel.ViewModelFactory;
import com.dravono.apps.tracking.AnalyticsTracker;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sets the members every fragment has from its base class (the component calls it first).
 */
public final class BaseFragmentInjector {
  /**
   * This is the only overload that also sets the view model injector and both analytics trackers.
   */
  public static void injectMembers(BaseStateFragment<?, ?> instance, ViewModelInjector viewModelInjector,
      ViewModelFactory viewModelFactory, ColoringManager appColoringManager, AnalyticsTracker analytics,
      FirebaseAnalytics firebaseAnalytics) {
    instance.viewModelInjector = viewModelInjector;
    instance.viewModelFactory = viewModelFactory;
    instance.appColoringManager = appColoringManager;
    instance.analytics = analytics;
    instance.firebaseAnalytics = firebaseAnalytics;
  }

  public static void injectMembers(BaseFragment<?, ?> instance, ViewModelFactory viewModelFactory,
      ColoringManager appColoringManager) {
    instance.viewModelFactory = viewModelFactory;
    instance.appColoringManager = appColoringManager;
  }

  public static void injectMembers(BaseBottomSheetFragment<?, ?> instance, ViewModelFactory viewModelFactory,
      ColoringManager appColoringManager) {
    instance.viewModelFactory = viewModelFactory;
    instance.appColoringManager = appColoringManager;
  }
}
