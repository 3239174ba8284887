/*
 * Wraps the learn_more layout, a FrameLayout root holding one required Button. bind finds that
 * button or throws, and inflate creates the tree and delegates to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.android.gulfood.R;

public final class LearnMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button learnMoreButton;

  private LearnMoreBinding(@NonNull FrameLayout rootView, @NonNull Button learnMoreButton) {
    this.rootView = rootView;
    this.learnMoreButton = learnMoreButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so parent only shapes layout params. The view is added to parent
    // afterwards only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.learn_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearnMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.learnMoreButton;
      Button learnMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreButton == null) {
        break missingId;
      }

      return new LearnMoreBinding((FrameLayout) rootView, learnMoreButton);
    }
    // With a single lookup, id here is always R.id.learnMoreButton, and its resource name is put
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
