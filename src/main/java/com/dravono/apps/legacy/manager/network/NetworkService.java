/*
 * Retrofit interface for the app's HTTP calls. The user and event profile operations post bodies
 * to fixed graphql/v1 paths and return RxJava Observables of UserResponse, which send nothing
 * until subscribed. Logout, the password email and the image upload use other shapes, and the last
 * two return Retrofit Calls that need execute or enqueue.
 */
package com.dravono.apps.legacy.manager.network;

import com.dravono.apps.legacy.bo.graphql.body.GenericBody;
import com.dravono.apps.legacy.bo.graphql.body.JoinEventBody;
import com.dravono.apps.legacy.bo.graphql.body.UserBody;

import java.util.HashMap;

import model.TokenResponse;
import model.UserResponse;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface NetworkService {
    @POST("graphql/v1/070f5c58-b019-11e7-a9da-0242ac120005")
    Observable<UserResponse> updateUser(@Body UserBody body);

    @POST("graphql/v1/50bee8b6-b019-11e7-a9da-0242ac120005")
    Observable<UserResponse> createUser(@Body UserBody body);

    @POST("graphql/v1/15633193-df31-11e7-82b4-0242ac120002")
    Observable<UserResponse> eventProfile(@Body GenericBody body);

    @POST("graphql/v1/9549a167-dfeb-11e7-82b4-0242ac120002")
    Observable<UserResponse> discardEventProfil(@Body GenericBody genericBody);

    @POST("graphql/v1/22434124-db69-11e7-82b4-0242ac120002")
    Observable<UserResponse> applyEventProfil(@Body GenericBody genericBody);

    @POST("graphql/v1/858d1f27-9d51-11e7-a9da-0242ac120005")
    Observable<UserResponse> joinEvent(@Body JoinEventBody body);

    /**
     * No body is sent with this operation.
     */
    @POST("graphql/v1/1695bca4-e406-11e7-82b4-0242ac120002")
    Observable<UserResponse> getMyProfil();

    @POST
    Observable<String> logOut(@Url String url, @Body HashMap<String, String> params);

    /**
     * The email argument is sent in the form field named username; the leading slash makes
     * Retrofit resolve the path from the host root and drop any base URL path.
     */
    @FormUrlEncoded
    @POST("/send-email")
    Call<TokenResponse> sendPasswordEmail(@Field("username") String email);

    @Multipart
    @POST("media/upload")
    Call<ResponseBody> uploadImageObsolete(@Part MultipartBody.Part file);
}
