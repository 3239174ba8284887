/*
 * Typed access to the event_tweets layout: a LinearLayout root holding a DravonoLoader, a
 * RecyclerView, an error text and the retry, see-more and tweet buttons. inflate creates the view
 * and bind fetches the six children in declaration order; a binding is built only when all six are
 * found, so every field is non-null once construction succeeds.
 */
package featurebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.android.gulfood.R;
import com.dravono.apps.core.ui.widget.DravonoLoader;

public final class TweetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DravonoLoader loader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final Button seeMoreButton;

  @NonNull
  public final Button tweetButton;

  private TweetsBinding(@NonNull LinearLayout rootView, @NonNull DravonoLoader loader, @NonNull RecyclerView recyclerView, @NonNull TextView errorText, @NonNull Button retryButton, @NonNull Button seeMoreButton, @NonNull Button tweetButton) {
    this.rootView = rootView;
    this.loader = loader;
    this.recyclerView = recyclerView;
    this.errorText = errorText;
    this.retryButton = retryButton;
    this.seeMoreButton = seeMoreButton;
    this.tweetButton = tweetButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TweetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns this layout's root, so bind receives it instead of
    // parent; addView then attaches it when attachToParent is true, and a null parent there throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.event_tweets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TweetsBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id on the first missing child; with
    // loader, recyclerView and errorText found but retryButton missing, the exception names
    // retryButton and the later buttons are never looked up.
    missingId: {
      id = R.id.loader;
      // The lookup's result type is inferred from the variable, so a view with this id of another
      // class fails with ClassCastException here.
      DravonoLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.seeMoreButton;
      Button seeMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreButton == null) {
        break missingId;
      }

      id = R.id.tweetButton;
      Button tweetButton = ViewBindings.findChildViewById(rootView, id);
      if (tweetButton == null) {
        break missingId;
      }

      return new TweetsBinding((LinearLayout) rootView, loader, recyclerView, errorText, retryButton, seeMoreButton, tweetButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
