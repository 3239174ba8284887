/*
 * Binds the fragment_event layout to typed fields. inflate creates the view tree, and bind looks
 * up each required child by id, in declaration order. The first child that is not found stops the
 * lookup and throws a NullPointerException naming that id. Only a fully resolved layout produces
 * an instance.
 */
package te;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.android.gulfood.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The five public fields are non-null direct references to the children, resolved once in bind.
 */
public final class EventBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout joinEventCard;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final FloatingActionButton scanButton;

  private EventBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView, @NonNull FrameLayout joinEventCard, @NonNull Button firstButton, @NonNull FloatingActionButton scanButton) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.joinEventCard = joinEventCard;
    this.firstButton = firstButton;
    this.scanButton = scanButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated with attachToParent false, and then added by hand. Passing attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // A labelled block: any break skips construction and falls through to the error below.
    missingId: {
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.joinEventCard;
      FrameLayout joinEventCard = ViewBindings.findChildViewById(rootView, id);
      if (joinEventCard == null) {
        break missingId;
      }

      id = R.id.firstButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.scanButton;
      FloatingActionButton scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root throws
      // ClassCastException.
      return new EventBinding((FrameLayout) rootView, swipeRefresh, recyclerView, joinEventCard, firstButton, scanButton);
    }
    // getResourceName gives the full package:type/name form, so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
