/*
 * Runs the SDK's HTTP traffic through one shared OkHttp client. The enqueue calls check the URL,
 * move to BackgroundExecutor and end in execute, which converts the UrlRequest with the current
 * gateway and turns network failures into numeric codes. The stream route hands the raw body to
 * the listener. The string route goes through handleResponse, which may first write the body to
 * the request's cache file and then reads it back as text. Direct helpers return a body as bytes
 * or report a ping value. The lazily built client, the network options and the gateway resolved by
 * fetchGateway are static state shared by every thread.
 */
package com.quadarix.mapssdk;

import android.os.Build;
import android.webkit.URLUtil;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.quadarix.mapssdk.errors.MIError;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

final class UrlClient {

    final static String TAG = "cv";

    /**
     * Options applied the next time the client is built; when null, the builder gets 60 seconds
     * where the write and read timeouts from the options would otherwise go.
     */
    private static MPNetworkOptions networkOptions;
    /**
     * Cached client, built on first use by getHttpClient and set back to null whenever the options
     * change.
     */
    private static OkHttpClient httpClient;

    private UrlClient() {
    }

    /**
     * Replaces the options and drops the cached client so the next request rebuilds it with them;
     * calls already created keep using the client they came from.
     */
    static synchronized void setNetworkOptions(MPNetworkOptions newNetworkOptions) {
        networkOptions = newNetworkOptions;
        httpClient = null;
    }

    /**
     * Synchronized on the class, so threads that race on first use all get the same instance.
     * Example: options with a write timeout of 15000 ms and a read timeout of 30000 ms pass those
     * values to the builder in that order, while with no options both become 60 seconds.
     */
    private static synchronized OkHttpClient getHttpClient() {

        if (httpClient == null) {

            OkHttpClient.Builder client;
            // Older platforms get a builder with an explicitly configured TLS context
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                client = newPlatformTrustBuilder();
            } else {
                client = new OkHttpClient.Builder();
            }

            if (networkOptions != null) {
                client.f(networkOptions.writeTimeoutInMillis, TimeUnit.MILLISECONDS)
                        .O(networkOptions.readTimeoutInMillis, TimeUnit.MILLISECONDS);
            } else {
                client.f(60, TimeUnit.SECONDS)
                        .O(60, TimeUnit.SECONDS);
            }

            httpClient = client.d();

            // Raise the dispatcher's request limits
            httpClient.t().k(50);
            httpClient.t().l(10);
        }

