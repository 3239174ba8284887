// STAND-IN, not the library: the OpenTok (Vonage Video) Android SDK is not served to this build (its core
// artifact is missing from the registries reached). Only the members the app calls; a Publisher or Subscriber
// holds a plain View and the stream state instead of a camera, a renderer and a network session.
package com.opentok.android;

public class VideoUtils {
    /** A video size in pixels. */
    public static class Size {
        public int width;
        public int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
