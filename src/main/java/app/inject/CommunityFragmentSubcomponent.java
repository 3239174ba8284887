/*
 * Injects members into CommunityFragment; Builder is the AndroidInjector.Factory creating this
 * injector from an instance.
 */
package app.inject;

import com.dravono.apps.feature.community.details.CommunityFragment;

import dagger.android.AndroidInjector;

public interface CommunityFragmentSubcomponent extends AndroidInjector<CommunityFragment> {


  interface Builder extends AndroidInjector.Factory<CommunityFragment> {

  }
}
