package app.inject;

import com.dravono.apps.feature.scan.card.CardScanFragment;

/**
 * Targets CardScanFragment; the interface name reverses the word order.
 */
public interface ScanCardFragmentSubcomponent extends ai.b_2<CardScanFragment> {
  interface Builder extends ai.b_2.a_2<CardScanFragment> {}
}
