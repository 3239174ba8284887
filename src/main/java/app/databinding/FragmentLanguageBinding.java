/*
 * Creates a typed holder for fragment_language: inflate builds the tree and bind looks up the
 * loader, the recycler view and the included toolbar in that order. It throws with the resource
 * name of the first absent id. Only the loader and the list are exposed as fields besides the
 * root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.dravono.apps.android.gulfood.R;
import com.dravono.apps.core.ui.widget.DravonoLoader;

import app.ui.binding.AppBarContentBinding;

/**
 * The root of fragment_language is a LinearLayout, so getRoot() returns that type and bind casts to it.
 */
public final class FragmentLanguageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DravonoLoader loader;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Takes the toolbar's nested binding, so bind can only return once the included toolbar exists
     * and has been wrapped.
     */
    private FragmentLanguageBinding(@NonNull LinearLayout rootView,
            @NonNull DravonoLoader loader, @NonNull RecyclerView recyclerView,
            @NonNull AppBarContentBinding toolbarLayout) {
        this.rootView = rootView;
        this.loader = loader;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false prevents the inflater from attaching. With attachToParent true, the root
        // is attached by addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLanguageBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id for the error message.
        int id;
        missingId: {
            // With both loader and toolbarLayout absent, only the loader's name appears in the
            // exception, because the block exits at the first null.
            id = R.id.loader;
            DravonoLoader loader = (DravonoLoader) ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbarLayout;
            View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // The included layout's root goes to AppBarContentBinding.bind; an exception from
            // there leaves directly, not through the message below.
            AppBarContentBinding binding_toolbarLayout = AppBarContentBinding.bind(toolbarLayout);

            return new FragmentLanguageBinding((LinearLayout) rootView, loader, recyclerView,
                    binding_toolbarLayout);
        }
        // Uses the id from the last lookup attempted, e.g. R.id.toolbarLayout when only the
        // toolbar is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
