/*
 * Re-exports layout ids from the app's R class; some constant names differ from their resources.
 */
package coreresources;

import com.dravono.apps.android.gulfood.R;

/**
 * Core list and card layouts.
 */
public final class CoreLayouts {
    public static final int base_refresh_list = R.layout.base_refresh_list;

    /**
     * Points at expandable_text_section; loadingItem and textTag below also use other names than
     * their layouts.
     */
    public static final int expandable_text_layout = R.layout.expandable_text_section;

    public static final int item_card = R.layout.item_card;

    public static final int loadingItem = R.layout.item_placeholder;

    public static final int textTag = R.layout.item_text_tag;
}
