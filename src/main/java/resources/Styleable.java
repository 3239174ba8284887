/*
 * Re-exports attribute arrays and their index constants for three widgets. SwapTextView and
 * ValidableEditText come from the app's R, while the TextInputLayout entries come from Material's
 * R, so the counter indices match Material's own attribute array.
 */
package resources;

import com.dravono.apps.android.gulfood.R;

/**
 * Attribute sets of the shared widgets; TextInputLayout reads Material's own set.
 */
public final class Styleable {
    public static final int[] SwapTextView = R.styleable.SwapTextView;
    public static final int SwapTextView_htmlLinkHandling = R.styleable.SwapTextView_htmlLinkHandling;
    public static final int SwapTextView_openLinksInApp = R.styleable.SwapTextView_openLinksInApp;
    public static final int SwapTextView_skipSpannableFactory = R.styleable.SwapTextView_skipSpannableFactory;

    /**
     * Goes with the two Material indices below; using those indices with the app's arrays would
     * read the wrong attributes.
     */
    public static final int[] TextInputLayout = com.google.android.material.R.styleable.TextInputLayout;
    public static final int TextInputLayout_counterEnabled = com.google.android.material.R.styleable.TextInputLayout_counterEnabled;
    public static final int TextInputLayout_counterMaxLength = com.google.android.material.R.styleable.TextInputLayout_counterMaxLength;

    public static final int[] ValidableEditText = R.styleable.ValidableEditText;
    public static final int ValidableEditText_autovalidate = R.styleable.ValidableEditText_autovalidate;
    public static final int ValidableEditText_validateEmptyInput = R.styleable.ValidableEditText_validateEmptyInput;
}
