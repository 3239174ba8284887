package app.resources;

import com.dravono.apps.android.gulfood.R;

public final class ColorRes {
    public static final int imageOverlay = R.color.image_overlay;

    public static final int inactiveIcon = R.color.inactive_icon;
}
