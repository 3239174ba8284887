/*
 * Answers two camera checks by looking up the rotation-option quirk entry from DeviceQuirks.
 * isSupported decides only on that entry, while isFormatSupported also requires the image to be
 * JPEG.
 */
package camera;

import android.graphics.ImageFormat;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.internal.compat.quirk.DeviceQuirks;
import androidx.camera.core.internal.compat.quirk.ImageCaptureRotationOptionQuirk;

/**
 * Compatibility Checker for smart phones and cameras.
 */
public class CameraCompatChecker {
    public boolean isSupported() {
        ImageCaptureRotationOptionQuirk device = DeviceQuirks.get(ImageCaptureRotationOptionQuirk.class);
        // A missing entry counts as supported; otherwise the entry's isSupported(OPTION_ROTATION) result decides.
        return device == null || device.isSupported(CaptureConfig.OPTION_ROTATION);
    }

    public boolean isFormatSupported(ImageProxy surfaceConfig) {
        ImageCaptureRotationOptionQuirk device = DeviceQuirks.get(ImageCaptureRotationOptionQuirk.class);
        // A present quirk entry that rejects OPTION_ROTATION fails every image whatever its
        // format; with no entry, only the JPEG check below decides.
        if (device != null && !device.isSupported(CaptureConfig.OPTION_ROTATION)) {
            return false;
        }

        return surfaceConfig.getFormat() == ImageFormat.JPEG;
    }
}
