/*
 * Binds a layout whose root is itself a SwapTextView, so there are no child lookups. bind checks
 * for null, casts the root and stores it twice, as both the root and textView. inflate creates the
 * view from FeatureLayouts.text and delegates to bind.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravono.apps.core.ui.widget.SwapTextView;

import featureresources.FeatureLayouts;

/**
 * Descriptor created when generating view binding classes for the file `text.xml`
 */
public final class TextBinding implements ViewBinding {
    @NonNull
    private final SwapTextView rootView;

    @NonNull
    public final SwapTextView textView;

    private TextBinding(@NonNull SwapTextView rootView, @NonNull SwapTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public SwapTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TextBinding bind(@NonNull View rootView) {
        // This explicit check replaces the missing-ID path used by the other bindings. A null root
        // fails with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class throws ClassCastException. textView and rootView are always
        // the same object.
        SwapTextView textView = (SwapTextView) rootView;

        return new TextBinding((SwapTextView) rootView, textView);
    }

    @NonNull
    public static TextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        // The parent only supplies layout params. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(FeatureLayouts.text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
