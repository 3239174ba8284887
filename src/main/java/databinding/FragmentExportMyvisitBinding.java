/*
 * Binds the fragment_export_myvisit layout, a LinearLayout with a close image button and save and
 * share buttons, to typed fields. The single-argument inflate defers to the three-argument one
 * with no parent. inflate hands its root to bind, which checks the three children in the fixed
 * order close, save, share and throws for the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.android.gulfood.R;

public final class FragmentExportMyvisitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Button shareButton;

  private FragmentExportMyvisitBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeButton, @NonNull Button saveButton, @NonNull Button shareButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.saveButton = saveButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExportMyvisitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExportMyvisitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is handled after inflation, so the returned binding wraps the new root
    // whether or not it was added to parent.
    View root = inflater.inflate(R.layout.fragment_export_myvisit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExportMyvisitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      // closeButton must be an ImageButton; a plain Button with this id would fail the assignment
      // with ClassCastException.
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed.
      return new FragmentExportMyvisitBinding((LinearLayout) rootView, closeButton, saveButton, shareButton);
    }
    // Holds the name of whichever lookup broke out; if save and share are both missing, only
    // saveButton is reported because the search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
