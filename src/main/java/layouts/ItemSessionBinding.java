/*
 * Typed access to a LinearLayout root with two SwapTextView children; inflate builds item_session
 * and bind pairs the root with its children.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravono.apps.android.gulfood.R;
import com.dravono.apps.core.ui.widget.SwapTextView;

/**
 * Binding of `item_session.xml`, a date tab of the program list: the weekday or month over the day
 * of the month.
 */
public final class ItemSessionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SwapTextView timeText;

    @NonNull
    public final SwapTextView valueText;

    private ItemSessionBinding(@NonNull LinearLayout rootView, @NonNull SwapTextView timeText, @NonNull SwapTextView valueText) {
        this.rootView = rootView;
        this.timeText = timeText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSessionBinding bind(@NonNull View rootView) {
        // Field names differ from the ids: timeText is the view with id title and valueText the
        // one with id day. findViewById also matches the root itself, and its result is cast to
        // SwapTextView, so a different view class with either id throws ClassCastException, as
        // does a root that is not a LinearLayout.
        return new ItemSessionBinding((LinearLayout) rootView, rootView.findViewById(R.id.title), rootView.findViewById(R.id.day));
    }

    @NonNull
    public static ItemSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_session, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
