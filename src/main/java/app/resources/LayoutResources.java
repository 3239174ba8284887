package app.resources;

import com.dravono.apps.android.gulfood.R;

/**
 * Layouts of the event list.
 */
public final class LayoutResources {
    public static final int EVENT_BANNER = R.layout.event_banner;
}
