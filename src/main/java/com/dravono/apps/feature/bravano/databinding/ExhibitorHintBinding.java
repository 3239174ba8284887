/*
 * Binds the exhibitor_hint layout to typed fields. inflate creates the view tree and hands it to
 * bind, which finds the container, title and gotIt children by id and fails on the first one it
 * cannot find.
 */
package com.dravono.apps.feature.bravano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.feature.bravano.R;

public final class ExhibitorHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View container;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView gotIt;

  private ExhibitorHintBinding(@NonNull LinearLayout rootView, @NonNull View container, @NonNull TextView title, @NonNull TextView gotIt) {
    this.rootView = rootView;
    this.container = container;
    this.title = title;
    this.gotIt = gotIt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExhibitorHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExhibitorHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards keeps root as the
    // layout's own root, which bind needs. Inflating attached would return the parent instead.
    View root = inflater.inflate(R.layout.exhibitor_hint, parent, false);
    // parent may be null only when attachToParent is false, which is what the one-argument
    // overload passes.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExhibitorHintBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the missing view for
    // the message below. Only a complete match returns.
    missingId: {
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.gotIt;
      TextView gotIt = ViewBindings.findChildViewById(rootView, id);
      if (gotIt == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast fails.
      return new ExhibitorHintBinding((LinearLayout) rootView, container, title, gotIt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
