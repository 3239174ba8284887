package app.inject;

import com.dravono.apps.feature.scan.dialog.ScanErrorFragment;

/**
 * Serves ScanErrorFragment; the Builder's type argument must stay the same.
 */
public interface ScanErrorFragmentSubcomponent extends ai.b_2<ScanErrorFragment> {
  interface Builder extends ai.b_2.a_2<ScanErrorFragment> {}
}
