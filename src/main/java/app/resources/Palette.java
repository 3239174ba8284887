package app.resources;

import com.dravono.apps.android.gulfood.R;

/**
 * Fixed colours of the event list cards.
 */
public final class Palette {
    public static final int GROUP = R.color.palette_group;
    public static final int SUGGESTED = R.color.palette_suggested;
}
