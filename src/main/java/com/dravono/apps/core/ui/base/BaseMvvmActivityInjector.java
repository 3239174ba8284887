/*
 * Field injection for BaseMvvmActivity. The single method copies eight dependencies into the
 * activity's fields in one pass, so those fields cannot be private. FirebaseAnalytics lands in the
 * field named analytics.
 */
package com.dravono.apps.core.ui.base;

import app.coloring.ColoringManager;
import app.common2.AppNavigator;
import app.config.Config;
import app.viewmodel.ViewModelFactory;
import com.dravono.apps.core.data.AuthRepository;
import com.google.firebase.analytics.FirebaseAnalytics;
import dagger.android.DispatchingAndroidInjector;

/**
 * Sets the injected members every screen has from BaseMvvmActivity (the component calls it first).
 */
public final class BaseMvvmActivityInjector {
  /**
   * Nothing is null-checked, so a null argument is stored as it is.
   */
  public static void injectMembers(BaseMvvmActivity<?, ?> instance, DispatchingAndroidInjector<Object> injector,
      ViewModelInjector viewModelInjector, ViewModelFactory viewModelFactory, ColoringManager appColoringManager,
      FirebaseAnalytics analytics, AuthRepository accessRepository, AppNavigator coreUINavigator, Config config) {
    instance.injector = injector;
    instance.viewModelInjector = viewModelInjector;
    instance.viewModelFactory = viewModelFactory;
    instance.appColoringManager = appColoringManager;
    instance.analytics = analytics;
    instance.accessRepository = accessRepository;
    instance.coreUINavigator = coreUINavigator;
    instance.config = config;
  }
}
