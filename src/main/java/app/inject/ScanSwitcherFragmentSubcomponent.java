/*
 * Injects ScanSwitcherFragment members; Builder's create takes that fragment and returns this
 * injector.
 */
package app.inject;

import com.dravono.apps.feature.scan.base.ScanSwitcherFragment;
import dagger.android.AndroidInjector;

public interface ScanSwitcherFragmentSubcomponent extends AndroidInjector<ScanSwitcherFragment> {
  interface Builder extends AndroidInjector.Factory<ScanSwitcherFragment> {}
}
