/*
 * Re-exports view ids from the app's generated R.id class as constants of one class in
 * app.common2, so callers can refer to them without naming the app package's R. Each field holds
 * the same int as the R.id entry of the same name, so a lookup with Ids.x finds exactly the view
 * R.id.x would. Nothing here has state or behaviour, and field order has no effect on the values.
 */
package app.common2;

import com.dravono.apps.android.gulfood.R;

/**
 * View ids of the shared layouts.
 */
public final class Ids {
    /**
     * Each value is a view id to compare with View.getId or pass to a lookup such as findViewById.
     * It is not an index or a count, and the same id may be declared in several layouts.
     */
    public static final int actionButton = R.id.actionButton;

    public static final int addButton = R.id.addButton;

    public static final int ai_icon = R.id.ai_icon;

    public static final int alertTitle = R.id.alertTitle;

    public static final int animationView = R.id.animationView;

    public static final int appBar = R.id.appBar;

    public static final int arrowButton = R.id.arrowButton;

    /**
     * Field names copy the R.id entry exactly, snake_case ones included, so the id to search for
     * in layout XML is the field name itself, as with attend_button.
     */
    public static final int attend_button = R.id.attend_button;

    /**
     * This is the app's own R.id.background, a different int from the platform's
     * android.R.id.background, so a view tagged with the platform id is not found through this
     * constant.
     */
    public static final int background = R.id.background;

    public static final int banner_image = R.id.banner_image;

    public static final int bookmarkButton = R.id.bookmarkButton;

    public static final int bottom_sheet = R.id.bottom_sheet;

    public static final int bravano = R.id.bravano;

    public static final int bravanoRecycler = R.id.bravanoRecycler;

    public static final int cardCompany = R.id.cardCompany;

    public static final int cardHeader = R.id.cardHeader;

    public static final int cardImage = R.id.cardImage;

    public static final int cardName = R.id.cardName;

    public static final int cardSubtitle = R.id.cardSubtitle;

    public static final int cardTitle = R.id.cardTitle;

    public static final int closeButton = R.id.closeButton;

    public static final int colorStrip = R.id.colorStrip;

    public static final int container = R.id.container;

    /**
     * This is the same int CardEventBinding looks up as R.id.content. It is the app's id, not
     * android.R.id.content, so it does not reach the window's content frame.
     */
    public static final int content = R.id.content;

    public static final int content_container = R.id.content_container;

    public static final int countryCodePicker = R.id.countryCodePicker;

    public static final int date = R.id.date;

    public static final int dateButton = R.id.dateButton;

    public static final int decrementButton = R.id.decrementButton;

    public static final int disabledInfoButton = R.id.disabledInfoButton;

    public static final int divider = R.id.divider;

    public static final int drag_handle = R.id.drag_handle;

    public static final int editButton = R.id.editButton;

    public static final int editText = R.id.editText;

    public static final int emptyView = R.id.emptyView;

    public static final int exhibitorInfo = R.id.exhibitorInfo;

    public static final int fab = R.id.fab;

    public static final int fieldList = R.id.fieldList;

    public static final int fieldTitle = R.id.fieldTitle;

    public static final int fieldValue = R.id.fieldValue;

    /**
     * The ordinal placeholders run from first to fifth, but alphabetical order scatters them
     * through the class: fifth here, then fourth, first, second and third further down.
     */
    public static final int fifthPlaceholder = R.id.fifthPlaceholder;

    public static final int filter_card = R.id.filter_card;

    public static final int filter_header = R.id.filter_header;

    public static final int filter_subtitle = R.id.filter_subtitle;

    public static final int filter_title = R.id.filter_title;

    public static final int filters_container = R.id.filters_container;

    /**
     * The three icon-button ids, like the three loader ids, are independent ints; code must not
     * step from one to the next by adding to the value.
     */
    public static final int firstIconButton = R.id.firstIconButton;

    public static final int firstLoader = R.id.firstLoader;

    public static final int firstPlaceholder = R.id.firstPlaceholder;

    public static final int footer = R.id.footer;

    public static final int fourthPlaceholder = R.id.fourthPlaceholder;

    public static final int fragmentContainer = R.id.fragmentContainer;

    public static final int group2 = R.id.group2;

    public static final int group3 = R.id.group3;

    public static final int group_title = R.id.group_title;

    public static final int guideline = R.id.guideline;

    public static final int header_background = R.id.header_background;

    public static final int headerText = R.id.headerText;

    public static final int icon = R.id.icon;

    public static final int iconImage = R.id.iconImage;

    public static final int iconPlaceholder = R.id.iconPlaceholder;

    public static final int image = R.id.image;

    public static final int image1_1 = R.id.image1_1;

    public static final int image1_2 = R.id.image1_2;