        return httpClient;
    }


    /**
     * The GET, DELETE and POST helpers run the same code, because the HTTP method travels inside
     * the UrlRequest; the listener type chooses between the string route and the stream route.
     */
    private static void doPost(UrlRequest request, UriLoaderListener listener) {
        executeToLoader(request, listener);
    }

    private static void doGet(UrlRequest request, UriLoaderListener listener) {
        executeToLoader(request, listener);
    }

    private static void doPost(UrlRequest request, UrlClientStreamListener listener) {
        execute(request, listener);
    }

    private static void doGet(UrlRequest request, UrlClientStreamListener listener) {
        execute(request, listener);
    }

    private static void deliverResult(final UriLoaderListener listener, final UrlRequest request, final String responseString, final int responseCode, final String lastModified) {
        listener.onResult(request, responseString, responseCode, lastModified);
    }

    /**
     * Builds a client whose TLS uses the platform default trust managers (a null KeyStore selects
     * the default store) in a new SSLContext. The first trust manager must be an X509TrustManager
     * or the cast fails. Any failure becomes a RuntimeException thrown out of getHttpClient, which
     * execute catches and reports as 503.
     */
    private static OkHttpClient.Builder newPlatformTrustBuilder() {
        try {
            final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());

            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
            return builder;

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Most recently resolved gateway. Every request is converted with it, and pingUrl reads its
     * session token; it stays null until a gateway response parses.
     */
    private static Gateway gateway;
    private static void setGateway(Gateway newGateway) {
        if (dbglog.isDeveloperMode()) {
            dbglog.Log(TAG, "Setting new MPGateway for UrlClient");
        }
        gateway = newGateway;
    }

    static Gateway getGateway() {
        return gateway;
    }

    /**
     * Serializes all cache writes and all string reads across threads, so a cache file is not read
     * while another thread is still writing it.
     */
    private final static Object lock = new Object();
    /**
     * Saves the stream to file.
     *
     * @param stream the stream the content of the file being saved
     * @param file   the destination file
     * @return the response code
     */
    private static int saveStreamToFile(InputStream stream, File file, String etagH) {
        // Returns 200 when FileCache produced a file and 404 otherwise. The header value is stored
        // only next to a saved file; a null header just skips that step.
        File cacheFile;
        synchronized (lock) {
            cacheFile = FileCache.getInstance().saveToFile(file, stream);

            if(cacheFile != null && etagH != null){
                FileCache.getInstance().saveLastModified(cacheFile,etagH);
            }
        }
        if(cacheFile != null){
            return 200;
        }
        return 404;
    }

    /**
     * Joins the lines without their line terminators, so multi-line text comes back as a single
     * line. Returns null for a null stream or on any IOException, and closes the stream only when
     * reading succeeds.
     */
    private static String readStreamAsString(InputStream stream) {
        String ret = null;
        synchronized (lock) {
            if (stream != null) {
                try {
                    StringBuilder sb = new StringBuilder();
                    BufferedReader r = new BufferedReader(new InputStreamReader(stream));
                    for (String line = r.readLine(); line != null; line = r.readLine()) {
                        sb.append(line);
                    }
                    stream.close();
                    ret = sb.toString();
                } catch (IOException ignored) {}
            }
        }
        return ret;
    }

    /**
     * Sends the request asynchronously. The listener gets a result from the failure mapping, from
     * the response path, or as 503 when creating or enqueuing the call throws.
     */
    private static void execute(UrlRequest request, UrlClientStreamListener listener) {

        final Request okRequest = request.toRequest(gateway);

        try {
            final Call call = getHttpClient().newCall(okRequest);

            call.enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    String msg;
                    int rc;
                    // This is an exact class match, so a subclass of UnknownHostException falls
                    // through to the message checks. Failures map to 404 for an unknown host, 408
                    // for the message timeout and 400 for everything else.
                    if (e.getClass() == UnknownHostException.class) {
                        msg = "UnknownHostException for " + request.url;
                        rc = 404;
                    } else if (e.getMessage() != null && e.getMessage().equalsIgnoreCase("canceled")) {
                        // A cancellation the request itself asked for is reported as code 0 with
                        // an empty message; any other cancellation counts as 502.
                        if(!request.canceled) {
                            msg = "Unexpected Canceled call: " + request.url;
                            rc = 502;
                        } else {
                            msg = "";
                            rc = 0;
                        }
                    } else if (e.getMessage() != null && e.getMessage().equalsIgnoreCase("timeout")) {
                        msg = "Connection timed out : " + request.url;
                        rc = 408;
                    } else {
                        msg = "Unknown error: " + e.getMessage();
                        rc = 400;
                    }

                    if (dbglog.isDeveloperMode()) {
                        dbglog.LogW(TAG, msg);
                    }
                    if (listener != null) {
                        listener.onResult(request, null, rc, null);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A body stream and the Last-Modified header are attached only when this value
                    // is 200 or 201; otherwise the listener gets nulls along with the value.
                    int rc = response.F();
                    InputStream stream = null;
                    String etagHeader = null;
                    if (rc == 200 || rc == 201) {
                        String encoding = response.Q("Content-Encoding");
                        if(response.b() != null) {
                            stream = new BufferedInputStream(response.b().Q().a1());
                        }
                        // GZIPInputStream reads the gzip header as soon as it is built, so a bad
                        // compressed body surfaces here as an IOException thrown out of
                        // onResponse.
                        if (encoding != null && encoding.toLowerCase(Locale.ROOT).contains("gzip")) {
                            stream = new GZIPInputStream(stream);
                        }
                        etagHeader = response.Q("Last-Modified");
                    }
                    // The listener has to consume the stream before it returns, because the body
                    // is closed right after this call.
                    if(listener != null) {
                       listener.onResult(request, stream, rc, etagHeader);
                    }
                    if(response.b() != null) {
                        response.b().close();
                    }
                }
            });

        } catch (Exception e) {
            // Covers failures that happen before the call is queued, such as converting the
            // request or building the client.
            if (dbglog.isDeveloperMode()) {
                dbglog.LogI(TAG, e.getMessage());
            }
            if (listener != null) {
                listener.onResult(request, null, 503, null);
            }
        }

    }

    /**
     * Runs the ping on BackgroundExecutor; the listener is called there only if the request
     * completes without an IOException.
     */
    static void ping(String pingUrl, PingResultListener listener) {
        BackgroundExecutor.execute(() ->
                pingUrl(pingUrl, listener)
        );
    }

    /**
     * Reads the body in 4096-byte chunks. Returns null when openStream yields no stream or when
     * reading fails.
     */
    static byte[] fetchBytes(UrlRequest request) {

        InputStream entityStream = openStream(request);
        if (entityStream == null) {
            return null;
        }

        byte[] bytes;
        ByteArrayOutputStream outputStream;

        try {
            outputStream = new ByteArrayOutputStream();
            BufferedInputStream isr = new BufferedInputStream(entityStream, 4096);
            byte[] buffer = new byte[4096];
            int lengthRead;
            while ((lengthRead = isr.read(buffer)) != -1) {
                outputStream.write(buffer, 0, lengthRead);
            }
            outputStream.flush();
            outputStream.close();
            isr.close();
            bytes = outputStream.toByteArray();
            return bytes;

        } catch (IOException exception) {
            exception.printStackTrace();
            try {
                entityStream.close();
            } catch (IOException ignored) {}
            return null;
        }
    }

    /**
     * Bridges the stream route to the string route: the stream result goes to handleResponse with
     * the original request, which saves or reads the body before the listener sees a string.
     */
    private static void executeToLoader(final UrlRequest request, final UriLoaderListener listener) {
        UrlClient.execute(request, (responseRequest, responseStream, responseCode, etagHeader) -> handleResponse(request, listener, responseRequest, responseStream, responseCode, etagHeader));
    }

    /**
     * Unlike execute, this gives a stream only in the 200 case. Every other case closes the
     * response and returns null, as does an IOException. The caller owns the returned stream and
     * has to close it.
     */
    private static InputStream openStream(UrlRequest request) {

        InputStream ret;

        try {
            final Request okRequest = request.toRequest(gateway);
            final Call call = getHttpClient().newCall(okRequest);
            final Response response = call.a();

            if (response.F() == 200) {
                String encoding = response.Q("Content-Encoding");
                ret = response.b() != null ? new BufferedInputStream(response.b().Q().a1()) : null;
                if (encoding != null && encoding.toLowerCase(Locale.ROOT).contains("gzip")) {
                    ret = new GZIPInputStream(ret);
                }
                return ret;
            }
            response.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    ///////////////////////////////////////// GATEWAY //////////////////////////////////////////

    static void fetchGateway(String solutionId, OnResultReadyListener listener) {

        // The solution id fills the template's only placeholder.
        HashMap<String, String> map = new HashMap<>(1);
        map.put("solutionId", solutionId);

        URITemplate ut = new URITemplate();
        ut.setTemplate("https://api.siteguide.example/{solutionId}/api");
        String gatewayUrl = ut.generate(map);

        UrlRequest.Builder builder = new UrlRequest.Builder(gatewayUrl);
        builder.url = gatewayUrl;
        UrlRequest request = builder.build();

        // Uses the string route, so the body reaches handleGatewayResponse as text.
        UrlClient.enqueue(request, (request1, responseString, responseCode, lastModified) -> handleGatewayResponse(listener, request1, responseString, responseCode, lastModified));
    }

    /**
     * Sends the gzip and SDK version headers, plus the session token when the gateway has one. The
     * reported ping is the difference of the two response values cast to int; on an IOException
     * the listener is never called.
     */
    private static void pingUrl(String pingUrl, PingResultListener resultListener) {

        int ping;

        Headers.Builder builder = new Headers.Builder();
        builder.i("Accept-Encoding", "gzip")
                .i("QuadaRix-SDK-Version", "Android/3.12.6");
        if (gateway != null && gateway.sessionToken != null) {
            builder.i("X-Session-Token", gateway.sessionToken);
        }
        Headers headers = builder.f();

        Request.Builder pingRequestBuilder = new Request.Builder()
                .n(pingUrl)
                .headers(headers)
                .f();

        Request pingRequest = pingRequestBuilder.b();
        new Request.Builder(pingRequest).b();

        try {
            Call call = getHttpClient().newCall(pingRequest);
            Response response = call.a();

            ping = (int) (response.d1() - response.f1());

            response.close();
            resultListener.onPingResult(ping);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener is always told null, whether the body was missing, failed to parse or was
     * applied, so callers learn that the fetch finished but not whether it worked. A parsed
     * gateway is stored at once and stored again when ScheduleFragment calls back, whatever error
     * that callback carries.
     */
    private static void handleGatewayResponse(OnResultReadyListener onResultReadyListener, UrlRequest request, String responseString, int responseCode, String lastModified) {

        if (responseString != null) {
            Gson gson = new Gson();
            Gateway resolvedGateway = parseGateway(gson, responseString);

            if (resolvedGateway != null) {
                setGateway(resolvedGateway);
                ScheduleFragment.updateGateway(resolvedGateway, mError -> applyGateway(resolvedGateway, mError));
            } else {
                if (dbglog.isDeveloperMode()) {
                    dbglog.LogW(TAG, "Error in gateway resolving");
                }
            }
        }

        onResultReadyListener.onResultReady(null);
    }

    /**
     * Malformed JSON gives null instead of an exception; Gson also returns null for an empty
     * string.
     */
    private static Gateway parseGateway(Gson gson, String json) {
        try {
            return gson.fromJson(json, Gateway.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    private static void applyGateway(Gateway res, MIError error) {
        setGateway(res);
    }

    /**
     * An invalid URL, or any method other than GET, DELETE and POST, returns without calling the
     * listener, so a caller waiting on it never hears back.
     */
    static void enqueue(final UrlRequest request, final UriLoaderListener listener) {

        if (!URLUtil.isValidUrl(request.url)) {
            return;
        }

        if (request.method == UrlRequest.HttpMethod.GET || request.method == UrlRequest.HttpMethod.DELETE) {
            BackgroundExecutor.execute(() -> doGet(request, listener));
        } else if (request.method == UrlRequest.HttpMethod.POST) {
            BackgroundExecutor.execute(() -> doPost(request, listener));
        }
    }

    /**
     * Same checks as the string overload, but the listener receives the raw stream.
     */
    static void enqueue(final UrlRequest request, final UrlClientStreamListener listener) {

        if (!URLUtil.isValidUrl(request.url)) {
            return;
        }

        if (request.method == UrlRequest.HttpMethod.GET || request.method == UrlRequest.HttpMethod.DELETE) {
            BackgroundExecutor.execute(() -> doGet(request, listener));
        } else if (request.method == UrlRequest.HttpMethod.POST) {
            BackgroundExecutor.execute(() -> doPost(request, listener));
        }
    }

    private static void handleResponse(UrlRequest request, UriLoaderListener listener, UrlRequest responseRequest, InputStream responseStream, int responseCode, String etagHeader) {
        int rc = responseCode;

        String baseUrl = "https://" + request.url.split("/")[2];
        // Responses filtered by user roles are not written to the disk cache
        boolean cacheDisabled = baseUrl.equals("https://api.siteguide.example") && request.url.contains("&appUserRoleIds=");
        boolean writtenToDisk = !cacheDisabled && request.cacheFile != null && responseStream != null;
        if (writtenToDisk) {
            rc = saveStreamToFile(responseStream, request.cacheFile, etagHeader);
        }

        if (dbglog.isDeveloperMode()) {
            dbglog.LogI(TAG, "Response from: " + request.url + " ResponseCode : " + rc + " WrittenToDisk: " + writtenToDisk);
        }

        String res = null;
        // A saved body is read back from the cache file because saving used up the response
        // stream; a missing file leaves the result null.
        if (!writtenToDisk) {
            res = readStreamAsString(responseStream);
        } else {
            try {
                FileInputStream fis = new FileInputStream((request.cacheFile));
                res = readStreamAsString(fis);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        // Delivery moves to a separate BackgroundExecutor task, so the listener may run after this
        // method has returned.
        if (listener != null) {
            final String responseString = res;
            final int responseCode1 = rc;
            BackgroundExecutor.execute(() -> deliverResult(listener, request, responseString, responseCode1, etagHeader));
        }
    }
}
