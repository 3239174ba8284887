/*
 * Dagger Android injector for QrCodeFragment; Builder creates it from the fragment to inject.
 */
package app.inject;

import com.dravono.apps.feature.scan.qrcode.QrCodeFragment;
import dagger.android.AndroidInjector;

public interface QrCodeScanFragmentSubcomponent extends AndroidInjector<QrCodeFragment> {
  interface Builder extends AndroidInjector.Factory<QrCodeFragment> {}
}
