/*
 * Gathers the app's colour resources as int constants under readable names. Each constant holds
 * one R.color id, except background.
 */
package app.common2;

import com.dravono.apps.android.gulfood.R;

/**
 * Colours of the shared UI.
 */
public final class ColorRes {
    /** The people list separator tint. */
    public static final int b = R.color.divider;

    public static final int ai_recommendation = R.color.ai_recommendation;

    /**
     * Holds the theme attribute id colorBackground, not a colour resource. It has to be resolved
     * against the theme rather than loaded as a colour.
     */
    public static final int background = android.R.attr.colorBackground;

    public static final int cardBackground = R.color.card_background;

    public static final int controlUnchecked = R.color.control_unchecked;

    public static final int disabledText = R.color.disabled_text;

    public static final int error = R.color.error;

    public static final int imageOverlay = R.color.image_overlay;

    public static final int inactiveIcon = R.color.inactive_icon;

    public static final int negative = R.color.negative;

    public static final int NEUTRAL = R.color.neutral;

    /**
     * PRIMARY and primaryColor point at two different colour resources, primary and primary_color.
     */
    public static final int PRIMARY = R.color.primary;

    public static final int primaryColor = R.color.primary_color;

    public static final int surfaceColor = R.color.surface_color;

    public static final int swipeRefreshBackground = R.color.swipe_refresh_background;

    public static final int switchThumbUnchecked = R.color.switch_thumb_unchecked;

    public static final int textColor = R.color.text_color;

    public static final int peopleOnline = R.color.people_online;

    public static final int button_text = R.color.button_text;

    public static final int seats_available = R.color.seats_available;

    public static final int seats_full = R.color.seats_full;
}
