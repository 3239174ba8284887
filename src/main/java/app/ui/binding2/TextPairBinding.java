/*
 * Binds a two-line text layout: inflate loads MapResourceIdsF.thirdId, and bind finds the title
 * and subtitle TextViews under a ConstraintLayout root and exposes both.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.maps.MapResourceIdsF;
import com.dravono.apps.maps.MapViewIds;

public final class TextPairBinding implements ViewBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    private final ConstraintLayout rootView;

    private TextPairBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * attachToRoot is always false, so the returned view is the layout root that bind expects.
     * When attachToParent is true the view is added afterwards, and viewGroup must not be null.
     */
    @NonNull
    public static TextPairBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = inflater.inflate(MapResourceIdsF.thirdId, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * title is checked before subtitle, so if both are missing the message names title. A root
     * that is not a ConstraintLayout fails the cast only after both lookups have succeeded.
     */
    @NonNull
    public static TextPairBinding bind(@NonNull View rootView) {
        int id;
        id = MapViewIds.title;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = MapViewIds.subtitle;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
                return new TextPairBinding((ConstraintLayout) rootView, titleText, subtitleText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
