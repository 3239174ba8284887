/*
 * Inflates popup_info without a parent and keeps the root and its message text view; there is no
 * separate bind step.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dravono.apps.android.gulfood.R;

/**
 * Binds layout popup_info: a root whose child infoMessage holds the popup text.
 */
public final class PopupInfoBinding implements ViewBinding {
  private final View rootView;

  public final TextView infoMessage;

  private PopupInfoBinding(View rootView, TextView infoMessage) {
    this.rootView = rootView;
    this.infoMessage = infoMessage;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static PopupInfoBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.popup_info, null, false);
    // findViewById also checks the root itself, and the result is not checked, so infoMessage is
    // null if the layout lacks that id.
    return new PopupInfoBinding(root, root.findViewById(R.id.infoMessage));
  }
}
