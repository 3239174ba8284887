package resources;

/**
 * Styleable ids of the shared widgets (see R).
 */
public final class Styleable {
    public static final int[] SwapTextView = R.styleable.SwapTextView;
    public static final int SwapTextView_skipSpannableFactory = R.styleable.SwapTextView_skipSpannableFactory;
    public static final int SwapTextView_openLinksInApp = R.styleable.SwapTextView_openLinksInApp;
    public static final int SwapTextView_htmlLinkHandling = R.styleable.SwapTextView_htmlLinkHandling;
    public static final int[] TextInputLayout = R.styleable.TextInputLayout;
    public static final int TextInputLayout_counterEnabled = R.styleable.TextInputLayout_counterEnabled;
    public static final int TextInputLayout_counterMaxLength = R.styleable.TextInputLayout_counterMaxLength;
    public static final int[] ValidableEditText = R.styleable.ValidableEditText;
    public static final int ValidableEditText_autovalidate = R.styleable.ValidableEditText_autovalidate;
    public static final int ValidableEditText_validateEmptyInput = R.styleable.ValidableEditText_validateEmptyInput;

    private Styleable() {}
}
