package app.resources;

import com.dravono.apps.android.gulfood.R;

/**
 * The size product pictures are requested in (pixels) and the bookmark icons shown beside them.
 */
public final class ImageSizes {
    public static final int imageWidth = 1080;

    public static final int imageHeight = 720;

    public static final int bookmarkIcon = R.drawable.ic_bookmark;

    public static final int bookmarkedIcon = R.drawable.ic_bookmarked;

    public static final int inlineIcon = R.drawable.ic_bookmark;
}
