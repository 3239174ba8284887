package app.inject;

import com.dravono.apps.core.ui.web.web.WebViewActivity;

/**
 * Serves WebViewActivity; keep both type arguments naming the same class.
 */
public interface WebViewActivitySubcomponent extends ai.b_2<WebViewActivity> {
  interface Builder extends ai.b_2.a_2<WebViewActivity> {}
}
