/*
 * Binds the fragment_participant_details layout, whose root must be a ConstraintLayout, to a
 * nested header binding and a list. inflate builds the tree and hands its root to bind, which
 * checks the children in order. The header view is found and at once wrapped by
 * HeaderMenuIncludedBinding.bind before the list is looked up. The binding is built only when
 * every view exists; otherwise a NullPointerException names the first missing id.
 */
package com.example.feature_meetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.feature_meetings.R;

public final class FragmentParticipantDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderMenuIncludedBinding headerMenuIncluded;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentParticipantDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull HeaderMenuIncludedBinding headerMenuIncluded, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.headerMenuIncluded = headerMenuIncluded;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParticipantDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and added by hand, so bind gets this layout's root; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_participant_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParticipantDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerMenuIncluded;
      View headerMenuIncluded = ViewBindings.findChildViewById(rootView, id);
      if (headerMenuIncluded == null) {
        break missingId;
      }
      // HeaderMenuIncludedBinding.bind casts the header to FrameLayout and throws by itself for a
      // missing menuButton, so such a failure surfaces here, before recyclerView is checked.
      HeaderMenuIncludedBinding binding_headerMenuIncluded = HeaderMenuIncludedBinding.bind(headerMenuIncluded);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentParticipantDetailsBinding((ConstraintLayout) rootView, binding_headerMenuIncluded, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
