package app.api

import adapters.CallAdapters
import android.net.Uri
import app.config.AppConfig2
import app.network.RestApi
import async.AsyncResult
import com.google.gson.Gson
import converters.GsonConverters
import java.io.File
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit

class MultipartUploader(
    config: AppConfig2,
    gson: Gson,
    networkLogger: Interceptor
) {
    /**
     * Built once per uploader instance, so every upload through it shares this client.
     */
    private val restApi: RestApi = OkHttpClient.Builder()
        .b(networkLogger)
        .let {
            Retrofit.Builder()
                .c(config.apiBaseUrl)
                .g(it.d())
                .b(GsonConverters.create(gson))
                .a(CallAdapters.create())
        }
        .build()
        .create(RestApi::class.java)

    /**
     * Each text field becomes its own part, and the payload always goes in the part named "file".
     */
    private fun uploadMultipart(
        fields: HashMap<String, String>,
        filename: String?,
        body: RequestBody,
        postPath: String
    ): AsyncResult {
        return restApi.postToUrl(
            fields.mapValues { it.value.toRequestBody(MultipartBody.h) },
            MultipartBody.Part.createFormData("file", filename, body),
            postPath
        )
    }

    fun uploadBytes(
        fields: HashMap<String, String>,
        mimeType: String,
        bytes: ByteArray,
        path: String
    ): AsyncResult {
        // Raw bytes carry no filename, so the file part is sent without one.
        return uploadMultipart(
            fields,
            null,
            bytes.toRequestBody(MediaType.f.a(mimeType)),
            path
        )
    }

    fun uploadImage(
        fields: HashMap<String, String>,
        uri: Uri,
        path: String
    ): AsyncResult {
        val mediaType = MediaType.f.a("image/jpeg")
        // Throws if the Uri has no path, so only path-bearing (file) Uris work here.
        val file = File(uri.path!!)
        return uploadMultipart(fields, file.name, file.asRequestBody(mediaType), path)
    }
}
