/*
 * Injects members into AdvertisementDialogFragment; Builder is the AndroidInjector.Factory that
 * creates this injector from each given instance.
 */
package app.inject;

import com.dravono.apps.feature.community.event.details.AdvertisementDialogFragment;

import dagger.android.AndroidInjector;

public interface EventDetailsFragmentSubcomponent extends AndroidInjector<AdvertisementDialogFragment> {


  interface Builder extends AndroidInjector.Factory<AdvertisementDialogFragment> {

  }
}
