package app.inject;

import com.dravono.apps.feature.myvisits.export.MyVisitsExportFragment;

/**
 * Targets MyVisitsExportFragment; the shorter interface name omits "MyVisits".
 */
public interface ExportFragmentSubcomponent extends ai.b_2<MyVisitsExportFragment> {
  interface Builder extends ai.b_2.a_2<MyVisitsExportFragment> {}
}
