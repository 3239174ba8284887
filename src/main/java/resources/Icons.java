package resources;

/**
 * Icons of the session summary's bookmark and main buttons (see R).
 */
public final class Icons {
    public static final int ic_bookmark_active = R.drawable.ic_bookmarked;

    public static final int ic_bookmark_inactive = R.drawable.ic_bookmark;

    public static final int ic_bookmarked_button = R.drawable.ic_bookmarked;

    public static final int ic_bookmark_button = R.drawable.ic_bookmark;

    public static final int ic_on_demand = R.drawable.ic_play;

    public static final int ic_on_demand_button = R.drawable.ic_play;

    private Icons() {}
}
