/*
 * Retrofit interface with two HTTP calls that each return an RxJava Single. One is a form-encoded
 * POST to /oauth2/token that sends a grant_type field and yields a token response. The other is a
 * search GET that takes a query string and a result count.
 */
package com.dravono.apps.core.data.network

import androidx.annotation.Keep
import com.dravono.apps.core.data.model.twitter.Tweets
import com.dravono.apps.core.data.model.twitter.TwitterTokenResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@Keep
interface TwitterApi {
    @FormUrlEncoded
    @POST("/oauth2/token")
    fun getAccessToken(@Field("grant_type") grant_type: String) : Single<TwitterTokenResponse>

    @GET("/1.1/search/tweets.json")
    fun getTweets(@Query("q") q: String, @Query("count") count: Int) : Single<Tweets>
}
