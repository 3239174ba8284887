package com.dravono.apps.core.data.network

import com.dravono.apps.core.data.model.general.LogoutBody
import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthRestApi {
    /**
     * Revokes the refresh token on the server.
     */
    @POST("auth/logout")
    fun logOut(@Body body: LogoutBody): Completable
}
