/*
 * Injects WebViewActivity members; Builder's create takes that activity and returns this injector.
 */
package app.inject;

import com.dravono.apps.core.ui.web.web.WebViewActivity;
import dagger.android.AndroidInjector;

public interface WebViewActivitySubcomponent extends AndroidInjector<WebViewActivity> {
  interface Builder extends AndroidInjector.Factory<WebViewActivity> {}
}
