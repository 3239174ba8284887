/*
 * Typed on CardScanFragment; inject and Builder's create both take that fragment type.
 */
package app.inject;

import com.dravono.apps.feature.scan.card.CardScanFragment;
import dagger.android.AndroidInjector;

public interface ScanCardFragmentSubcomponent extends AndroidInjector<CardScanFragment> {
  interface Builder extends AndroidInjector.Factory<CardScanFragment> {}
}
