/*
 * Injects MyVisitsExportFragment members; the nested Builder creates this injector from a fragment
 * instance.
 */
package app.inject;

import com.dravono.apps.feature.myvisits.export.MyVisitsExportFragment;
import dagger.android.AndroidInjector;

public interface ExportFragmentSubcomponent extends AndroidInjector<MyVisitsExportFragment> {
  interface Builder extends AndroidInjector.Factory<MyVisitsExportFragment> {}
}
