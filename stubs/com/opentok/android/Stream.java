// STAND-IN, not the library: the OpenTok (Vonage Video) Android SDK is not served to this build (its core
// artifact is missing from the registries reached). Only the members the app calls; a Publisher or Subscriber
// holds a plain View and the stream state instead of a camera, a renderer and a network session.
package com.opentok.android;

public class Stream {
    public enum StreamVideoType {
        StreamVideoTypeCamera,
        StreamVideoTypeScreen,
        StreamVideoTypeCustom
    }

    private final String streamId;
    private final String name;
    private final Connection connection;
    private final StreamVideoType streamVideoType;
    private boolean hasVideo;
    private boolean hasAudio;

    public Stream(String streamId, String name, Connection connection, StreamVideoType streamVideoType, boolean hasVideo, boolean hasAudio) {
        this.streamId = streamId;
        this.name = name;
        this.connection = connection;
        this.streamVideoType = streamVideoType;
        this.hasVideo = hasVideo;
        this.hasAudio = hasAudio;
    }

    public String getStreamId() { return streamId; }

    public String getName() { return name; }

    public Connection getConnection() { return connection; }

    public StreamVideoType getStreamVideoType() { return streamVideoType; }

    public boolean hasVideo() { return hasVideo; }

    public boolean hasAudio() { return hasAudio; }

    void setHasVideo(boolean hasVideo) { this.hasVideo = hasVideo; }

    void setHasAudio(boolean hasAudio) { this.hasAudio = hasAudio; }
}
