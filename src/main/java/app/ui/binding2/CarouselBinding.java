/*
 * Binds a carousel layout rooted at a ConstraintLayout: bind checks twelve required children in a
 * fixed order and builds the binding only when all of them exist, keeping eight as public fields
 * for callers. Text views hold the title, counter, body and footer text, and previousButton,
 * nextButton and a CircleIndicator3 sit beside them. The first missing child stops binding with a
 * NullPointerException naming its id.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.maps.MapViewIds;

import me.relex.circleindicator.CircleIndicator3;

public final class CarouselBinding implements ViewBinding {
    /**
     * A ConstraintLayout Group helper; setting its visibility applies to every view it references
     * in the layout.
     */
    @NonNull
    public final Group contentGroup;
    @NonNull
    public final TextView titleText;
    /**
     * Filled from the view with the counter id.
     */
    @NonNull
    public final TextView counterText;
    /**
     * Page indicator view from the circleindicator library, taken from the pageIndicator id.
     */
    @NonNull
    public final CircleIndicator3 pageIndicator;
    /**
     * Filled from the previousButton id; the view must be an ImageButton or the cast in bind
     * throws.
     */
    @NonNull
    public final ImageButton previousButton;
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final ImageButton nextButton;
    /**
     * Filled from the footerText id. footerLabel and headerText are also looked up in bind, and
     * binding fails if either is absent.
     */
    @NonNull
    public final TextView footerText;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, so instances come only from bind after every lookup has succeeded; it copies the
     * views it keeps into final fields.
     */
    private CarouselBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView titleText,
            @NonNull TextView counterText,
            @NonNull View footerDivider,
            @NonNull TextView footerText,
            @NonNull CircleIndicator3 pageIndicator,
            @NonNull ImageButton previousButton,
            @NonNull ImageButton nextButton,
            @NonNull TextView footerLabel,
            @NonNull TextView bodyText,
            @NonNull LinearLayout contentContainer,
            @NonNull TextView headerText,
            @NonNull Group contentGroup
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.counterText = counterText;
        this.pageIndicator = pageIndicator;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.bodyText = bodyText;
        this.footerText = footerText;
        this.contentGroup = contentGroup;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup uses ViewBindings.findChildViewById, which searches the root's descendants but
     * never matches the root itself, and returns null when the root is not a ViewGroup. The id
     * variable is reassigned before every lookup, so at any failure it names the view that was
     * missing.
     */
    @NonNull
    public static CarouselBinding bind(@NonNull View rootView) {
        int id;
        id = MapViewIds.carouselTitle;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = MapViewIds.counter;
            TextView counterText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (counterText != null) {
                id = MapViewIds.footerDivider;
                // footerDivider is read as a plain View with no cast, so any view type passes this
                // check.
                View footerDivider = ViewBindings.findChildViewById(rootView, id);
                if (footerDivider != null) {
                    id = MapViewIds.footerText;
                    TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (footerText != null) {
                        id = MapViewIds.pageIndicator;
                        // The cast requires the view under pageIndicator to be a CircleIndicator3
                        // or a subclass; otherwise a ClassCastException escapes instead of the
                        // missing-view exception.
                        CircleIndicator3 pageIndicator = (CircleIndicator3) ViewBindings.findChildViewById(rootView, id);
                        if (pageIndicator != null) {
                            id = MapViewIds.previousButton;
                            ImageButton previousButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                            if (previousButton != null) {
                                id = MapViewIds.nextButton;
                                ImageButton nextButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                                if (nextButton != null) {
                                    id = MapViewIds.footerLabel;
                                    TextView footerLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (footerLabel != null) {
                                        id = MapViewIds.bodyText;
                                        TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (bodyText != null) {
                                            id = MapViewIds.contentContainer;
                                            LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (contentContainer != null) {
                                                id = MapViewIds.headerText;
                                                TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (headerText != null) {
                                                    id = MapViewIds.contentGroup;
                                                    // The Group is looked up like any other child and is
                                                    // the twelfth and last requirement.
                                                    Group contentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
                                                    if (contentGroup != null) {
                                                        return new CarouselBinding(
                                                                (ConstraintLayout) rootView,
                                                                titleText,
                                                                counterText,
                                                                footerDivider,
                                                                footerText,
                                                                pageIndicator,
                                                                previousButton,
                                                                nextButton,
                                                                footerLabel,
                                                                bodyText,
                                                                contentContainer,
                                                                headerText,
                                                                contentGroup
                                                        );
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if bodyText is missing, id
        // still equals MapViewIds.bodyText, and getResourceName renders it in package:id/entry
        // form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
