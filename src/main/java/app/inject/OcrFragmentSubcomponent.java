/*
 * Injects OCRFragment members; the nested Builder creates this injector from an OCRFragment
 * instance.
 */
package app.inject;

import com.dravono.apps.feature.scan.card.edit.OCRFragment;
import dagger.android.AndroidInjector;

public interface OcrFragmentSubcomponent extends AndroidInjector<OCRFragment> {
  interface Builder extends AndroidInjector.Factory<OCRFragment> {}
}
