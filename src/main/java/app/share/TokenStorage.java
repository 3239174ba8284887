package app.share;

import android.content.Context;
import com.dravono.apps.legacy.bo.Token;
import de.AppLifecycleHooks;

/**
 * Sign-in data of the legacy screens: the tokens go to the app's session (AuthRepository), the email
 * stays in the legacy preferences.
 */
public final class TokenStorage {
    private static final String PREFS_NAME = "session2";
    private static final String KEY_EMAIL = "email";

    private TokenStorage() {
    }

    public static String getEmail(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_EMAIL, null);
    }

    public static void saveEmail(Context context, String email) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_EMAIL, email).apply();
    }

    public static void saveToken(Context context, Token token) {
        ((AppLifecycleHooks) context.getApplicationContext()).getSessionComponent().saveTokens(token.access_token, token.refresh_token);
    }
}
