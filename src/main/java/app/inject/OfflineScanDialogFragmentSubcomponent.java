package app.inject;

import com.dravono.apps.feature.scan.dialog.OfflineScanDialogFragment;

/**
 * Serves OfflineScanDialogFragment; the Builder must repeat this type argument.
 */
public interface OfflineScanDialogFragmentSubcomponent extends ai.b_2<OfflineScanDialogFragment> {
  interface Builder extends ai.b_2.a_2<OfflineScanDialogFragment> {}
}
