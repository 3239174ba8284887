package app.inject;

import com.dravono.apps.feature.scan.base.ScanSwitcherFragment;

/**
 * Bound to ScanSwitcherFragment; both type arguments must change together.
 */
public interface ScanSwitcherFragmentSubcomponent extends ai.b_2<ScanSwitcherFragment> {
  interface Builder extends ai.b_2.a_2<ScanSwitcherFragment> {}
}
