/*
 * Wraps a view tree rooted at a ConstraintLayout and exposes its confirm Button. Instances are
 * built only through bind, which finds the message TextView and the confirm button among the
 * root's descendants and throws at once when either is absent.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.maps.MapViewIds;

public final class ActionFooterBinding implements ViewBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    private final ConstraintLayout rootView;

    private ActionFooterBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView textView,
            @NonNull Button button
    ) {
        this.rootView = rootView;
        this.confirmButton = button;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up message first, then confirmButton. The id variable is set just before each lookup,
     * so when a lookup returns null the exception names exactly that view; for example, a missing
     * button reports confirmButton's resource name.
     */
    @NonNull
    public static ActionFooterBinding bind(@NonNull View rootView) {
        int id;
        id = MapViewIds.message;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            id = MapViewIds.confirmButton;
            Button button = (Button) ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                return new ActionFooterBinding((ConstraintLayout) rootView, textView, button);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
