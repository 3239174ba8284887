/*
 * Posts multipart form uploads to the configured API base URL through its own Retrofit client,
 * with results as RxJava 3 Completables. Both public methods turn their payload into a RequestBody
 * and pass it, along with plain text fields, to a shared private method. That method builds a form
 * part named "file" and calls RestApi.postToUrl with the target path.
 */
package app.api

import android.net.Uri
import app.config.Config
import app.network.RestApi
import com.google.gson.Gson
import java.io.File
import okhttp3.Interceptor
import io.reactivex.rxjava3.core.Completable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class MultipartUploader(
    config: Config,
    gson: Gson,
    networkLogger: Interceptor
) {
    /**
     * Built once per uploader; because the interceptor is added as a network interceptor, it sees
     * requests as they go over the wire.
     */
    private val restApi: RestApi = OkHttpClient.Builder()
        .addNetworkInterceptor(networkLogger)
        .let {
            Retrofit.Builder()
                .baseUrl(config.apiBaseUrl)
                .client(it.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        }
        .build()
        .create(RestApi::class.java)

    private fun uploadMultipart(
        fields: HashMap<String, String>,
        filename: String?,
        body: RequestBody,
        postPath: String
    ): Completable {
        // Each field value becomes its own multipart/form-data text part under its key.
        return restApi.postToUrl(
            fields.mapValues { it.value.toRequestBody(MultipartBody.FORM) },
            MultipartBody.Part.createFormData("file", filename, body),
            postPath
        )
    }

    fun uploadBytes(
        fields: HashMap<String, String>,
        mimeType: String,
        bytes: ByteArray,
        path: String
    ): Completable {
        // A null filename leaves the filename off the file part's Content-Disposition header.
        return uploadMultipart(
            fields,
            null,
            bytes.toRequestBody(mimeType.toMediaType()),
            path
        )
    }

    fun uploadImage(
        fields: HashMap<String, String>,
        uri: Uri,
        path: String
    ): Completable {
        // The content type is always image/jpeg, whatever the file actually holds.
        val mediaType = "image/jpeg".toMediaType()
        // Only the Uri's path is read, so it must name a local file; a null path throws here.
        val file = File(uri.path!!)
        return uploadMultipart(fields, file.name, file.asRequestBody(mediaType), path)
    }
}
