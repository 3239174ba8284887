/*
 * Wraps a layout that consists only of a RecyclerView. bind needs no child lookup and returns a
 * binding whose root and recyclerView field are the same object.
 */
package app.chat.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class ChatMessagesBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ChatMessagesBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView root) {
    this.rootView = rootView;
    this.recyclerView = root;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessagesBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // A root that is not a RecyclerView throws ClassCastException here; a null root has already
    // been stopped by requireNonNull.
    RecyclerView root = (RecyclerView) rootView;
    return new ChatMessagesBinding((RecyclerView) rootView, root);
  }
}
