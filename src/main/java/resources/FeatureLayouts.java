package resources;

/**
 * Layouts of the sessions' details rows (see R).
 */
public final class FeatureLayouts {
    public static final int section_video = R.layout.section_video;

    private FeatureLayouts() {}
}
