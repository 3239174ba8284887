/*
 * View binding for the exhibitor_compact layout: a LinearLayout root holding an info view and a
 * SparkButton icon. inflate always inflates detached and adds the root itself when asked. bind
 * then looks up each required child by id, so a layout missing one fails at binding time rather
 * than on first use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.android.gulfood.R;
import com.dravono.apps.core.ui.utils.SparkButton;
import com.dravono.apps.core.ui.widget.exhibitor.SmallExhibitorInfoView;

public final class ExhibitorCompactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmallExhibitorInfoView infoView;

  @NonNull
  public final SparkButton icon;

  private ExhibitorCompactBinding(@NonNull LinearLayout rootView, @NonNull SmallExhibitorInfoView infoView, @NonNull SparkButton icon) {
    this.rootView = rootView;
    this.infoView = infoView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExhibitorCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExhibitorCompactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the layout's own root. When
    // attachToParent is true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.exhibitor_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExhibitorCompactBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves the labelled block at the first missing child. id still holds that child's id
    // and names it in the exception.
    missingId: {
      id = R.id.infoView;
      SmallExhibitorInfoView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.icon;
      SparkButton icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new ExhibitorCompactBinding((LinearLayout) rootView, infoView, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
