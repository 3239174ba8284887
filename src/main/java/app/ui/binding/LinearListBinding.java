/*
 * Binding for a titled list block: a LinearLayout root holding a title text, a RecyclerView and an
 * underlined action button. inflate loads the layout and hands it to bind. bind requires all three
 * children and throws, naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.widget.ButtonUnderlined;

import app.common2.Ids;
import app.common2.LayoutIds;

public final class LinearListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ButtonUnderlined actionButton;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  private LinearListBinding(LinearLayout rootView, TextView titleText, RecyclerView recyclerView,
      ButtonUnderlined actionButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.actionButton = actionButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LinearListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so inflation keeps the parent's layout params without adding the
    // view. The addView below does the adding and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.linearList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LinearListBinding bind(View rootView) {
    int id;
    // Lookups run in the order title, list, action, so if both the title and the action are
    // missing, the message names the title.
    missingId: {
      id = Ids.listTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = Ids.listAction;
      ButtonUnderlined actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of the wrong type shows up as
      // a ClassCastException, not as the missing-view message.
      return new LinearListBinding((LinearLayout) rootView, titleText, recyclerView, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
