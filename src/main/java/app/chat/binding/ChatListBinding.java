/*
 * Binds the chat_form_list layout to a RecyclerView and a SwipeRefreshLayout found by their ids.
 * inflate inflates the layout and hands the result to bind. The constructor is private, so bind is
 * the only way to get an instance.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dravono.apps.feature.chat.R;

/**
 * Binding of chat_form_list: a refreshable list and its empty group.
 */
public final class ChatListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private ChatListBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view given to bind. After inflate, that is whatever LayoutInflater.inflate
    // returned.
    return rootView;
  }

  @NonNull
  public static ChatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return bind(inflater.inflate(R.layout.chat_form_list, parent, attachToParent));
  }

  @NonNull
  public static ChatListBinding bind(@NonNull View rootView) {
    // Both views are looked up under rootView.
    return new ChatListBinding(rootView, rootView.findViewById(R.id.recyclerView),
        rootView.findViewById(R.id.swipeRefresh));
  }
}
