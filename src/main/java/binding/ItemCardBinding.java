/*
 * Finds eleven child views of an item card under a ConstraintLayout root and exposes ten of them
 * as typed public fields. bind searches the IDs in a fixed order, stops at the first one with no
 * matching descendant and throws with its resource name. Only when every ID resolves does it cast
 * the root and call the private constructor. inflate creates the tree from CoreLayouts.item_card
 * and then delegates to bind, so both entry points go through the same checks.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coreresources.CoreIds;
import coreresources.CoreLayouts;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dravono.apps.core.ui.utils.SparkButton;

/**
 * Generated class when creating the `item_card.xml` layout file
 */
public final class ItemCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FloatingActionButton moreIcon;

    @NonNull
    public final SparkButton shareIcon;

    @NonNull
    public final TextView itemTitle;

    @NonNull
    public final ImageView itemBadge;

    @NonNull
    public final ImageView badgeShape;

    @NonNull
    public final View thumbnail;

    @NonNull
    public final ImageView favoriteIcon;

    @NonNull
    public final ImageView itemIcon;

    @NonNull
    public final ImageView favoriteFrame;

    @NonNull
    public final TextView itemSubtitle;

    /**
     * Fields are filled by argument position, not by ID name: the twelve arguments land on the
     * parameters in the order declared here, and the imageShape argument is not stored.
     */
    private ItemCardBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton moreIcon,
                            @NonNull SparkButton shareIcon, @NonNull TextView itemTitle, @NonNull ImageView itemBadge,
                            @NonNull ImageView badgeShape, @NonNull View thumbnail, @NonNull ImageView favoriteIcon,
                            @NonNull ImageView itemIcon, @NonNull View imageShape,
                            @NonNull ImageView favoriteFrame, @NonNull TextView itemSubtitle) {
        this.rootView = rootView;
        this.moreIcon = moreIcon;
        this.shareIcon = shareIcon;
        this.itemTitle = itemTitle;
        this.itemBadge = itemBadge;
        this.badgeShape = badgeShape;
        this.thumbnail = thumbnail;
        this.favoriteIcon = favoriteIcon;
        this.itemIcon = itemIcon;
        this.favoriteFrame = favoriteFrame;
        this.itemSubtitle = itemSubtitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCardBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each search, so breaking out of this block leaves the
        // unresolved ID in it for the error message below.
        missingId: {
            id = CoreIds.divider;
            // findChildViewById is generic and takes its type from the variable. A view of a
            // different class under this ID therefore fails with ClassCastException at this
            // assignment, not with the missing-ID message.
            FloatingActionButton divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = CoreIds.item_avatar;
            SparkButton itemAvatar = ViewBindings.findChildViewById(rootView, id);
            if (itemAvatar == null) {
                break missingId;
            }

            id = CoreIds.item_title;
            TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemTitle == null) {
                break missingId;
            }

            id = CoreIds.item_image;
            ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
            if (itemImage == null) {
                break missingId;
            }

            id = CoreIds.item_badge;
            ImageView itemBadge = ViewBindings.findChildViewById(rootView, id);
            if (itemBadge == null) {
                break missingId;
            }

            id = CoreIds.share_icon;
            View shareIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareIcon == null) {
                break missingId;
            }

            id = CoreIds.more_icon;
            ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
            if (moreIcon == null) {
                break missingId;
            }

            id = CoreIds.item_subtitle;
            ImageView itemSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (itemSubtitle == null) {
                break missingId;
            }

            id = CoreIds.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = CoreIds.favorite_frame;
            ImageView favoriteFrame = ViewBindings.findChildViewById(rootView, id);
            if (favoriteFrame == null) {
                break missingId;
            }

            id = CoreIds.item_caption;
            TextView itemCaption = ViewBindings.findChildViewById(rootView, id);
            if (itemCaption == null) {
                break missingId;
            }

            // Traced against the constructor, the positions map as follows: divider goes into
            // moreIcon, item_avatar into shareIcon, item_title into itemTitle, item_image into
            // itemBadge, item_badge into badgeShape, share_icon into thumbnail, more_icon into
            // favoriteIcon, item_subtitle into itemIcon, separator into imageShape, favorite_frame
            // into favoriteFrame, and item_caption into itemSubtitle.
            return new ItemCardBinding((ConstraintLayout) rootView, divider, itemAvatar, itemTitle, itemImage,
                    itemBadge, shareIcon, moreIcon, itemSubtitle, separator, favoriteFrame, itemCaption);
        }
        // This is reached only after a break. For example, if more_icon is the first absent ID,
        // the message ends with the full resource name of more_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // The parent supplies layout params without attaching. Attaching happens only on request
        // and needs a non-null parent, otherwise addView throws.
        View root = inflater.inflate(CoreLayouts.item_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
