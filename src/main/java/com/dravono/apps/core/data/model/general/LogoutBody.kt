/*
 * Request body of AuthRestApi.logOut, carrying the refresh token to revoke.
 */
package com.dravono.apps.core.data.model.general

import androidx.annotation.Keep

@Keep
data class LogoutBody(val refreshToken: String)
