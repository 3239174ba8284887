package app.inject;

import com.dravono.apps.feature.scan.offline.details.OfflineScanDetailsFragment;

/**
 * Targets OfflineScanDetailsFragment, although the interface name says "Screen".
 */
public interface OfflineScanDetailsScreenSubcomponent extends ai.b_2<OfflineScanDetailsFragment> {
  interface Builder extends ai.b_2.a_2<OfflineScanDetailsFragment> {}
}
