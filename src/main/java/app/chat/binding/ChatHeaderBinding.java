/*
 * Binds the chat header layout, a ConstraintLayout, to typed references. inflate builds the view
 * tree from the layout resource and hands it to bind. bind looks up six required children in a
 * fixed order and stops at the first absent one, reporting its resource name in a
 * NullPointerException. Besides the root, only the group, the tags layout and the messages list
 * are kept as public fields. The other three children must still be present for bind to succeed.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.dravono.apps.core.ui.widget.MultiPersonIconView;
import com.dravono.apps.feature.chat.ChatLayouts;
import com.dravono.apps.feature.chat.ChatResourceIds;

public final class ChatHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group headerGroup;

  @NonNull
  public final FlexboxLayout tagsLayout;

  @NonNull
  public final RecyclerView messagesList;

  private ChatHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView headerSubtitle,
      @NonNull Group headerGroup, @NonNull MultiPersonIconView participantsIcon,
      @NonNull TextView headerTitle, @NonNull FlexboxLayout tagsLayout,
      @NonNull RecyclerView messagesList) {
    this.rootView = rootView;
    this.headerGroup = headerGroup;
    this.tagsLayout = tagsLayout;
    this.messagesList = messagesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater give the root layout params
    // from that parent without adding it. Attaching is done by hand below. Asking to attach with a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(ChatLayouts.chatHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Lookups run in this order: subtitle, group, participants icon, title, tags, list. If the
    // group and the list are both absent, id still holds the group's id when the break fires, so
    // only the group is named.
    missingId: {
      id = ChatResourceIds.headerSubtitle;
      TextView headerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSubtitle == null) {
        break missingId;
      }

      id = ChatResourceIds.headerGroup;
      Group headerGroup = ViewBindings.findChildViewById(rootView, id);
      if (headerGroup == null) {
        break missingId;
      }

      id = ChatResourceIds.participantsIcon;
      MultiPersonIconView participantsIcon = ViewBindings.findChildViewById(rootView, id);
      if (participantsIcon == null) {
        break missingId;
      }

      id = ChatResourceIds.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = ChatResourceIds.tagsLayout;
      FlexboxLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = ChatResourceIds.messagesList;
      RecyclerView messagesList = ViewBindings.findChildViewById(rootView, id);
      if (messagesList == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new ChatHeaderBinding((ConstraintLayout) rootView, headerSubtitle, headerGroup,
          participantsIcon, headerTitle, tagsLayout, messagesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
