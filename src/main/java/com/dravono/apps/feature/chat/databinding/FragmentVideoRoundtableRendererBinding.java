/*
 * Binds the video roundtable renderer layout, whose root is a LinearLayout, and exposes the
 * calling group view, the flexbox and the participants list. inflate inflates the layout and
 * passes it to bind. bind casts the root, and the constructor finds the three views by id. This
 * class has no inflate overload without a parent.
 */
package com.dravono.apps.feature.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravono.apps.feature.chat.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * A view binding object for the fragment_video_roundtable_renderer.xml file.
 */
public final class FragmentVideoRoundtableRendererBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View callingGroup;

  @NonNull
  public final FlexboxLayout flexbox;

  @NonNull
  public final RecyclerView participantsRecyclerView;

  private FragmentVideoRoundtableRendererBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // The three views are looked up under the root when the binding is built.
    this.callingGroup = rootView.findViewById(R.id.callingGroup);
    this.flexbox = rootView.findViewById(R.id.flexbox);
    this.participantsRecyclerView = rootView.findViewById(R.id.participantsRecyclerView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoRoundtableRendererBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand when requested, so attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_roundtable_renderer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoRoundtableRendererBinding bind(@NonNull View rootView) {
    // Throws ClassCastException when the view is not a LinearLayout.
    return new FragmentVideoRoundtableRendererBinding((LinearLayout) rootView);
  }
}
