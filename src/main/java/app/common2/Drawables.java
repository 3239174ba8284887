/*
 * Gathers the app's drawable resources as int constants under readable names. Each constant holds
 * one R.drawable id, and several names differ from the resource they point at.
 */
package app.common2;

import com.dravono.apps.android.gulfood.R;

/**
 * Drawables of the shared UI.
 */
public final class Drawables {
    public static final int banner_placeholder = R.drawable.banner_placeholder;

    public static final int feedbackGreat = R.drawable.feedback_great;

    public static final int feedbackNotGreat = R.drawable.feedback_not_great;

    public static final int ic_camera_colorable = R.drawable.ic_camera_colorable;

    public static final int ic_discussion = R.drawable.ic_discussion;

    public static final int imagePlaceholder = R.drawable.image_placeholder;

    public static final int personPlaceholder = R.drawable.person_placeholder;

    public static final int placeholder = R.drawable.placeholder;

    public static final int placeholderAvatar = R.drawable.placeholder_avatar;

    /**
     * The checked and unchecked drawables come as a primary pair and a secondary pair.
     */
    public static final int PRIMARY_CHECKED = R.drawable.primary_checked;

    public static final int PRIMARY_UNCHECKED = R.drawable.primary_unchecked;

    public static final int productDefaultImage = R.drawable.product_default_image;

    public static final int SECONDARY_CHECKED = R.drawable.secondary_checked;

    public static final int SECONDARY_UNCHECKED = R.drawable.secondary_unchecked;

    /**
     * The two people constants point at the ic_people_recommended and ic_people_online icons.
     */
    public static final int peopleRecommended = R.drawable.ic_people_recommended;

    public static final int peopleOnline = R.drawable.ic_people_online;
}
