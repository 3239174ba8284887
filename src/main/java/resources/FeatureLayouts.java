package resources;

/**
 * Layouts of the sessions' details rows (see R).
 */
public final class FeatureLayouts {
    public static final int section_video = R.layout.section_video;

    public static final int section_program_summary = R.layout.section_program_summary;

    private FeatureLayouts() {}
}
