/*
 * Injects members into ConnectionRequestFragment; Builder is the AndroidInjector.Factory that
 * creates this injector from an instance.
 */
package app.inject;

import com.dravono.apps.feature.people.connection.ConnectionRequestFragment;

import dagger.android.AndroidInjector;

public interface ConnectionRequestFragmentSubcomponent extends AndroidInjector<ConnectionRequestFragment> {


  interface Builder extends AndroidInjector.Factory<ConnectionRequestFragment> {

  }
}
