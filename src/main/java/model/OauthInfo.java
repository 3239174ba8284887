package model;

import com.google.gson.JsonObject;

/**
 * Built by OauthInfoDeserializer. No caller in the tree reads anything of it, so it keeps nothing
 * of the JSON.
 */
public class OauthInfo {

    public OauthInfo(JsonObject json) {
    }
}
