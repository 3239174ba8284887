/*
 * Wraps an included message layout whose root is a single TextView; the video screen binding uses
 * it for both its reconnecting and not-supported messages.
 */
package com.dravono.apps.feature.chat.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding object for video_reconnecting_message.xml and video_not_supported_message.xml.
 */
public final class VideoCallMessageBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private VideoCallMessageBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCallMessageBinding bind(@NonNull View rootView) {
    // No lookup is done here: the root itself must be a TextView, or the cast throws.
    return new VideoCallMessageBinding((TextView) rootView);
  }
}
