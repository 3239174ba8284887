// STAND-IN, not the library: the OpenTok (Vonage Video) Android SDK is not served to this build (its core
// artifact is missing from the registries reached). Only the members the app calls; a Publisher or Subscriber
// holds a plain View and the stream state instead of a camera, a renderer and a network session.
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class Publisher {
    private final View view;
    private final String name;
    private Stream stream;
    private boolean publishVideo = true;
    private boolean publishAudio = true;

    public Publisher(Context context, String name) {
        this.view = new View(context);
        this.name = name;
    }

    public View getView() { return view; }

    public String getName() { return name; }

    /** The stream this publisher sends once it joined a session; null before. */
    public Stream getStream() { return stream; }

    public void setStream(Stream stream) {
        this.stream = stream;
        if (stream != null) {
            stream.setHasVideo(publishVideo);
            stream.setHasAudio(publishAudio);
        }
    }

    public boolean getPublishVideo() { return publishVideo; }

    public void setPublishVideo(boolean publishVideo) {
        this.publishVideo = publishVideo;
        if (stream != null) stream.setHasVideo(publishVideo);
    }

    public boolean getPublishAudio() { return publishAudio; }

    public void setPublishAudio(boolean publishAudio) {
        this.publishAudio = publishAudio;
        if (stream != null) stream.setHasAudio(publishAudio);
    }
}
