/*
 * Builds one shared client for the app's server calls, some through a Retrofit service and some as
 * Apollo GraphQL calls. init stores the OkHttpClient, Gson and Context in static fields. The first
 * getInstance then builds the Retrofit service and the Apollo client from those fields and from
 * the base URL SessionManager2 gives for that context, so init must run first. Methods returning
 * Observable get IO subscription and main-thread delivery. Methods returning a Call or an Apollo
 * call hand back an unstarted call for the caller to run.
 */
package api;

import android.content.Context;

import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.ApolloMutationCall;
import com.apollographql.apollo.ApolloQueryCall;
import com.google.gson.Gson;
import com.dravono.apps.android.chatapi.type.CustomType;
import com.dravono.apps.android.coreapi.MeQuery;
import com.dravono.apps.android.coreapi.SetPasswordMutation;
import com.dravono.apps.android.coreapi.UnregisterDeviceIdMutation;
import com.dravono.apps.legacy.bo.graphql.body.GenericBody;
import com.dravono.apps.legacy.bo.graphql.body.UserBody;
import com.dravono.apps.legacy.bo.graphql.user.UserGraphQL;
import com.dravono.apps.legacy.manager.network.NetworkService;

import java.util.HashMap;

import network.DateParser;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import model.TokenResponse;
import model.UserResponse;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import app.share.SessionManager2;

public class ApiClient {
    /**
     * Static so that the private no-argument constructor can read what init stored.
     */
    private static Context appContext;
    private static ApolloClient apolloClient;
    private static OkHttpClient client;
    private static Gson gson;
    private static ApiClient instance;
    private static NetworkService networkService;

    private ApiClient() {
        networkService = createService(NetworkService.class);
        String baseUrl = SessionManager2.getBaseUrl(appContext);
        apolloClient = createApolloBuilder(baseUrl + "/graphql").build();
    }

    /**
     * Network work runs on the IO scheduler and results arrive on the Android main thread, so
     * subscribers can update views directly.
     */
    private <T> Observable<T> applySchedulers(Observable<T> observable2) {
        return observable2.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static Retrofit.Builder createRetrofitBuilder() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(SessionManager2.getBaseUrl(appContext));
        builder.client(client);
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        return builder;
    }

    private static <S> S createService(Class<S> cls) {
        return createRetrofitBuilder().build().create(cls);
    }

    /**
     * Builds the single instance lazily on the first call. Later calls return that same instance
     * even if init has since stored other values.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * Only stores the values; nothing is built until getInstance.
     */
    public static void init(OkHttpClient httpClient, Gson gson, Context context) {
        client = httpClient;
        ApiClient.gson = gson;
        appContext = context;
    }

    /**
     * Registers DateParser for the DATETIME custom scalar and sends GraphQL requests through the
     * same OkHttpClient that Retrofit uses.
     */
    private ApolloClient.Builder createApolloBuilder(String serverUrl) {
        return ApolloClient.builder().serverUrl(serverUrl).addCustomTypeAdapter(CustomType.DATETIME, new DateParser()).okHttpClient(client);
    }

    /**
     * Sends the id as a one-entry map under the key eventID. discardEventProfile and
     * getEventProfile build the same body.
     */
    public Observable<UserResponse> applyEventProfile(String eventId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("eventID", eventId);
        return applySchedulers(networkService.applyEventProfil(new GenericBody(hashMap)));
    }

    public Observable<UserResponse> createUser(String email, String plainPassword) {
        return applySchedulers(networkService.createUser(new UserBody(email, plainPassword)));
    }

    public Observable<UserResponse> discardEventProfile(String eventId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("eventID", eventId);
        return applySchedulers(networkService.discardEventProfil(new GenericBody(hashMap)));
    }

    public Observable<UserResponse> getEventProfile(String eventId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("eventID", eventId);
        return applySchedulers(networkService.eventProfile(new GenericBody(hashMap)));
    }

    public Observable<UserResponse> getMyProfile() {
        return applySchedulers(networkService.getMyProfil());
    }

    public ApolloQueryCall<MeQuery.Data> getMe() {
        return apolloClient.query(new MeQuery());
    }

    /**
     * Returned without schedulers; the caller decides whether to execute or enqueue the Call.
     * uploadImage works the same way.
     */
    public Call<TokenResponse> sendPasswordEmail(String email) {
        return networkService.sendPasswordEmail(email);
    }

    /**
     * The Apollo call is returned unexecuted and with no scheduler applied; the caller runs it, as
     * with getMe and unregisterDeviceId.
     */
    public ApolloMutationCall<SetPasswordMutation.Data> setPassword(String newPassword) {
        return apolloClient.mutate(new SetPasswordMutation(newPassword));
    }

    public ApolloMutationCall<UnregisterDeviceIdMutation.Data> unregisterDeviceId(String deviceId) {
        return apolloClient.mutate(new UnregisterDeviceIdMutation(deviceId));
    }

    /**
     * editType is passed unchanged into UserBody together with the user data.
     */
    public Observable<UserResponse> updateUser(int editType, UserGraphQL userGraphQL) {
        return applySchedulers(networkService.updateUser(new UserBody(editType, userGraphQL)));
    }

    public Call<ResponseBody> uploadImage(MultipartBody.Part part) {
        return networkService.uploadImageObsolete(part);
    }
}
