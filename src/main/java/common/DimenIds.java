package common;

import com.dravono.apps.android.gulfood.R;

/**
 * Dimensions of the shared UI.
 */
public final class DimenIds {
    public static final int filter_peek_height = R.dimen.filter_peek_height;
}
