package app.resources;

import com.dravono.apps.android.gulfood.R;

/**
 * Images shown while an event's picture loads.
 */
public final class Placeholders {
    public static final int BANNER = R.drawable.banner_placeholder;
    public static final int IMAGE = R.drawable.image_placeholder;
}
