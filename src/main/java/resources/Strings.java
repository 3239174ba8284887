/*
 * Re-exports string ids from R as constants, some of them under other names: common_join points at
 * common_join_now, and bookmark_label at common_bookmark.
 */
package resources;

/**
 * Strings of the session summary (see R).
 */
public final class Strings {
    public static final int common_to = R.string.common_to;

    /**
     * Named without the event_ prefix that its R entry has.
     */
    public static final int time_linker_duration = R.string.event_time_linker_duration;

    public static final int common_join = R.string.common_join_now;

    public static final int common_live_discussion = R.string.common_live_discussion;

    public static final int on_demand_save_label = R.string.on_demand_save_label;

    public static final int on_demand_saved_label = R.string.on_demand_saved_label;

    public static final int bookmark_label = R.string.common_bookmark;

    public static final int bookmarked_label = R.string.common_bookmarked;

    public static final int register_label = R.string.common_register;

    public static final int registered_label = R.string.registered_label;

    public static final int no_seats_explanation_label = R.string.no_seats_explanation_label;

    public static final int stream_start = R.string.stream_start;

    public static final int time_left = R.string.time_left;

    /**
     * The class has no instances; only its constants are used.
     */
    private Strings() {}
}
