/*
 * Binds a compact item row with a ConstraintLayout root and three required children. Two of them,
 * the name_text view and bottom_selected, are exposed as fields. Only bind is offered, and it
 * fails with the resource name of the first missing ID.
 */
package layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import featureresources.ContainerIds;

/**
 * View binding to describe the `compact_item.xml` layout file
 */
public final class CompactItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView bottomSelected;

    /**
     * rootItem and onlineStatus arrive from bind but are not stored. rootItem is the same object
     * as rootView.
     */
    private CompactItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
                               @NonNull ConstraintLayout rootItem, @NonNull ImageView bottomSelected,
                               @NonNull ImageView onlineStatus) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.bottomSelected = bottomSelected;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CompactItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The view found under name_text becomes the titleText field.
            id = ContainerIds.name_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // This cast sits between lookups. A root that is not a ConstraintLayout throws
            // ClassCastException once name_text is found, before bottom_selected and online_status
            // are searched.
            ConstraintLayout rootItem = (ConstraintLayout) rootView;

            id = ContainerIds.bottom_selected;
            ImageView bottomSelected = ViewBindings.findChildViewById(rootView, id);
            if (bottomSelected == null) {
                break missingId;
            }

            id = ContainerIds.online_status;
            ImageView onlineStatus = ViewBindings.findChildViewById(rootView, id);
            if (onlineStatus == null) {
                break missingId;
            }

            // Reached only after all three searches succeed.
            return new CompactItemBinding((ConstraintLayout) rootView, titleText, rootItem, bottomSelected, onlineStatus);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
