package app.network

import io.reactivex.rxjava3.core.Completable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Url

/**
 * Upload service of MultipartUploader: a multipart POST to a full URL (the upload URL the API
 * hands out), the text fields first, then the file part.
 */
interface RestApi {

    @Multipart
    @POST
    fun postToUrl(
        @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part file: MultipartBody.Part,
        @Url url: String
    ): Completable
}
