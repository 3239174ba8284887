package com.dravono.apps.core.data.model.twitter

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Answer of Twitter's application-only OAuth2 token request.
 */
@Keep
data class TwitterTokenResponse(
    @SerializedName("token_type") val tokenType: String,
    @SerializedName("access_token") val accessToken: String
)
