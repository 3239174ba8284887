/*
 * Holds typed references to the children of an expandable-text section so that callers read fields
 * instead of repeating lookups. inflate builds the tree from CoreLayouts.expandable_text_layout
 * and hands its root to bind. bind checks five child IDs in a fixed order and either builds the
 * instance or throws, naming the first ID it did not find. The root must be a ConstraintLayout,
 * because bind casts it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coreresources.CoreIds;
import coreresources.CoreLayouts;

import com.dravono.apps.core.ui.widget.ExpandableTextLayout;

/**
 * Class generated when a layout is built with the `expandable_text_section.xml`
 */
public final class ExpandableTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ExpandableTextLayout expandableText;

    @NonNull
    public final RecyclerView detailList;

    /**
     * bind passes in every view it found, but only four of them are stored: the root, the
     * description_images view (kept as recyclerView), the description_text view and detail_list.
     */
    private ExpandableTextBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
                                  @NonNull ExpandableTextLayout expandableText, @NonNull TextView showMoreText,
                                  @NonNull View containerView, @NonNull RecyclerView detailList) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.expandableText = expandableText;
        this.detailList = detailList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpandableTextBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes its ID into id before searching. A break out of this labeled block
        // therefore leaves id holding the ID that was not found, and the code after the block
        // turns it into a resource name.
        missingId: {
            id = CoreIds.description_images;
            RecyclerView descriptionImages = ViewBindings.findChildViewById(rootView, id);
            if (descriptionImages == null) {
                break missingId;
            }

            id = CoreIds.description_text;
            ExpandableTextLayout descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = CoreIds.show_more_text;
            TextView showMoreText = ViewBindings.findChildViewById(rootView, id);
            if (showMoreText == null) {
                break missingId;
            }

            id = CoreIds.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = CoreIds.detail_list;
            RecyclerView detailList = ViewBindings.findChildViewById(rootView, id);
            if (detailList == null) {
                break missingId;
            }

            // This runs only when all five lookups succeed. The root cast also happens here, so a
            // missing child is reported before a wrong root type could raise ClassCastException.
            return new ExpandableTextBinding((ConstraintLayout) rootView, descriptionImages, descriptionText,
                    showMoreText, separator, detailList);
        }
        // getResourceName gives the full package:type/entry name of the failed ID for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ExpandableTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent while leaving attachment to the next step. If attachToParent is true and parent
        // is null, addView throws a NullPointerException.
        View root = inflater.inflate(CoreLayouts.expandable_text_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
