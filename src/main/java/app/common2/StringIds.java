/*
 * Re-exports string resource ids from the app's generated R.string class for the shared UI's
 * labels, alerts, dialogs and empty states. Each field holds the same int as its R.string entry.
 * The text is read at run time with Context.getString or Resources.getString, so it follows the
 * device locale.
 */
package app.common2;

import com.dravono.apps.android.gulfood.R;

/**
 * Strings of the shared UI.
 */
public final class StringIds {
    /**
     * Although named for an asset, this is a string resource id; reading it yields text from the
     * string resources, not the contents of any asset.
     */
    public static final int actionAnimationAsset = R.string.action_animation_asset;

    public static final int available = R.string.available;

    public static final int characterCounter = R.string.character_counter;

    public static final int common_login = R.string.common_login;

    public static final int common_register = R.string.common_register;

    public static final int common_see_more = R.string.common_see_more;

    public static final int common_to = R.string.common_to;

    public static final int common_today = R.string.common_today;

    public static final int common_yesterday = R.string.common_yesterday;

    public static final int disabledFieldInfo = R.string.disabled_field_info;

    public static final int discover_filters_text = R.string.discover_filters_text;

    /**
     * duration_minutes is an R.string entry, not an R.plurals entry, so getQuantityString does not
     * apply to it.
     */
    public static final int duration_minutes = R.string.duration_minutes;

    public static final int error_message = R.string.error_message;

    public static final int error_title = R.string.error_title;

    public static final int event_time_linker_duration = R.string.event_time_linker_duration;

    public static final int filters_title = R.string.filters_title;

    public static final int incomingVideoTitle = R.string.incoming_video_title;

    public static final int label_text_show_less = R.string.label_text_show_less;

    public static final int login_alert_description = R.string.login_alert_description;

    public static final int login_alert_title = R.string.login_alert_title;

    /**
     * lottie_general_error and lottie_no_results are separate resources from error_message and
     * no_results_message, so changing one pair leaves the other pair's text unchanged.
     */
    public static final int lottie_general_error = R.string.lottie_general_error;

    public static final int lottie_no_results = R.string.lottie_no_results;

    public static final int makeAllAvailable = R.string.make_all_available;

    public static final int makeAllUnavailable = R.string.make_all_unavailable;

    public static final int markAvailable = R.string.mark_available;

    public static final int markUnavailable = R.string.mark_unavailable;

    public static final int maxLengthLabel = R.string.max_length_label;

    public static final int meetingDateTimeRange = R.string.meeting_date_time_range;

    public static final int meetingFeedbackBad = R.string.meeting_feedback_bad;

    public static final int meetingFeedbackGood = R.string.meeting_feedback_good;

    public static final int no_results_message = R.string.no_results_message;

    public static final int no_results_title = R.string.no_results_title;

    public static final int notAvailable = R.string.not_available;

    public static final int notification_decline = R.string.notification_decline;

    public static final int notification_join = R.string.notification_join;

    /**
     * The singular and plural past-meeting titles are two plain strings, so the caller has to
     * choose one by count: for example, 1 meeting picks past_meeting_title_single and 3 meetings
     * pick the plural entry.
     */
    public static final int past_meeting_title_plural = R.string.past_meeting_title_plural;

    public static final int past_meeting_title_single = R.string.past_meeting_title_single;

    public static final int pickFromGallery = R.string.pick_from_gallery;

    public static final int productsHeader = R.string.products_header;

    public static final int registration_alert_admin_action = R.string.registration_alert_admin_action;

    public static final int registration_alert_admin_message = R.string.registration_alert_admin_message;

    public static final int registration_alert_message = R.string.registration_alert_message;

    public static final int registration_alert_title = R.string.registration_alert_title;

    public static final int registration_web_message = R.string.registration_web_message;

    public static final int remainingOptionsLabel = R.string.remaining_options_label;

    public static final int removeImage = R.string.remove_image;

    public static final int seeAll = R.string.see_all;

    /**
     * SLOTS_EXPLANATION uses constant-style naming, yet it holds the same kind of R.string id as
     * every other field here.
     */
    public static final int SLOTS_EXPLANATION = R.string.slots_explanation;

    /**
     * The tagColorable entries are string resources, so each value is read as text through
     * getString like the rest.
     */
    public static final int tagColorableButton = R.string.tag_colorable_button;

    public static final int tagColorableEditText = R.string.tag_colorable_edit_text;

    public static final int tagColorableImageTextColor = R.string.tag_colorable_image_text_color;

    public static final int tagColorableText = R.string.tag_colorable_text;

    public static final int tagColorableTextButton = R.string.tag_colorable_text_button;

    public static final int tagsCountLabel = R.string.tags_count_label;

    public static final int takePhoto = R.string.take_photo;

    public static final int timeRangeSeparator = R.string.time_range_separator;

    /**
     * These two entries point at the people_*_title strings. The field names drop the _title
     * suffix, so search the XML by the R.string name.
     */
    public static final int peopleRecommended = R.string.people_recommended_title;

    public static final int peopleOnline = R.string.people_online_title;
}
