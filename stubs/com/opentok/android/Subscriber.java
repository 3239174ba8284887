// STAND-IN, not the library: the OpenTok (Vonage Video) Android SDK is not served to this build (its core
// artifact is missing from the registries reached). Only the members the app calls; a Publisher or Subscriber
// holds a plain View and the stream state instead of a camera, a renderer and a network session.
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class Subscriber {
    private final View view;
    private final Stream stream;

    public Subscriber(Context context, Stream stream) {
        this.view = new View(context);
        this.stream = stream;
    }

    public View getView() { return view; }

    public Stream getStream() { return stream; }

    private boolean subscribeToVideo = true;
    private VideoUtils.Size preferredResolution;

    /** Whether the stream's video is received; the audio always is. */
    public boolean getSubscribeToVideo() { return subscribeToVideo; }

    public void setSubscribeToVideo(boolean subscribeToVideo) { this.subscribeToVideo = subscribeToVideo; }

    /** The size the subscriber asks the video in; kept, as no video is received here. */
    public void setPreferredResolution(VideoUtils.Size preferredResolution) { this.preferredResolution = preferredResolution; }
}
