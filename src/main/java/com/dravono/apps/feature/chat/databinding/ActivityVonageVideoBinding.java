/*
 * Holds direct references to the views of the video call screen layout, so callers reach its
 * buttons, containers and message views without repeated lookups. inflate creates the layout and
 * hands it to bind, which casts the root to FrameLayout and builds the binding. The constructor
 * looks up each view by id, while the app bar and the two message views are wrapped in their own
 * binding classes. The root is also exposed as container.
 */
package com.dravono.apps.feature.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravono.apps.feature.chat.R;

/**
 * A view binding object for the activity_vonage_video.xml file.
 */
public final class ActivityVonageVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarIncludedBinding appBarLayoutIncluded;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageButton cameraButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageButton endButton;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final ImageButton muteButton;

  @NonNull
  public final VideoCallMessageBinding notSupportedMessage;

  @NonNull
  public final VideoCallMessageBinding reconnectingMessage;

  @NonNull
  public final View separator;

  @NonNull
  public final ImageButton videoButton;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * rootView and root are the same view, since bind passes it twice. The included parts are bound
   * through AppBarIncludedBinding and VideoCallMessageBinding, which check or cast their own
   * roots.
   */
  private ActivityVonageVideoBinding(@NonNull FrameLayout rootView, @NonNull View root) {
    this.rootView = rootView;
    this.appBarLayoutIncluded = AppBarIncludedBinding.bind(root.findViewById(R.id.appBarLayoutIncluded));
    this.backgroundImage = root.findViewById(R.id.backgroundImage);
    this.cameraButton = root.findViewById(R.id.cameraButton);
    // container is not looked up: it is the root FrameLayout itself.
    this.container = rootView;
    this.endButton = root.findViewById(R.id.endButton);
    this.moreButton = root.findViewById(R.id.moreButton);
    this.muteButton = root.findViewById(R.id.muteButton);
    this.notSupportedMessage = VideoCallMessageBinding.bind(root.findViewById(R.id.notSupportedMessage));
    this.reconnectingMessage = VideoCallMessageBinding.bind(root.findViewById(R.id.reconnectingMessage));
    this.separator = root.findViewById(R.id.separator);
    this.videoButton = root.findViewById(R.id.videoButton);
    this.videoContainer = root.findViewById(R.id.videoContainer);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVonageVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root takes no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVonageVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vonage_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVonageVideoBinding bind(@NonNull View rootView) {
    // Throws ClassCastException when the given view is not a FrameLayout.
    return new ActivityVonageVideoBinding((FrameLayout) rootView, rootView);
  }
}
