/*
 * Exposes view ids of the app's R class as public constants named after those ids, so map code can
 * reach them through one class. Each constant copies the value of the R.id field of the same name
 * and holds no view or logic.
 */
package com.dravono.apps.maps;

import com.dravono.apps.android.gulfood.R;

/**
 * View ids of the map screen layouts.
 */
public final class MapViewIds {
    /**
     * Renaming or removing an id in a layout breaks the matching line here at build time, since
     * each constant reads its R.id field by name.
     */
    public static final int actionButton = R.id.actionButton;

    public static final int actionFooter = R.id.actionFooter;

    public static final int animation = R.id.animation;

    public static final int appBar = R.id.appBar;

    public static final int appBarLayout = R.id.appBarLayout;

    public static final int bodyText = R.id.bodyText;

    public static final int bottomBar = R.id.bottomBar;

    public static final int bottomBarContainer = R.id.bottomBarContainer;

    public static final int carousel = R.id.carousel;

    public static final int carouselTitle = R.id.carouselTitle;

    public static final int checkBox = R.id.checkBox;

    public static final int clearButton = R.id.clearButton;

    public static final int closeButton = R.id.closeButton;

    public static final int confirmButton = R.id.confirmButton;

    public static final int contentContainer = R.id.contentContainer;

    public static final int contentGroup = R.id.contentGroup;

    public static final int counter = R.id.counter;

    public static final int emptyState = R.id.emptyState;

    public static final int emptyText = R.id.emptyText;

    /**
     * mapContainer, emptyView and progressBar share their names with the three views
     * MapIndoorsActivity.renderState switches between.
     */
    public static final int emptyView = R.id.emptyView;

    public static final int exhibitorCard = R.id.exhibitorCard;

    public static final int exhibitorInfo = R.id.exhibitorInfo;

    public static final int filterInput = R.id.filterInput;

    public static final int footer = R.id.footer;

    public static final int footerDivider = R.id.footerDivider;

    public static final int footerLabel = R.id.footerLabel;

    public static final int footerText = R.id.footerText;

    /**
     * Shares its name with the container MapIndoorsActivity adds the directions picker fragment
     * to.
     */
    public static final int fragmentContainer = R.id.fragmentContainer;

    public static final int headerText = R.id.headerText;

    public static final int image = R.id.image;

    public static final int logo = R.id.logo;

    public static final int mapContainer = R.id.mapContainer;

    public static final int menuContainer = R.id.menuContainer;

    public static final int message = R.id.message;

    public static final int name = R.id.name;

    public static final int nextButton = R.id.nextButton;

    public static final int overlayContainer = R.id.overlayContainer;

    public static final int pageIndicator = R.id.pageIndicator;

    public static final int previousButton = R.id.previousButton;

    public static final int progressBar = R.id.progressBar;

    /**
     * Shares its name with the map screen's search results list and the directions picker's list.
     */
    public static final int recyclerView = R.id.recyclerView;

    public static final int searchField = R.id.searchField;

    public static final int shimmer = R.id.shimmer;

    public static final int shimmerContent = R.id.shimmerContent;

    public static final int subtitle = R.id.subtitle;

    public static final int title = R.id.title;
}
