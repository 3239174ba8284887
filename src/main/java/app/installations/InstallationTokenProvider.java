package app.installations;

import com.google.firebase.installations.g_2;

import h7.l_2;

/**
 * The interface fixes no behaviour for forceRefresh; implementations decide what it changes.
 */
public interface InstallationTokenProvider {

  l_2<g_2> getToken(boolean forceRefresh);

  l_2<String> getId();
}
