package app.inject;

import com.dravono.apps.feature.scan.qrcode.QrCodeFragment;

/**
 * Targets QrCodeFragment; the interface name adds "Scan", the class does not.
 */
public interface QrCodeScanFragmentSubcomponent extends ai.b_2<QrCodeFragment> {
  interface Builder extends ai.b_2.a_2<QrCodeFragment> {}
}
