/*
 * Dagger Android injector for OfflineScanDialogFragment; Builder's create takes that dialog
 * fragment and returns the injector.
 */
package app.inject;

import com.dravono.apps.feature.scan.dialog.OfflineScanDialogFragment;
import dagger.android.AndroidInjector;

public interface OfflineScanDialogFragmentSubcomponent extends AndroidInjector<OfflineScanDialogFragment> {
  interface Builder extends AndroidInjector.Factory<OfflineScanDialogFragment> {}
}
