/*
 * Binds the sort mode screen so its app bar and four sort buttons are reachable as final fields.
 * inflate builds the screen from R.layout.fragment_sort_mode and passes the root to bind. bind
 * first finds the included app bar and wraps it in an AppBarBinding, then looks up the company,
 * date, last name and name buttons in that order. The root must be a LinearLayout, and the first
 * missing id ends binding with a NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding.AppBarBinding;

import com.dravono.apps.android.gulfood.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding object for the fragment_sort_mode.xml file.
 *
 * This class binds layout views to Java objects that can be used in the code.
 */
public final class SortModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * App bar binding built from the view found under R.id.appBarLayoutIncluded, an id that differs
   * from this field's name.
   */
  @NonNull
  public final AppBarBinding appBarLayout;

  @NonNull
  public final Button companyButton;

  @NonNull
  public final Button dateButton;

  @NonNull
  public final Button lastNameButton;

  @NonNull
  public final Button nameButton;

  private SortModeBinding(@NonNull LinearLayout root, @NonNull AppBarBinding appBarLayout,
      @NonNull Button companyButton, @NonNull Button dateButton, @NonNull Button lastNameButton,
      @NonNull Button nameButton) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.companyButton = companyButton;
    this.dateButton = dateButton;
    this.lastNameButton = lastNameButton;
    this.nameButton = nameButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SortModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attachToParent set to true with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.fragment_sort_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortModeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one ends the block
    // and its id is reported.
    int id;
    missingId: {
      id = R.id.appBarLayoutIncluded;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The app bar is wrapped before any button is looked up, so a failure inside
      // AppBarBinding.bind comes before any check on the buttons.
      AppBarBinding binding_appBarLayout = AppBarBinding.bind(appBarLayout);

      id = R.id.companyButton;
      Button companyButton = ViewBindings.findChildViewById(rootView, id);
      if (companyButton == null) {
        break missingId;
      }

      id = R.id.dateButton;
      Button dateButton = ViewBindings.findChildViewById(rootView, id);
      if (dateButton == null) {
        break missingId;
      }

      id = R.id.lastNameButton;
      Button lastNameButton = ViewBindings.findChildViewById(rootView, id);
      if (lastNameButton == null) {
        break missingId;
      }

      id = R.id.nameButton;
      Button nameButton = ViewBindings.findChildViewById(rootView, id);
      if (nameButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view of the screen is not a LinearLayout.
      return new SortModeBinding((LinearLayout) rootView, binding_appBarLayout, companyButton,
          dateButton, lastNameButton, nameButton);
    }
    // Example: if the app bar is found but companyButton is not, id holds R.id.companyButton and
    // the message gives its full resource name; the later buttons are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
