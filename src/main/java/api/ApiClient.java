package api;

import adapters.DateTimeAdapter;

import android.content.Context;

import calladapter.RxCallAdapters;

import com.google.gson.Gson;
import com.dravono.apps.android.chatapi.type.CustomType;
import com.dravono.apps.android.coreapi.MeQuery;
import com.dravono.apps.android.coreapi.SetPasswordMutation;
import com.dravono.apps.android.coreapi.UnregisterDeviceIdMutation;
import com.dravono.apps.legacy.bo.graphql.body.GenericBody;
import com.dravono.apps.legacy.bo.graphql.body.UserBody;
import com.dravono.apps.legacy.bo.graphql.user.UserGraphQL;
import com.dravono.apps.legacy.manager.network.NetworkService;

import converter.GsonConverters;

import graphql.GraphQlClient;
import graphql.MutationCall;
import graphql.QueryCall;

import java.util.HashMap;

import okhttp3.e0_2;
import okhttp3.y_2;
import okhttp3.z_2;

import reactive.Observable2;

import responses.Token2;
import responses.UserResponse;

import retrofit2.u_2;

import schedulers.BackgroundSchedulers;

import app.share.SessionManager2;

import ui.MainThreadSchedulers;

/**
 * A process-wide singleton whose statics are filled by init and then read by the constructor.
 */
public class ApiClient {
    private static Context appContext;
    private static GraphQlClient apolloClient;
    private static z_2 client;
    private static Gson gson;
    private static ApiClient instance;
    private static NetworkService networkService;

    /**
     * Requires init first, because createService reads client, gson and appContext. The base URL
     * is read once here, so later changes do not reach the built services.
     */
    private ApiClient() {
        networkService = createService(NetworkService.class);
        String baseUrl = SessionManager2.getBaseUrl(appContext);
        // The GraphQL endpoint is the base URL with "/graphql" appended.
        apolloClient = createApolloBuilder(baseUrl + "/graphql").build();
    }

    /**
     * Subscription work runs on the io scheduler and results arrive on the main thread.
     */
    private <T> Observable2<T> applySchedulers(Observable2<T> observable2) {
        return observable2.subscribeOn(BackgroundSchedulers.io()).observeOn(MainThreadSchedulers.mainThread());
    }

    private static u_2.b_2 createRetrofitBuilder() {
        u_2.b_2 builder = new u_2.b_2();
        builder.c(SessionManager2.getBaseUrl(appContext));
        builder.g(client);
        builder.b(GsonConverters.create(gson));
        builder.a(RxCallAdapters.create());
        return builder;
    }

    private static <S> S createService(Class<S> cls) {
        // Each call builds a fresh Retrofit instance from the current static fields.
        return createRetrofitBuilder().e().b(cls);
    }

    /**
     * Lazily creates the single instance on first call; later calls return it unchanged.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * Must run before the first getInstance. Calling it afterwards replaces the statics but leaves
     * the already built services and client untouched.
     */
    public static void init(z_2 httpClient, Gson gson, Context context) {
        client = httpClient;
        ApiClient.gson = gson;
        appContext = context;
    }

    private GraphQlClient.Builder createApolloBuilder(String str) {
        // The GraphQL client shares the same HTTP client and maps the DATETIME custom type.
        return GraphQlClient.builder().serverUrl(str).addCustomTypeAdapter(CustomType.DATETIME, new DateTimeAdapter()).okHttpClient(client);
    }

    public Observable2<UserResponse> applyEventProfile(String str) {
        // The event id is sent as the sole "eventID" entry of the request body.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("eventID", str);
        return applySchedulers(networkService.applyEventProfil(new GenericBody(hashMap)));
    }

    public Observable2<UserResponse> createUser(String str, String str2) {
        return applySchedulers(networkService.createUser(new UserBody(str, str2)));
    }

    public Observable2<UserResponse> discardEventProfile(String str) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("eventID", str);
        return applySchedulers(networkService.discardEventProfil(new GenericBody(hashMap)));
    }

    public Observable2<UserResponse> getEventProfile(String str) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("eventID", str);
        return applySchedulers(networkService.eventProfile(new GenericBody(hashMap)));
    }

    public Observable2<UserResponse> getMyProfile() {
        return applySchedulers(networkService.getMyProfil());
    }

    public QueryCall<MeQuery.Data> getMe() {
        return apolloClient.query(new MeQuery());
    }

    /**
     * Returns the raw call without schedulers, so the caller picks the thread.
     */
    public retrofit2.b_2<Token2> sendPasswordEmail(String str) {
        return networkService.sendPasswordEmail(str);
    }

    public MutationCall<SetPasswordMutation.Data> setPassword(String str) {
        return apolloClient.mutate(new SetPasswordMutation(str));
    }

    public MutationCall<UnregisterDeviceIdMutation.Data> unregisterDeviceId(String str) {
        return apolloClient.mutate(new UnregisterDeviceIdMutation(str));
    }

    public Observable2<UserResponse> updateUser(int i, UserGraphQL userGraphQL) {
        return applySchedulers(networkService.updateUser(new UserBody(i, userGraphQL)));
    }

    /**
     * Returns the raw call without schedulers, so the caller picks the thread.
     */
    public retrofit2.b_2<e0_2> uploadImage(y_2.c_2 part) {
        return networkService.uploadImageObsolete(part);
    }
}
