/*
 * Binds the directions picker layout to typed fields: inflate creates the view tree, and bind
 * looks up each required child, failing fast with the id of the first one missing. The two
 * included layouts are wrapped in their own binding classes, so their inner views are reached
 * through toolbarIncluded and noResultsIncluded.
 */
package com.dravono.apps.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ToolbarBinding;
import app.ui.binding2.EmptyStateBinding;
import com.dravono.apps.maps.R;

public final class FragmentDirectionsPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarIncluded;

  @NonNull
  public final EditText fromEditText;

  @NonNull
  public final EditText toEditText;

  @NonNull
  public final ImageButton swapButton;

  @NonNull
  public final CheckBox avoidStairsCheckBox;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EmptyStateBinding noResultsIncluded;

  /**
   * Private, so instances come only from bind, after every view was found.
   */
  private FragmentDirectionsPickerBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding toolbarIncluded, @NonNull EditText fromEditText,
      @NonNull EditText toEditText, @NonNull ImageButton swapButton,
      @NonNull CheckBox avoidStairsCheckBox, @NonNull RecyclerView recyclerView,
      @NonNull EmptyStateBinding noResultsIncluded) {
    this.rootView = rootView;
    this.toolbarIncluded = toolbarIncluded;
    this.fromEditText = fromEditText;
    this.toEditText = toEditText;
    this.swapButton = swapButton;
    this.avoidStairsCheckBox = avoidStairsCheckBox;
    this.recyclerView = recyclerView;
    this.noResultsIncluded = noResultsIncluded;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDirectionsPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root itself; attachToParent true needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_directions_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDirectionsPickerBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out of the
    // block, id names the missing view for the exception below.
    missingId: {
      id = R.id.toolbarIncluded;
      View toolbarIncluded = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIncluded == null) {
        break missingId;
      }

      id = R.id.fromEditText;
      EditText fromEditText = ViewBindings.findChildViewById(rootView, id);
      if (fromEditText == null) {
        break missingId;
      }

      id = R.id.toEditText;
      EditText toEditText = ViewBindings.findChildViewById(rootView, id);
      if (toEditText == null) {
        break missingId;
      }

      id = R.id.swapButton;
      ImageButton swapButton = ViewBindings.findChildViewById(rootView, id);
      if (swapButton == null) {
        break missingId;
      }

      id = R.id.avoidStairsCheckBox;
      CheckBox avoidStairsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (avoidStairsCheckBox == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.noResultsIncluded;
      // Included layouts are found as plain views and wrapped by their binding's bind when the
      // binding is constructed.
      View noResultsIncluded = ViewBindings.findChildViewById(rootView, id);
      if (noResultsIncluded == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentDirectionsPickerBinding((LinearLayout) rootView,
          ToolbarBinding.bind(toolbarIncluded), fromEditText, toEditText, swapButton,
          avoidStairsCheckBox, recyclerView, EmptyStateBinding.bind(noResultsIncluded));
    }
    // getResourceName gives the full package:type/entry name, so a missing swap button reports
    // "Missing required view with ID: <package>:id/swapButton"; only the first missing view is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
