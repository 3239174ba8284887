/*
 * Re-exposes six layout resource ids from R under unchanged names; each field equals its R.layout
 * value and inflates the same layout.
 */
package featureresources;

import com.dravono.apps.android.gulfood.R;

/**
 * Feature container layouts.
 */
public final class FeatureLayouts {
    public static final int detail = R.layout.detail;

    public static final int list = R.layout.list;

    public static final int pager = R.layout.pager;

    public static final int player = R.layout.player;

    public static final int rating_form = R.layout.rating_form;

    public static final int text = R.layout.text;
}
