/*
 * Injects members into OfflineScanListFragment; Builder is the AndroidInjector.Factory that
 * creates this injector from an instance.
 */
package app.inject;

import com.dravono.apps.android.ui.scan.offline.OfflineScanListFragment;

import dagger.android.AndroidInjector;

public interface OfflineScanListFragmentSubcomponent extends AndroidInjector<OfflineScanListFragment> {


  interface Builder extends AndroidInjector.Factory<OfflineScanListFragment> {

  }
}
