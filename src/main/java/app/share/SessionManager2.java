package app.share;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

/**
 * Static session helpers of the legacy screens: the API base URL, a theme attribute resolved to a
 * drawable, the activation flag and an app restart.
 */
public final class SessionManager2 {
    private static final String PREFS_NAME = "session2";
    private static final String KEY_ACTIVE = "active";

    private SessionManager2() {
    }

    /**
     * The app's API host; -Dapp.server (the stand-in server of stubs/) replaces it, as in
     * DravonoApp.
     */
    public static String getBaseUrl(Context context) {
        return System.getProperty("app.server", "https://api.eventapp.example");
    }

    public static Drawable resolveAttr(Context context, int attr) {
        TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return array.getDrawable(0);
        } finally {
            array.recycle();
        }
    }

    public static boolean isActive(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_ACTIVE, false);
    }

    public static void activate(Context context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_ACTIVE, true).apply();
    }

    public static void setSessionActive(Context context, boolean active) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_ACTIVE, active).apply();
    }

    public static boolean isValidEmail(String email) {
        return email != null && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Writes the pending session preferences to disk; nothing else is held open.
     */
    public static void release(Context context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().commit();
    }

    public static void restartApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        context.startActivity(Intent.makeRestartActivityTask(intent.getComponent()));
    }
}
