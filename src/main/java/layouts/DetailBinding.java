/*
 * Binds a detail screen rooted in a CoordinatorLayout. It holds two included sections, each
 * wrapped by its own bind call, plus a scroll container, a content frame, an action button and a
 * header space. bind checks six IDs in order and stops at the first missing one, throwing with its
 * resource name. Nested bind calls run as soon as their include is found, so their failures escape
 * before later IDs are checked. inflate creates the tree from FeatureLayouts.detail and delegates
 * to bind.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import featureresources.ContainerIds;
import featureresources.FeatureLayouts;

/**
 * Class generated when creating the `detail.xml` layout file
 */
public final class DetailBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FieldViewHolder includeHeader;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final Presenter footerBinding;

    /**
     * scrollView and animationView must be found by bind, but they are not stored. The exposed
     * fields are the root, the two wrapped includes, contentFrame and actionButton.
     */
    private DetailBinding(@NonNull CoordinatorLayout rootView, @NonNull FieldViewHolder includeHeader,
                          @NonNull NestedScrollView scrollView, @NonNull FrameLayout contentFrame,
                          @NonNull Button actionButton, @NonNull View animationView,
                          @NonNull Presenter footerBinding) {
        this.rootView = rootView;
        this.includeHeader = includeHeader;
        this.contentFrame = contentFrame;
        this.actionButton = actionButton;
        this.footerBinding = footerBinding;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ContainerIds.include_header;
            View includeHeader = ViewBindings.findChildViewById(rootView, id);
            if (includeHeader == null) {
                break missingId;
            }
            // The include view is passed to FieldViewHolder.bind, and its result becomes
            // includeHeader. Whatever that call throws leaves this method immediately.
            FieldViewHolder headerDescriptor = FieldViewHolder.bind(includeHeader);

            id = ContainerIds.content;
            // The view under the content ID is expected to be a NestedScrollView.
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ContainerIds.content_frame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = ContainerIds.action_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ContainerIds.header_space;
            // The header_space view is the one passed as animationView.
            View animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = ContainerIds.footer_binding;
            View footerBinding = ViewBindings.findChildViewById(rootView, id);
            if (footerBinding == null) {
                break missingId;
            }
            // The footer include is wrapped last, after every direct child has been found.
            Presenter footerDescriptor = Presenter.bind(footerBinding);

            // The CoordinatorLayout cast runs only here, after all lookups have succeeded.
            return new DetailBinding((CoordinatorLayout) rootView, headerDescriptor, scrollView, contentFrame,
                    actionButton, animationView, footerDescriptor);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        // The parent gives layout params only. Attaching with a null parent throws at addView.
        View root = inflater.inflate(FeatureLayouts.detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
