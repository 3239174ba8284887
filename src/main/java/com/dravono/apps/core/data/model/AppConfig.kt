package com.dravono.apps.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Root app configuration
 */
@Keep
data class AppConfig(
    // Core application info
    @Expose val applicationId: String,
    @Expose val hasMultipleEvents: Boolean,

    // Theme colors
    @Expose val primaryColor: Int?,
    @Expose val secondaryColor: Int?,
    @Expose val textColor: Int?,

    // Optional domain info
    @Expose val teamWebDomain: String?,
    @Expose val appWebDomain: String?,
    @Expose val singleCommunityId: String?,

    // Optional URLs
    @Expose val resourceCenterUrl: String?,
    @Expose val appSupportUrl: String?,
    @Expose val legalNoticeUrl: String?,
    @Expose val termsOfUseUrl: String?,
    @Expose val privacyPolicyUrl: String?,
    @Expose val cookiePolicyUrl: String?,
)
