/*
 * Injects members into EditProfileActivity; Builder is the AndroidInjector.Factory creating this
 * injector from an activity.
 */
package app.inject;

import com.dravono.apps.feature.people.edit.EditProfileActivity;

import dagger.android.AndroidInjector;

public interface EditProfileActivitySubcomponent extends AndroidInjector<EditProfileActivity> {


  interface Builder extends AndroidInjector.Factory<EditProfileActivity> {

  }
}
