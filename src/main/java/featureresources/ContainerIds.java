/*
 * Republishes view ids from the R class under the same names, so code can name container views
 * through ContainerIds instead of R; each field holds exactly the int of its R.id counterpart, so
 * findViewById with either finds the same view.
 */
package featureresources;

import com.dravono.apps.android.gulfood.R;

/**
 * View ids of the feature container layouts.
 */
public final class ContainerIds {
    /**
     * Same value as R.id.action_button, so a view's getId() equals it only for views given that
     * id.
     */
    public static final int action_button = R.id.action_button;

    public static final int animation_view = R.id.animation_view;

    public static final int app_bar_binding = R.id.app_bar_binding;

    public static final int appbar = R.id.appbar;

    public static final int bottom_selected = R.id.bottom_selected;

    public static final int comment_description = R.id.comment_description;

    public static final int comment_input = R.id.comment_input;

    public static final int content = R.id.content;

    public static final int content_frame = R.id.content_frame;

    public static final int empty_view = R.id.empty_view;

    public static final int footer_binding = R.id.footer_binding;

    public static final int frame = R.id.frame;

    public static final int header_binding = R.id.header_binding;

    public static final int header_space = R.id.header_space;

    public static final int include_binding = R.id.include_binding;

    public static final int include_header = R.id.include_header;

    public static final int message_text = R.id.message_text;

    public static final int missed_button = R.id.missed_button;

    public static final int name_text = R.id.name_text;

    public static final int online_status = R.id.online_status;

    public static final int player_view = R.id.player_view;

    public static final int rating_bar = R.id.rating_bar;

    /**
     * Holds R.id.recycler_view, a different resource name from the R.id.recyclerView used by
     * TweetsBinding, so the two ids find different views.
     */
    public static final int recycler_view = R.id.recycler_view;

    public static final int scroll_view = R.id.scroll_view;

    public static final int skip_button = R.id.skip_button;

    public static final int spacer = R.id.spacer;

    public static final int tab_layout = R.id.tab_layout;

    public static final int title_text = R.id.title_text;

    public static final int toolbar = R.id.toolbar;

    public static final int toolbar_background = R.id.toolbar_background;
}
