/*
 * Binds the attendee help layout, whose root is a LottieEmptyView serving as both root and
 * emptyView. Only the three-argument inflate exists, so callers pass the parent and the attach
 * flag.
 */
package com.dravono.apps.feature.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.gulfood.R;
import com.dravono.apps.core.ui.widget.LottieEmptyView;

public final class FragmentAttendeeHelpBinding implements ViewBinding {
  @NonNull
  private final LottieEmptyView rootView;

  @NonNull
  public final LottieEmptyView emptyView;

  private FragmentAttendeeHelpBinding(@NonNull LottieEmptyView rootView, @NonNull LottieEmptyView emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LottieEmptyView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendeeHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflating, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_attendee_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttendeeHelpBinding bind(@NonNull View rootView) {
    // A null root passed from Java fails here, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    LottieEmptyView emptyView = (LottieEmptyView) rootView;
    return new FragmentAttendeeHelpBinding(emptyView, emptyView);
  }
}
