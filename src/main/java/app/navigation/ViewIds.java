/*
 * Collects the R.id values of the notification and request screens under one Java class, copying
 * each value when the class loads. Several ids are exposed under two names, an upper-case one and
 * a camel-case one. Both names hold the same value, so code using either finds the same view.
 */
package app.navigation;

import com.dravono.apps.android.gulfood.R;

/**
 * View ids of the notification and request screens.
 */
public final class ViewIds {
    public static final int acceptButton = R.id.acceptButton;

    /**
     * ACTION_BUTTON and actionButton both hold R.id.actionButton; changing one without the other
     * makes callers look up different views.
     */
    public static final int ACTION_BUTTON = R.id.actionButton;

    public static final int actionButton = R.id.actionButton;

    public static final int agoText = R.id.agoText;

    public static final int company = R.id.company;

    public static final int controlGroup = R.id.controlGroup;

    public static final int dateText = R.id.dateText;

    public static final int denyButton = R.id.denyButton;

    public static final int description = R.id.description;

    public static final int details = R.id.details;

    public static final int errorView = R.id.errorView;

    public static final int exhibitorGroup = R.id.exhibitorGroup;

    public static final int exhibitorText = R.id.exhibitorText;

    public static final int extras = R.id.extras;

    public static final int headerText = R.id.headerText;

    public static final int image = R.id.image;

    public static final int loader = R.id.loader;

    public static final int loaderGroup = R.id.loaderGroup;

    public static final int locationText = R.id.locationText;

    public static final int meetingDetails = R.id.meetingDetails;

    public static final int meetingInfo = R.id.meetingInfo;

    public static final int messageIcon = R.id.messageIcon;

    public static final int messageText = R.id.messageText;

    public static final int moreButton = R.id.moreButton;

    public static final int name = R.id.name;

    public static final int placeholder = R.id.placeholder;

    /**
     * RECYCLER_VIEW and recyclerView hold the same id; keep them in step.
     */
    public static final int RECYCLER_VIEW = R.id.recyclerView;

    public static final int recyclerView = R.id.recyclerView;

    public static final int retryButton = R.id.retryButton;

    public static final int retryGroup = R.id.retryGroup;

    public static final int root = R.id.root;

    public static final int separator = R.id.separator;

    public static final int sessionTitle = R.id.sessionTitle;

    public static final int shimmer = R.id.shimmer;

    public static final int statusAnimation = R.id.statusAnimation;

    public static final int statusText = R.id.statusText;

    public static final int swipeRefresh = R.id.swipeRefresh;

    /**
     * TITLE and title both hold R.id.title; code may use either name.
     */
    public static final int TITLE = R.id.title;

    public static final int title = R.id.title;

    public static final int userGroup = R.id.userGroup;

    public static final int userInfo = R.id.userInfo;
}
