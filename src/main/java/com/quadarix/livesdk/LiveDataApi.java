/*
 * Fetches live-state updates over HTTP and turns JSON replies into model objects with Gson.
 * fetchLiveState serialises the topic list and an optional ifModifiedSince value into a JSON
 * request body, attaches a Bearer token when one is configured, and enqueues the call. Its
 * callback parses the reply through parseLiveUpdates and maps HTTP failures to MIError codes
 * before notifying the listener. The two parse methods are also used by the separate callback
 * classes, and both return null instead of throwing when the input is empty or malformed.
 */
package com.quadarix.livesdk;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.quadarix.mapssdk.JSONUtil;
import com.quadarix.mapssdk.QuadaRix;
import com.quadarix.mapssdk.dbglog;
import com.quadarix.mapssdk.errors.MIError;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

class LiveDataApi {
    final static String TAG = "a";

    /**
     * Returns null when JSONUtil.isEmpty rejects the text or Gson throws a syntax or IO error;
     * those errors are logged only in developer mode, so callers see just the null.
     */
    final ActiveLiveDataModel parseLiveDataModel(String data) {
        ActiveLiveDataModel liveDataModel = null;
       if(!JSONUtil.isEmpty(data)) {
           try {
               Type type = new TypeToken<ActiveLiveDataModel>() {
               }.getType();
               Gson gson = new Gson();
               liveDataModel = gson.fromJson(data, type);

           } catch (JsonIOException | JsonSyntaxException e) {
               // Log the error if running a developer version
               if (dbglog.isDeveloperMode()) {
                   dbglog.LogE(TAG, e.getMessage());
               }
           }
       }

        return liveDataModel;
    }

    /**
     * Precondition: topics must be non-null, because buildStateRequestBody iterates it; an empty
     * list sends an empty topics array. The listener is called once per call, from OkHttp's
     * background callback thread, with either a list or an MIError.
     */
    final void fetchLiveState(List<String> topics, String ifModifiedSince, LiveStateResultListener listener) {

        // Build the request body and the request for getting the liveState
        RequestBody body = RequestBody.create(buildStateRequestBody(topics, ifModifiedSince), MediaType.g("application/json"));
        Request.Builder builder = new Request.Builder()
                .url("https://liveapi.example/api/state")
                .j(body);

        // Add auth token header - if any
        if (QuadaRix.getAuthToken() != null && !QuadaRix.getAuthToken().isEmpty()) {
            builder.a("Authorization", "Bearer " + QuadaRix.getAuthToken());
        }

        final Request request = builder.build();

        // Setup the callback
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (dbglog.isDeveloperMode()) {
                    dbglog.LogI(TAG, "Call failed - " + call.toString());
                }
                listener.onDataReturned(null, new MIError(6005));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                MIError err = null;

                // isSuccessful covers only 200 to 299, so a 304 reply falls through to the switch
                // below and is reported as error 6004 rather than as data.
                if (response.isSuccessful()) {
                    List<LiveUpdate> liveUpdates = parseLiveUpdates(response.body().string());
                    // A 2xx body that is empty or unparsable yields null here and is reported as
                    // the generic 6005.
                    if (liveUpdates != null) {
                        listener.onDataReturned(liveUpdates, null);
                    }else{
                        listener.onDataReturned(null, new MIError(6005));
                    }

                } else {
                    // Log the error if running a developer version
                    if (dbglog.isDeveloperMode()) {
                        dbglog.Log(TAG, "HTTP Error: " + response.code() + "url: " + request.url());
                    }

                    // Example mapping: 400 gives 20, 401 gives 110 without an Authorization header
                    // or 111 with one, 403 gives 100, 304 gives 6004, and any other status such as
                    // 500 gives 6005.
                    switch(response.code()) {
                        case 400: {
                            // One or more of the topics sent to server is invalid
                            err = new MIError(20, "Topics sent to server was invalid");
                            break;
                        }
                        case 401: {
                            // No authorization token provided in request
                            if (request.header("Authorization") == null) {
                                err = new MIError(110, response.message());
                            } else {
                                err = new MIError(111, response.message());
                            }
                            break;
                        }
                        case 403: {
                            // Not allowed
                            err = new MIError(100, response.code());
                            break;
                        }
                        case 304: {
                            // Live data not modified
                            err = new MIError(6004, "Live data not modified");
                            break;
                        }
                        default: { err = new MIError(6005); break; }
                    }

                    if(err != null){
                        listener.onDataReturned(null, err);
                    }
                }
                response.close();
            }
        };

        // A new client is built for every fetch; enqueue returns at once and the result arrives
        // only through the callback.
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        OkHttpClient httpClient = httpBuilder.build();
        Call call = httpClient.newCall(request);
        call.enqueue(callback);
    }

    final List<LiveUpdate> parseLiveUpdates(String data) {
        List<LiveUpdate> liveUpdates = null;
        if(!JSONUtil.isEmpty(data)) {
            try {
                // The anonymous TypeToken subclass keeps the element type that erasure would drop
                // from ArrayList.class, so Gson builds LiveUpdate objects rather than generic
                // maps.
                Type type = new TypeToken<ArrayList<LiveUpdate>>() {
                }.getType();
                Gson gson = new Gson();
                liveUpdates = gson.fromJson(data, type);

            } catch (JsonIOException | JsonSyntaxException e) {
                // Log the error if running a developer version
                if (dbglog.isDeveloperMode()) {
                    dbglog.LogE(TAG, e.getMessage());
                }
            }
        }

        return liveUpdates;
    }

    /**
     * For topics a and b with ifModifiedSince t this yields
     * {"ifModifiedSince":"t","topics":["a","b"]}; a null ifModifiedSince omits that key instead of
     * sending null.
     */
    private static String buildStateRequestBody(List<String> topics, String ifModifiedSince) {
        JsonObject jObject = new JsonObject();

        if (ifModifiedSince != null) {
            jObject.addProperty("ifModifiedSince", ifModifiedSince);
        }
        JsonArray jArray = new JsonArray();
        for (String i: topics) {
            jArray.add(i);
        }
        jObject.add("topics", jArray);

        return new Gson().toJson(jObject);
    }


}
