/*
 * Binds a card whose root is a CardView with four required children: a skip button, message text,
 * a second text view and an animation view. Only bind is offered, so the caller must supply an
 * already inflated root. ListBinding.bind uses this for its header include, so a child missing
 * here also makes that call fail.
 */
package layouts;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.widget.ButtonUnderlined;

import featureresources.ContainerIds;

public final class ButtonCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ButtonUnderlined skipButton;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final View animationView;

    /**
     * bind requires missedButton to be present, but the constructor does not keep it. Only the
     * root, skipButton, messageText and animationView become fields.
     */
    private ButtonCardBinding(@NonNull CardView rootView, @NonNull ButtonUnderlined skipButton,
                              @NonNull TextView messageText, @NonNull TextView missedButton,
                              @NonNull View animationView) {
        this.rootView = rootView;
        this.skipButton = skipButton;
        this.messageText = messageText;
        this.animationView = animationView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonCardBinding bind(@NonNull View rootView) {
        int id;
        // Each ID is stored in id before its search, so a break leaves the missing ID available
        // for the message thrown after the block.
        missingId: {
            id = ContainerIds.skip_button;
            ButtonUnderlined skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            id = ContainerIds.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = ContainerIds.missed_button;
            TextView missedButton = ViewBindings.findChildViewById(rootView, id);
            if (missedButton == null) {
                break missingId;
            }

            id = ContainerIds.animation_view;
            View animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            // The CardView cast runs only after all four IDs have resolved. A root of another type
            // then throws ClassCastException.
            return new ButtonCardBinding((CardView) rootView, skipButton, messageText, missedButton, animationView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
