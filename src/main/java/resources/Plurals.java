package resources;

/**
 * Plurals of the session summary (see R).
 */
public final class Plurals {
    public static final int seats_left = R.plurals.seats_left;

    private Plurals() {}
}
