// Stand-in for Firebase Cloud Messaging's token service, a Google server that can't be had here.
// Registered in the manifest as one of Firebase's components, it serves FirebaseMessaging as its
// instance-id source: the token is made on this device, kept until deleted, and listeners hear of
// each new one. Push messages themselves are not delivered.
package app.standin;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class PushTokenRegistrar implements ComponentRegistrar {
  @Override
  public List<Component<?>> getComponents() {
    return Collections.singletonList(
        Component.builder(FirebaseInstanceIdInternal.class).factory(container -> new Tokens()).build());
  }

  static final class Tokens implements FirebaseInstanceIdInternal {
    private final String id = UUID.randomUUID().toString();
    private final List<NewTokenListener> listeners = new ArrayList<>();
    private String token;

    @Override
    public String getId() {
      return id;
    }

    @Override
    public synchronized String getToken() {
      if (token == null) {
        token = UUID.randomUUID().toString();
        for (NewTokenListener listener : listeners) {
          listener.onNewToken(token);
        }
      }
      return token;
    }

    @Override
    public Task<String> getTokenTask() {
      return Tasks.forResult(getToken());
    }

    @Override
    public synchronized void deleteToken(String senderId, String scope) {
      token = null;
    }

    @Override
    public synchronized void addNewTokenListener(NewTokenListener listener) {
      listeners.add(listener);
    }
  }
}
