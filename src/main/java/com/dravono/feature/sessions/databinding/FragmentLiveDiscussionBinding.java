/*
 * Binds the fragment_live_discussion layout, whose root must be a LinearLayout, to typed fields
 * for its player view and chat container. inflate builds the view tree and hands its root to bind.
 * bind looks up each required child by id and builds the binding only when all of them are found.
 * Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.dravono.feature.sessions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.feature.videos.base.PlayerView;
import com.dravono.feature.sessions.R;

public final class FragmentLiveDiscussionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final FrameLayout chatContainer;

  private FragmentLiveDiscussionBinding(@NonNull LinearLayout rootView, @NonNull PlayerView playerView,
      @NonNull FrameLayout chatContainer) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.chatContainer = chatContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveDiscussionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards, so bind gets the layout's own root.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_live_discussion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveDiscussionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it still holds the id that failed, and the code
    // after the block turns it into the error.
    missingId: {
      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }
      id = R.id.chatContainer;
      FrameLayout chatContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatContainer == null) {
        break missingId;
      }
      return new FragmentLiveDiscussionBinding((LinearLayout) rootView, playerView, chatContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
