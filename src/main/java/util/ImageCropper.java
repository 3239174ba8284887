package util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import com.soundcloud.android.crop.Crop;
import java.io.File;

/**
 * Crops a picked (gallery) or taken (camera, request code 1) photo to a square with android-crop; the
 * crop result reaches the callback with the cropped file's URI as a string under "output_crop".
 */
public final class ImageCropper {

    public interface Callback {
        void onCropResult(Intent result);
    }

    private static final int REQUEST_CAMERA = 1;

    private ImageCropper() {
    }

    public static void handleResult(Activity activity, int requestCode, int resultCode, Intent data, Callback callback, Uri photoUri) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == Crop.REQUEST_PICK && data != null) {
            startCrop(activity, data.getData());
        } else if (requestCode == REQUEST_CAMERA) {
            startCrop(activity, photoUri);
        } else if (requestCode == Crop.REQUEST_CROP && data != null) {
            Intent result = new Intent();
            result.putExtra("output_crop", Crop.getOutput(data).toString());
            callback.onCropResult(result);
        }
    }

    private static void startCrop(Activity activity, Uri source) {
        Uri destination = Uri.fromFile(new File(activity.getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg"));
        Crop.of(source, destination).asSquare().start(activity);
    }
}
