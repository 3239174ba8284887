// STAND-IN, not the library: the OpenTok (Vonage Video) Android SDK is not served to this build (its core
// artifact is missing from the registries reached). Only the members the app calls; a Publisher or Subscriber
// holds a plain View and the stream state instead of a camera, a renderer and a network session.
package com.opentok.android;

public class Connection {
    private final String connectionId;
    private final String data;

    public Connection(String connectionId, String data) {
        this.connectionId = connectionId;
        this.data = data;
    }

    public String getConnectionId() { return connectionId; }

    public String getData() { return data; }
}
