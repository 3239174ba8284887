/*
 * Binds the chat room screen, whose root is a ConstraintLayout. inflate turns the layout resource
 * into a view tree and passes it to bind. bind looks up thirteen required children in a set order
 * and stops at the first one missing, throwing a NullPointerException with that view's resource
 * name. Besides the root, only the recycler view and the swipe refresh layout are kept as public
 * fields; the other views must exist for bind to succeed.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.widget.DravonoLoader;
import com.dravono.apps.feature.chat.ChatLayouts;
import com.dravono.apps.feature.chat.ChatResourceIds;
import com.dravono.apps.feature.chat.chatroom.MessageInputEditText;

public final class ChatRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ChatRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull TextView infoText,
      @NonNull Group infoGroup, @NonNull ImageView infoIcon, @NonNull TextView infoTitle,
      @NonNull ImageView closeIcon, @NonNull DravonoLoader loader,
      @NonNull FrameLayout inputContainer, @NonNull ImageView attachIcon,
      @NonNull RecyclerView recyclerView, @NonNull ImageButton sendButton, @NonNull View divider,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull MessageInputEditText messageInput) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only supplies layout params. Attaching, when asked
    // for, happens through addView, which throws a NullPointerException if parent is null.
    View root = inflater.inflate(ChatLayouts.chatRoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than a missing-id error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Each step stores the id it is about to look for before the lookup, so after a break, id
      // names exactly the view that failed. Reordering these blocks changes which id is reported
      // when several views are absent.
      id = ChatResourceIds.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = ChatResourceIds.infoGroup;
      Group infoGroup = ViewBindings.findChildViewById(rootView, id);
      if (infoGroup == null) {
        break missingId;
      }

      id = ChatResourceIds.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = ChatResourceIds.infoTitle;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = ChatResourceIds.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ChatResourceIds.loader;
      DravonoLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = ChatResourceIds.inputContainer;
      FrameLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = ChatResourceIds.attachIcon;
      ImageView attachIcon = ViewBindings.findChildViewById(rootView, id);
      if (attachIcon == null) {
        break missingId;
      }

      id = ChatResourceIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ChatResourceIds.sendButton;
      ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The divider is looked up as a plain View, so any view type with this id satisfies the
      // check.
      id = ChatResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ChatResourceIds.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The custom input field is checked last. A layout missing only this view still fails, after
      // all twelve earlier lookups have succeeded.
      id = ChatResourceIds.messageInput;
      MessageInputEditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      return new ChatRoomBinding((ConstraintLayout) rootView, root, infoText, infoGroup, infoIcon,
          infoTitle, closeIcon, loader, inputContainer, attachIcon, recyclerView, sendButton, divider,
          swipeRefreshLayout, messageInput);
    }
    // id still holds the failed lookup's id here. If the id is unknown to the resources,
    // getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
