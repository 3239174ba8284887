package app.common2;

/**
 * Styleable ids of the phone number and prefixed text inputs (see R).
 */
public final class EventAdapter {
    public static final int[] PhoneNumberInputView = R.styleable.PhoneNumberInputView;
    public static final int PhoneNumberInputView_hint = R.styleable.PhoneNumberInputView_hint;
    public static final int[] SwapEditText = R.styleable.SwapEditText;
    public static final int SwapEditText_prefix = R.styleable.SwapEditText_prefix;
    public static final int SwapEditText_prefixColor = R.styleable.SwapEditText_prefixColor;

    private EventAdapter() {}
}
