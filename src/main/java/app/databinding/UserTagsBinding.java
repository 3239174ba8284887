/*
 * Binds the layout whose top view is itself a RecyclerView, built from R.layout.layout_user_tags.
 * bind does no child lookups; it casts the root and uses it both as root and as recyclerView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dravono.apps.android.gulfood.R;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding object for the layout_user_tags.xml file.
 *
 * This class binds the layout views to Java objects that can be used in the code.
 */
public final class UserTagsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView root;

  /**
   * The same object as root, because the layout consists of the list alone.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private UserTagsBinding(@NonNull RecyclerView root, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static UserTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_user_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserTagsBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check turns a null root into a
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the top view passed in is not a RecyclerView.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new UserTagsBinding((RecyclerView) rootView, recyclerView);
  }
}
