/*
 * Injects members into LiveDiscussionFragment; Builder is the AndroidInjector.Factory that creates
 * this injector from an instance.
 */
package app.inject;

import com.dravono.apps.feature.sessions.details.LiveDiscussionFragment;

import dagger.android.AndroidInjector;

public interface LiveDiscussionFragmentSubcomponent extends AndroidInjector<LiveDiscussionFragment> {


  interface Builder extends AndroidInjector.Factory<LiveDiscussionFragment> {

  }
}
