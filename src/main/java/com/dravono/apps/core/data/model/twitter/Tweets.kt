/*
 * Gson models of the tweet search answer. @Keep stops shrinking from renaming the fields that Gson
 * fills by reflection.
 */
package com.dravono.apps.core.data.model.twitter

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Answer of Twitter's tweet search: the found tweets.
 */
@Keep
data class Tweets(@SerializedName("statuses") val tweets: List<Tweet>?)

@Keep
data class Tweet(
    @SerializedName("id_str") val idStr: String,
    @SerializedName("user") val user: TwitterUser
)

@Keep
data class TwitterUser(@SerializedName("screen_name") val screenName: String)
