package model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dravono.apps.legacy.bo.graphql.user.UserGraphQL;

/**
 * Response of the legacy user calls of NetworkService: the user is under "data", the key Gson
 * reads for this field when no deserializer is registered. UserDeserializer gives the same result.
 */
public class UserResponse {

    public UserGraphQL data;

    public UserResponse(JsonObject json) {
        JsonElement user = json.get("data");
        data = user != null && user.isJsonObject() ? new Gson().fromJson(user, UserGraphQL.class) : null;
    }
}
