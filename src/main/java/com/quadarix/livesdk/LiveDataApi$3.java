/*
 * Callback for a request whose reply is one ActiveLiveDataModel: a successful body goes through
 * LiveDataApi.parseLiveDataModel to the listener, while a network failure or non-2xx status
 * reports null.
 */
package com.quadarix.livesdk;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class LiveDataApi$3 implements Callback {
    final LiveDataApi api;
    final OnActiveLiveDataResultListener listener;

    LiveDataApi$3(final LiveDataApi liveDataApi, OnActiveLiveDataResultListener listener) {
        super();
        this.api = liveDataApi;
        this.listener = listener;
    }

    public void onFailure(final Call call, final IOException ex) {
        this.listener.onDataReceived(null);
    }

    public void onResponse(final Call call, final Response r) throws IOException {
        if (r.isSuccessful()) {
            // The parsed model is itself null when the body is empty or not valid JSON, so
            // listeners must handle null on success too.
            final ActiveLiveDataModel dataModel = api.parseLiveDataModel(r.body().string());
            this.listener.onDataReceived(dataModel);
        } else {
            r.close();
            this.listener.onDataReceived(null);
        }
    }
}
