/*
 * Injects members into LanguageFragment; Builder is the AndroidInjector.Factory creating this
 * injector per instance.
 */
package app.inject;

import com.dravono.apps.android.ui.me.language.LanguageFragment;

import dagger.android.AndroidInjector;

public interface LanguageFragmentSubcomponent extends AndroidInjector<LanguageFragment> {


  interface Builder extends AndroidInjector.Factory<LanguageFragment> {

  }
}
