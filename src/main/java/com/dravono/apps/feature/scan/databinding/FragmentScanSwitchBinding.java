/*
 * Binds the scan screen's layout (fragment_scan_switch) to typed fields: a toolbar, the mode tabs,
 * the scanner's container and the no-permission panel with its button. inflate creates the tree
 * and bind looks up each view by id, stopping at the first one missing. The toolbar is an included
 * layout, so its field is itself a binding over that included root.
 */
package com.dravono.apps.feature.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.feature.chat.databinding.ToolbarIncludedBinding;
import com.dravono.apps.feature.scan.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentScanSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the included toolbar's root view; its own children are reached through this nested
   * binding.
   */
  @NonNull
  public final ToolbarIncludedBinding toolbarIncluded;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout scannerContainer;

  @NonNull
  public final LinearLayout noPermissionLayout;

  @NonNull
  public final Button allowScanningButton;

  private FragmentScanSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarIncludedBinding toolbarIncluded, @NonNull TabLayout tabLayout,
      @NonNull FrameLayout scannerContainer, @NonNull LinearLayout noPermissionLayout,
      @NonNull Button allowScanningButton) {
    this.rootView = rootView;
    this.toolbarIncluded = toolbarIncluded;
    this.tabLayout = tabLayout;
    this.scannerContainer = scannerContainer;
    this.noPermissionLayout = noPermissionLayout;
    this.allowScanningButton = allowScanningButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater; when attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_scan_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanSwitchBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the code after the labelled block can name the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.toolbarIncluded;
      View toolbarIncluded = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIncluded == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The layout id is scanner_container, while the field is named scannerContainer; renaming
      // either side breaks this lookup.
      id = R.id.scanner_container;
      FrameLayout scannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (scannerContainer == null) {
        break missingId;
      }

      id = R.id.noPermissionLayout;
      LinearLayout noPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionLayout == null) {
        break missingId;
      }

      id = R.id.allowScanningButton;
      Button allowScanningButton = ViewBindings.findChildViewById(rootView, id);
      if (allowScanningButton == null) {
        break missingId;
      }

      // The included toolbar's root is bound by ToolbarIncludedBinding.bind, which runs its own
      // checks on that subtree. The cast requires the layout's root to be a LinearLayout.
      return new FragmentScanSwitchBinding((LinearLayout) rootView,
          ToolbarIncludedBinding.bind(toolbarIncluded), tabLayout, scannerContainer,
          noPermissionLayout, allowScanningButton);
    }
    // Reached only through a break; the failed id's resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
