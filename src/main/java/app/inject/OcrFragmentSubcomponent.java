package app.inject;

import com.dravono.apps.feature.scan.card.edit.OCRFragment;

/**
 * Targets OCRFragment; the class name spells "OCR" in capitals, unlike this interface.
 */
public interface OcrFragmentSubcomponent extends ai.b_2<OCRFragment> {
  interface Builder extends ai.b_2.a_2<OCRFragment> {}
}
