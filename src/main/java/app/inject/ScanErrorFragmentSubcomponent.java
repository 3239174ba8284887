/*
 * Dagger Android injector for ScanErrorFragment; Builder creates it from the fragment to inject.
 */
package app.inject;

import com.dravono.apps.feature.scan.dialog.ScanErrorFragment;
import dagger.android.AndroidInjector;

public interface ScanErrorFragmentSubcomponent extends AndroidInjector<ScanErrorFragment> {
  interface Builder extends AndroidInjector.Factory<ScanErrorFragment> {}
}
