package util;

/**
 * Text check of the legacy sign-up code (UserBody, SignupOnboardingActivity).
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null and for the empty string; a blank string is not empty.
     */
    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }
}
