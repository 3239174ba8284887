package resources;

/**
 * Resources of the sessions' linked-list and speakers pages (see R).
 */
public final class ResourceIds {
    public static final int listLayout = R.layout.list;

    public static final int emptyState = R.string.linked_sessions_empty;

    public static final int errorState = R.string.linked_sessions_error;

    public static final int otherSessions = R.string.common_others;

    public static final int unknownSpeakerType = R.string.unknown_speaker_type;

    private ResourceIds() {}
}
