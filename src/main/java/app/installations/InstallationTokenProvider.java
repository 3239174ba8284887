/*
 * Gives asynchronous access to a Firebase installation's auth token and its identifier, both
 * returned as Tasks.
 */
package app.installations;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.InstallationTokenResult;

public interface InstallationTokenProvider {

  Task<InstallationTokenResult> getToken(boolean forceRefresh);

  Task<String> getId();
}
