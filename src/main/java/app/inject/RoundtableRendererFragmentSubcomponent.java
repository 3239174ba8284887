/*
 * Injects members into RoundtableRendererFragment; Builder is the AndroidInjector.Factory creating
 * this injector from an instance.
 */
package app.inject;

import app.chat.video.RoundtableRendererFragment;

import dagger.android.AndroidInjector;

public interface RoundtableRendererFragmentSubcomponent extends AndroidInjector<RoundtableRendererFragment> {


  interface Builder extends AndroidInjector.Factory<RoundtableRendererFragment> {

  }
}
