/*
 * Re-exports layout resource ids from the app's generated R.layout class for inflating the shared
 * screens, dialogs, list rows and placeholders. Each field holds the same int as its R.layout
 * entry, which names the file res/layout/<entry>.xml. Most fields turn the file's snake_case into
 * camelCase, while some keep the file name as it is.
 */
package app.common2;

import com.dravono.apps.android.gulfood.R;

/**
 * Layouts of the shared UI.
 */
public final class LayoutIds {
    /**
     * As an example of the naming, actionDialog resolves to R.layout.action_dialog, so its markup
     * lives in res/layout/action_dialog.xml. Pass the value to LayoutInflater.inflate or
     * setContentView.
     */
    public static final int actionDialog = R.layout.action_dialog;

    public static final int carousel = R.layout.carousel;

    public static final int carouselWithTitle = R.layout.carousel_with_title;

    public static final int categoryItem = R.layout.category_item;

    public static final int peopleCard = R.layout.people_card;

    public static final int colorSwatch = R.layout.color_swatch;

    public static final int dateCustomField = R.layout.date_custom_field;

    public static final int dropdownList = R.layout.dropdown_list;

    public static final int dropdownTagsField = R.layout.dropdown_tags_field;

    /**
     * empty_view and lottie_empty_view are two different layout files with different ints;
     * choosing one does not fall back to the other.
     */
    public static final int empty_view = R.layout.empty_view;

    public static final int exhibitorCard = R.layout.exhibitor_card;

    public static final int exhibitorSection = R.layout.exhibitor_section;

    public static final int expandable_text_layout = R.layout.expandable_text_layout;

    /**
     * fragment_filter keeps the file's snake_case name, so the Java field and the XML file name
     * match character for character.
     */
    public static final int fragment_filter = R.layout.fragment_filter;

    public static final int imageCustomField = R.layout.image_custom_field;

    public static final int imageOverlay = R.layout.image_overlay;

    public static final int imageTextItem = R.layout.image_text_item;

    public static final int item_horizontal_program_group = R.layout.item_horizontal_program_group;

    public static final int item_program_card = R.layout.item_program_card;

    public static final int itemFieldGroup = R.layout.item_field_group;

    public static final int itemImageField = R.layout.item_image_field;

    public static final int itemLongTextField = R.layout.item_long_text_field;

    public static final int itemPlaceholder = R.layout.item_placeholder;

    /**
     * The four product entries (card, card style, placeholder and compact placeholder) are
     * separate files; inflating one never inflates another.
     */
    public static final int itemProductCard = R.layout.item_product_card;

    public static final int itemProductCardStyle = R.layout.item_product_card_style;

    public static final int itemProductPlaceholder = R.layout.item_product_placeholder;

    public static final int itemProductPlaceholderCompact = R.layout.item_product_placeholder_compact;

    public static final int itemTagsField = R.layout.item_tags_field;

    public static final int itemTextField = R.layout.item_text_field;

    public static final int itemTextTag = R.layout.item_text_tag;

    public static final int itemUrlField = R.layout.item_url_field;

    public static final int labelItem = R.layout.label_item;

    public static final int linearList = R.layout.linear_list;

    public static final int listItemSingleSelect = R.layout.list_item_single_select;

    public static final int listItemSpinner = R.layout.list_item_spinner;

    public static final int listItemText = R.layout.list_item_text;

    public static final int listItemUrl = R.layout.list_item_url;

    public static final int loadMore = R.layout.load_more;

    public static final int lottie_empty_view = R.layout.lottie_empty_view;

    public static final int messageDialog = R.layout.message_dialog;

    public static final int minimalMessageDialog = R.layout.minimal_message_dialog;

    public static final int multi_person_icon_view = R.layout.multi_person_icon_view;

    public static final int numberField = R.layout.number_field;

    public static final int phone_number_input_view = R.layout.phone_number_input_view;

    public static final int recyclerList = R.layout.recycler_list;

    /**
     * refreshableList and refreshableListAppBar are distinct layouts; each is inflated on its own,
     * and no field builds one from the other.
     */
    public static final int refreshableList = R.layout.refreshable_list;

    public static final int refreshableListAppBar = R.layout.refreshable_list_app_bar;

    public static final int removableTextTag = R.layout.removable_text_tag;

    public static final int section = R.layout.section;

    public static final int selectableValueItem = R.layout.selectable_value_item;

    /**
     * This has the same name as Ids.separator but holds an R.layout value. Inflate takes this one,
     * while a view lookup needs the Ids field.
     */
    public static final int separator = R.layout.separator;

    public static final int shimmerGrid = R.layout.shimmer_grid;

    public static final int shimmerList = R.layout.shimmer_list;

    public static final int shimmerPlaceholder = R.layout.shimmer_placeholder;

    public static final int sparkItem = R.layout.spark_item;

    public static final int tagInputField = R.layout.tag_input_field;

    public static final int textField = R.layout.text_field;

    public static final int textInputCounter = R.layout.text_input_counter;

    public static final int textItem = R.layout.text_item;

    /**
     * toolbarLessNavActivity and toolbarNavActivity are separate files, and the field name alone
     * picks which one a screen gets.
     */
    public static final int toolbarLessNavActivity = R.layout.toolbar_less_nav_activity;

    public static final int toolbarNavActivity = R.layout.toolbar_nav_activity;

    public static final int treeItem = R.layout.tree_item;

    public static final int userCard = R.layout.user_card;

    public static final int webActivity = R.layout.web_activity;

    /**
     * The last three entries follow the alphabetical run; their place in the class has no effect
     * on their values.
     */
    public static final int shimmerPerson = R.layout.shimmer_person;

    public static final int shimmerPersonCompact = R.layout.shimmer_person_compact;

    public static final int peopleHorizontal = R.layout.people_horizontal;
}
