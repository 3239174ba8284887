/*
 * Re-exports the shared UI's theme and style ids from the app's R.style, plus one platform
 * attribute.
 */
package app.common2;

import com.dravono.apps.android.gulfood.R;

/**
 * Styles of the shared UI.
 */
public final class Styles {
    public static final int bottomSheetDialogTheme = R.style.BottomSheetDialogTheme;

    public static final int datePickerDialog = R.style.DatePickerDialog;

    public static final int dialogMessage = R.style.DialogMessage;

    public static final int dialogTitle = R.style.DialogTitle;

    /**
     * This is a platform attribute from android.R.attr, not a style. Pass it as a View
     * constructor's defStyleAttr, not as a style or theme id.
     */
    public static final int progressBarStyle = android.R.attr.progressBarStyleHorizontal;

    public static final int searchTextAppearance = R.style.SearchTextAppearance;

    public static final int selectedValueText = R.style.SelectedValueText;

    public static final int switchTextAppearance = R.style.SwitchTextAppearance;

    public static final int valueText = R.style.ValueText;
}
