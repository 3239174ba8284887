/*
 * Injects members into SettingsFragment; Builder is the AndroidInjector.Factory creating this
 * injector per instance.
 */
package app.inject;

import com.dravono.apps.android.ui.me.settings.SettingsFragment;

import dagger.android.AndroidInjector;

public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {


  interface Builder extends AndroidInjector.Factory<SettingsFragment> {

  }
}
