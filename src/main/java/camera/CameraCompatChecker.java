package camera;

import android.graphics.ImageFormat;

import androidx.camera.core.impl.c0_2;

import c0.c_2;

import w.q1_2;

/**
 * Compatibility Checker for smart phones and cameras.
 */
public class CameraCompatChecker {
    public boolean isSupported() {
        c_2 device = c0.a_2.a(c_2.class);
        // A missing entry counts as supported; otherwise the entry's c(c0_2.g) result decides.
        return device == null || device.c(c0_2.g);
    }

    public boolean isFormatSupported(q1_2 surfaceConfig) {
        c_2 device = c0.a_2.a(c_2.class);
        if (device != null && !device.c(c0_2.g)) {
            return false;
        }

        // Beyond that check, only JPEG surface formats pass.
        return surfaceConfig.k() == ImageFormat.JPEG;
    }
}
