package app.inject;

import com.dravono.apps.android.ui.main.SessionExpiredActivity;

/**
 * Serves SessionExpiredActivity; keep the outer and Builder type arguments matching.
 */
public interface SessionExpiredActivitySubcomponent extends ai.b_2<SessionExpiredActivity> {
  interface Builder extends ai.b_2.a_2<SessionExpiredActivity> {}
}
