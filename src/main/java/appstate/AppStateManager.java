package appstate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.dravono.apps.data.SessionManager;
import java.lang.ref.WeakReference;
import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * App-wide state: network connectivity, login state and the activity in front. Activities are
 * tracked only after {@link #attach(Application)}; before that there is no current activity and
 * the app counts as in the background.
 */
@Singleton
public class AppStateManager implements Application.ActivityLifecycleCallbacks {
    private final Context context;
    private final SessionManager sessionManager;
    private int startedActivities = 0;
    private WeakReference<Activity> resumedActivity = new WeakReference<>(null);

    @Inject
    public AppStateManager(Context context, SessionManager sessionManager) {
        this.context = context.getApplicationContext();
        this.sessionManager = sessionManager;
    }

    /**
     * Starts tracking the application's activities.
     */
    public void attach(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * True when the active network offers internet access.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) return false;
        NetworkCapabilities capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        return capabilities != null
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * Same as {@link #isNetworkAvailable()}.
     */
    public boolean isOnline() {
        return isNetworkAvailable();
    }

    /**
     * Same as {@link #isNetworkAvailable()}.
     */
    public boolean isConnected() {
        return isNetworkAvailable();
    }

    public boolean isLoggedIn() {
        return sessionManager.isLoggedIn();
    }

    /**
     * True while at least one activity is started (visible).
     */
    public boolean isAppInForeground() {
        return startedActivities > 0;
    }

    /**
     * True while an activity is resumed.
     */
    public boolean isAppActive() {
        return currentActivity() != null;
    }

    /**
     * The resumed activity, or null when none is.
     */
    @Nullable
    public Activity currentActivity() {
        return resumedActivity.get();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        resumedActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        if (resumedActivity.get() == activity) {
            resumedActivity = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (startedActivities > 0) startedActivities--;
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (resumedActivity.get() == activity) {
            resumedActivity = new WeakReference<>(null);
        }
    }
}
