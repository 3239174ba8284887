package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dravono.apps.android.gulfood.R;

import app.ui.binding.AppBarContentBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding object for the fragment_tag_contacts.xml file.
 *
 * This class binds layout views to Java objects that can be used in the code.
 */
public final class TagContactsBinding implements ViewBinding {
  /**
   * The root must be a ConstraintLayout or the cast in bind fails.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  private TagContactsBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView,
      @NonNull AppBarContentBinding toolbarLayout) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TagContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent. parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.fragment_tag_contacts, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagContactsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one ends the block
    // and its id is reported.
    int id;
    missingId: {
      // recyclerView is checked before toolbarLayout. If both are missing, only recyclerView is
      // reported.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // This include is bound with AppBarContentBinding, a different type from the AppBarBinding
      // used by other screens.
      AppBarContentBinding binding_toolbarLayout = AppBarContentBinding.bind(toolbarLayout);

      return new TagContactsBinding((ConstraintLayout) rootView, recyclerView,
          binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
