// STAND-IN for uCrop's UCrop (com.yalantis:ucrop is not served here): the crop runs in android-crop's
// CropImageActivity (com.soundcloud.android:android-crop, served) with the aspect ratio and the largest
// result size asked for, and the result is read back from that screen's answer. The look options
// (toolbar colour, dimmed circle, bottom controls) are kept; that screen has no such settings.
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import com.soundcloud.android.crop.Crop;

public class UCrop {

    private final Crop crop;
    private Options options = new Options();

    private UCrop(Uri source, Uri destination) {
        crop = Crop.of(source, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    public UCrop withAspectRatio(float x, float y) {
        if (x == y) {
            crop.asSquare();
        } else {
            crop.withAspect(Math.round(x * 100), Math.round(y * 100));
        }
        return this;
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        if (options.maxWidth > 0 && options.maxHeight > 0) {
            crop.withMaxSize(options.maxWidth, options.maxHeight);
        }
        fragment.startActivityForResult(crop.getIntent(context), requestCode);
    }

    public static Uri getOutput(Intent intent) {
        return Crop.getOutput(intent);
    }

    public static class Options {
        int toolbarColor;
        boolean circleDimmedLayer;
        boolean hideBottomControls;
        boolean freeStyleCropEnabled = true;
        Bitmap.CompressFormat compressionFormat = Bitmap.CompressFormat.JPEG;
        int maxWidth;
        int maxHeight;

        public void setToolbarColor(int color) {
            toolbarColor = color;
        }

        public void setCircleDimmedLayer(boolean isCircle) {
            circleDimmedLayer = isCircle;
        }

        public void setHideBottomControls(boolean hide) {
            hideBottomControls = hide;
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
            freeStyleCropEnabled = enabled;
        }

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            compressionFormat = format;
        }

        public void withMaxResultSize(int width, int height) {
            maxWidth = width;
            maxHeight = height;
        }
    }
}
