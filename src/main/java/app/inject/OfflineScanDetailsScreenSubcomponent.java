/*
 * Typed on OfflineScanDetailsFragment; the nested Builder creates this injector from such a
 * fragment instance.
 */
package app.inject;

import com.dravono.apps.feature.scan.offline.details.OfflineScanDetailsFragment;
import dagger.android.AndroidInjector;

public interface OfflineScanDetailsScreenSubcomponent extends AndroidInjector<OfflineScanDetailsFragment> {
  interface Builder extends AndroidInjector.Factory<OfflineScanDetailsFragment> {}
}
