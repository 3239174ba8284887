/*
 * Re-exports view ids from the app's R class as public constants, so code can name these ids
 * through CoreIds. Each value is exactly the matching R.id field.
 */
package coreresources;

import com.dravono.apps.android.gulfood.R;

/**
 * View ids of the core list and card layouts.
 */
public final class CoreIds {
    /**
     * Field names match the resource names one to one here, unlike some of those in CoreLayouts.
     */
    public static final int description_images = R.id.description_images;

    public static final int description_text = R.id.description_text;

    public static final int detail_list = R.id.detail_list;

    public static final int divider = R.id.divider;

    public static final int favorite_frame = R.id.favorite_frame;

    public static final int include_binding = R.id.include_binding;

    public static final int item_avatar = R.id.item_avatar;

    public static final int item_badge = R.id.item_badge;

    public static final int item_caption = R.id.item_caption;

    public static final int item_image = R.id.item_image;

    public static final int item_subtitle = R.id.item_subtitle;

    public static final int item_title = R.id.item_title;

    public static final int more_icon = R.id.more_icon;

    public static final int recycler_view = R.id.recycler_view;

    public static final int scroll_view = R.id.scroll_view;

    public static final int separator = R.id.separator;

    public static final int share_icon = R.id.share_icon;

    public static final int show_more_text = R.id.show_more_text;
}
