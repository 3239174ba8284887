/*
 * Injects members into CommunityListFragment; Builder is the AndroidInjector.Factory creating this
 * injector from an instance.
 */
package app.inject;

import com.dravono.apps.feature.community.list.CommunityListFragment;

import dagger.android.AndroidInjector;

public interface CommunityListFragmentSubcomponent extends AndroidInjector<CommunityListFragment> {


  interface Builder extends AndroidInjector.Factory<CommunityListFragment> {

  }
}
