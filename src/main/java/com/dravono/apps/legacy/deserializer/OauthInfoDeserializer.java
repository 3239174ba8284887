/*
 * Gson deserializer that passes a JSON object whole to the OauthInfo constructor, which does the
 * field parsing; any other element, such as JsonNull, an array or a primitive, yields null rather
 * than an exception.
 */
package com.dravono.apps.legacy.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import model.OauthInfo;

public class OauthInfoDeserializer implements JsonDeserializer<OauthInfo> {
    @Override
    public OauthInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json != null && json.isJsonObject()) {
            return new OauthInfo(json.getAsJsonObject());
        }
        return null;
    }
}