    public static final int image1_3 = R.id.image1_3;

    public static final int image2_2 = R.id.image2_2;

    public static final int image2_3 = R.id.image2_3;

    public static final int image3_3 = R.id.image3_3;

    public static final int incrementButton = R.id.incrementButton;

    public static final int itemImage = R.id.itemImage;

    public static final int label = R.id.label;

    public static final int listAction = R.id.listAction;

    public static final int listTitle = R.id.listTitle;

    public static final int loader = R.id.loader;

    public static final int loadMoreButton = R.id.loadMoreButton;

    /**
     * This is a view id despite its name and carries no character limit; reading it as a length
     * would give an arbitrary resource number.
     */
    public static final int maxLength = R.id.maxLength;

    public static final int messageText = R.id.messageText;

    /**
     * Generic ids such as name, title, image and icon can occur in many layouts. findViewById
     * returns the first match under the view it is called on, so the starting view decides which
     * one answers.
     */
    public static final int name = R.id.name;

    public static final int navHostContainer = R.id.navHostContainer;

    public static final int overlayImage = R.id.overlayImage;

    public static final int phoneNumberContainer = R.id.phoneNumberContainer;

    public static final int phoneNumberInput = R.id.phoneNumberInput;

    public static final int pinned_menu_item = R.id.pinned_menu_item;

    public static final int primaryButton = R.id.primaryButton;

    public static final int program_container = R.id.program_container;

    public static final int program_recycler = R.id.program_recycler;

    public static final int program_time = R.id.program_time;

    public static final int program_title = R.id.program_title;

    public static final int progressBar = R.id.progressBar;

    /**
     * This is the same int FragmentMeetingBinding and GroupListBinding look up as
     * R.id.recyclerView.
     */
    public static final int recyclerView = R.id.recyclerView;

    public static final int reset_filters_button = R.id.reset_filters_button;

    public static final int secondaryButton = R.id.secondaryButton;

    public static final int secondIconButton = R.id.secondIconButton;

    public static final int secondLoader = R.id.secondLoader;

    public static final int secondPlaceholder = R.id.secondPlaceholder;

    public static final int sectionHeader = R.id.sectionHeader;

    public static final int sectionTitle = R.id.sectionTitle;

    public static final int seeAllButton = R.id.seeAllButton;

    /**
     * This shares its name with LayoutIds.separator but holds an R.id value. Both are plain ints,
     * so swapping them compiles and then resolves the wrong kind of resource.
     */
    public static final int separator = R.id.separator;

    public static final int sheet_shadow = R.id.sheet_shadow;

    public static final int shimmer = R.id.shimmer;

    public static final int shimmerHeader = R.id.shimmerHeader;

    public static final int shimmerLayout = R.id.shimmerLayout;

    public static final int show_filters_button = R.id.show_filters_button;

    public static final int sparkButton = R.id.sparkButton;

    public static final int sparkCount = R.id.sparkCount;

    public static final int sparkDetail = R.id.sparkDetail;

    public static final int sparkImage = R.id.sparkImage;

    public static final int sparkName = R.id.sparkName;

    public static final int sparkSubtitle = R.id.sparkSubtitle;

    public static final int spinner = R.id.spinner;

    public static final int swatch = R.id.swatch;

    /**
     * This is the same int FragmentMeetingBinding looks up for its SwipeRefreshLayout.
     */
    public static final int swipeRefresh = R.id.swipeRefresh;

    public static final int switchButton = R.id.switchButton;

    public static final int textView = R.id.textView;

    public static final int thirdIconButton = R.id.thirdIconButton;

    public static final int thirdLoader = R.id.thirdLoader;

    public static final int thirdPlaceholder = R.id.thirdPlaceholder;

    public static final int tickIcon = R.id.tickIcon;

    /**
     * This is the same int EventBannerBinding and ItemCommunityBinding look up as R.id.title.
     */
    public static final int title = R.id.title;

    public static final int titleText = R.id.titleText;

    public static final int toolbar = R.id.toolbar;

    public static final int toolbarLayout = R.id.toolbarLayout;

    public static final int toolbarView = R.id.toolbarView;

    public static final int touch_overlay = R.id.touch_overlay;

    public static final int urlText = R.id.urlText;

    public static final int userInfo = R.id.userInfo;

    /**
     * This shares its name with Styles.valueText, which is an R.style id; the two ints come from
     * different resource types and are not interchangeable.
     */
    public static final int valueText = R.id.valueText;

    public static final int viewPager = R.id.viewPager;

    /**
     * These last two fields sit after the alphabetical run; their position in the class changes
     * nothing about their values.
     */
    public static final int itemsRecyclerView = R.id.itemsRecyclerView;

    public static final int secondaryActionButton = R.id.secondaryActionButton;
}
