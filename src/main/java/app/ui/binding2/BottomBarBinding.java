/*
 * Binds a bar rooted at a ConstraintLayout: bind requires four child views, under the name,
 * actionButton, title and closeButton ids, and keeps three of them as fields. Lookups run in that
 * fixed order inside nested null checks. The first failure ends binding with a
 * NullPointerException naming the id that failed.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.maps.MapViewIds;

public final class BottomBarBinding implements ViewBinding {
    /**
     * Filled from the view with the name id.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Button primaryButton;
    /**
     * Filled from the view with the title id.
     */
    @NonNull
    public final TextView subtitleText;
    @NonNull
    private final ConstraintLayout rootView;

    private BottomBarBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView textView,
            @NonNull Button button,
            @NonNull TextView subtitleText,
            @NonNull ImageView closeButton
    ) {
        this.rootView = rootView;
        this.titleText = textView;
        this.primaryButton = button;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each found child must match its cast type, and rootView must be a ConstraintLayout, or the
     * final cast throws ClassCastException even after all four lookups have succeeded.
     */
    @NonNull
    public static BottomBarBinding bind(@NonNull View rootView) {
        int id;
        id = MapViewIds.name;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            id = MapViewIds.actionButton;
            Button button = (Button) ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                id = MapViewIds.title;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    id = MapViewIds.closeButton;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageView != null) {
                        return new BottomBarBinding((ConstraintLayout) rootView, textView, button, subtitleText, imageView);
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName turns the id still held in
        // id into a package:type/entry string for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
