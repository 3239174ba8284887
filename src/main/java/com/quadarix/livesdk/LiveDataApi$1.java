package com.quadarix.livesdk;

import com.quadarix.mapssdk.dbglog;
import com.quadarix.mapssdk.errors.MIError;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Standalone form of the callback in fetchLiveState. It keeps the request so a 401 can check
 * whether an Authorization header was sent.
 */
final class LiveDataApi$1 implements Callback {
    final LiveDataApi api;
    final LiveStateResultListener listener;


    final Request request;


    LiveDataApi$1(final LiveDataApi liveDataApi, LiveStateResultListener listener, final Request request) {
        super();
        this.api = liveDataApi;
        this.listener = listener;
        this.request = request;
    }


    /**
     * A network failure reports 6005 with no data, the same as an unparsable body.
     */
    public void onFailure(final Call call, final IOException ex) {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogI(LiveDataApi.TAG, "Call failed - " + call.toString());
        }
        this.listener.onDataReturned(null, new MIError(6005));
    }

    public void onResponse(final Call call, final Response r) throws IOException {
        MIError err = null;

        if (r.isSuccessful()) {
            final List list = api.parseLiveUpdates(r.body().string());
            if (list != null) {
                this.listener.onDataReturned(list, null);
            } else {
                this.listener.onDataReturned(null, new MIError(6005));
            }
        } else {
            // Log the error if running a developer version
            if (dbglog.isDeveloperMode()) {
                dbglog.Log(LiveDataApi.TAG, "HTTP Error: " + r.code() + "url: " + this.request.url());
            }

            // Same code mapping as in fetchLiveState, except that the 400 message names "Topic" in
            // the singular. Other status codes report 6005.
            switch (r.code()) {
                case 400:
                    // One or more of the topics sent to server is invalid
                    err = new MIError(20, "Topic sent to server was invalid");
                    break;

                case 401:
                    // No authorization token provided in request
                    if (this.request.header("Authorization") == null) {
                        err = new MIError(110, r.message());
                    } else {
                        err = new MIError(111, r.message());
                    }
                    break;

                case 403:
                    // Not allowed
                    err = new MIError(100, r.code());
                    break;

                case 304:
                    // Live data not modified
                    err = new MIError(6004, "Live data not modified");
                    break;

                default:
                    // Any other status is reported as a failed request
                    err = new MIError(6005);
                    break;
            }

            if (err != null) {
                this.listener.onDataReturned(null, err);
            }
        }

        // The response is closed after the listener has been called.
        r.close();
    }
}
