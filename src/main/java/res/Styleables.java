/*
 * Copies the EmptyView and LottieEmptyView attribute arrays and their indices out of R as
 * constants. Each int is a position within the array declared above it, so a view obtains its
 * attributes with the array and picks out one with the index.
 */
package res;

/**
 * Styleable ids of the empty-state views (see R).
 */
public final class Styleables {
    public static final int[] EmptyView = R.styleable.EmptyView;
    public static final int EmptyView_title = R.styleable.EmptyView_title;
    public static final int EmptyView_message = R.styleable.EmptyView_message;
    public static final int EmptyView_actionText = R.styleable.EmptyView_actionText;
    public static final int EmptyView_image = R.styleable.EmptyView_image;
    public static final int[] LottieEmptyView = R.styleable.LottieEmptyView;
    public static final int LottieEmptyView_title = R.styleable.LottieEmptyView_title;
    public static final int LottieEmptyView_message = R.styleable.LottieEmptyView_message;
    public static final int LottieEmptyView_loop = R.styleable.LottieEmptyView_loop;
    public static final int LottieEmptyView_animFile = R.styleable.LottieEmptyView_animFile;
    public static final int LottieEmptyView_actionText = R.styleable.LottieEmptyView_actionText;

    /**
     * The private constructor keeps the class from being instantiated; it only holds constants.
     */
    private Styleables() {}
}
