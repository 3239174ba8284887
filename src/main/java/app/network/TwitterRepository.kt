/*
 * Fetches tweets for a search query through the TwitterApi Retrofit service. Without an injected
 * api, it builds its own on the Twitter host, with a plain Gson converter and RxJava 3 adapters.
 */
package app.network

import com.dravono.apps.core.data.model.twitter.Tweets
import com.dravono.apps.core.data.network.TwitterApi
import io.reactivex.rxjava3.core.Single
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Tweets for an event's hashtag, from Twitter's search API.
 */
class TwitterRepository(
    private val api: TwitterApi = Retrofit.Builder()
        .baseUrl("https://api.twitter.com/")
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()
        .create(TwitterApi::class.java)
) {
    /**
     * Passes query and limit through unchanged; the Single runs the request only when subscribed.
     */
    fun tweetHashtag(query: String, limit: Int): Single<Tweets> = api.getTweets(query, limit)
}
