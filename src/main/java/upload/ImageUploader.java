/*
 * Each constructor call takes the next number from a process-wide counter, wraps the file as a
 * multipart part named "file" typed image/jpeg, and enqueues the call. The constructor therefore
 * returns before any result arrives. The callback later gets onSuccess or onError tagged with that
 * number, so a caller running several uploads can match each result to its upload.
 */
package upload;

import api.ApiClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dravono.apps.legacy.bo.UploadImageResponse;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Uploads one image file through the legacy API client as soon as it is built; the callback gets the
 * uploaded image (its url) or the error, with the id of this upload.
 */
public class ImageUploader {

    public interface Callback {
        void onSuccess(int operationId, UploadImageResponse response);

        void onError(int operationId);
    }

    /**
     * Atomic, so uploads started on different threads still get distinct ids; the first id is 1.
     */
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    public ImageUploader(File file, Callback callback) {
        final int operationId = NEXT_ID.incrementAndGet();
        RequestBody body = RequestBody.create(file, MediaType.parse("image/jpeg"));
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        ApiClient.getInstance().uploadImage(part).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody responseBody = response.body();
                // A non-2xx status or a missing body is reported as an error without any parsing.
                if (!response.isSuccessful() || responseBody == null) {
                    callback.onError(operationId);
                    return;
                }
                // Failing to read the body (IOException) and a body that isn't a JSON object,
                // which makes getAsJsonObject throw, both end in onError.
                try {
                    JsonObject json = JsonParser.parseString(responseBody.string()).getAsJsonObject();
                    callback.onSuccess(operationId, new UploadImageResponse(json));
                } catch (IOException | RuntimeException e) {
                    callback.onError(operationId);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reached when no HTTP response arrived, for example on a network error or a
                // cancelled call.
                callback.onError(operationId);
            }
        });
    }
}
