package com.dravono.apps.legacy.bo.graphql.body;

import java.util.HashMap;
import java.util.Map;

/**
 * Request body made of the given entries only (ApiClient sends the sole "eventID" entry). Gson
 * writes it as a plain JSON object.
 */
public class GenericBody extends HashMap<String, Object> {

    public GenericBody(Map<String, Object> entries) {
        super(entries);
    }
}
