package model;

import com.google.gson.JsonObject;

/**
 * Response of NetworkService.sendPasswordEmail, built by TokenDeserializer. No caller in the tree
 * reads anything of it, so it keeps nothing of the JSON.
 */
public class TokenResponse {

    public TokenResponse(JsonObject json) {
    }
}
