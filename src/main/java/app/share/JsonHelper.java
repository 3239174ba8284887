package app.share;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Reads one value of a Gson object for the legacy parsers (Token, UploadImageResponse, bo/realm,
 * InfosSubscription). A missing key, a JSON null or a value that is not a primitive gives the
 * empty value of the type: null, 0 or false.
 */
public final class JsonHelper {

    private JsonHelper() {
    }

    private static JsonElement primitive(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element != null && element.isJsonPrimitive() ? element : null;
    }

    public static String getString(JsonObject object, String key) {
        JsonElement element = primitive(object, key);
        return element != null ? element.getAsString() : null;
    }

    public static int getInt(JsonObject object, String key) {
        JsonElement element = primitive(object, key);
        return element != null ? element.getAsInt() : 0;
    }

    public static long getLong(JsonObject object, String key) {
        JsonElement element = primitive(object, key);
        return element != null ? element.getAsLong() : 0L;
    }

    public static boolean getBoolean(JsonObject object, String key) {
        JsonElement element = primitive(object, key);
        return element != null && element.getAsBoolean();
    }
}
