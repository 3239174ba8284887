/*
 * Binds the user screen under a FrameLayout root: a refresh layout, a scroll view, two embedded
 * cards and a list. The two cards are found as plain views and wrapped at once in their own
 * binding classes, so this holder exposes nested bindings for them rather than raw views. bind
 * checks each ID in order and throws a NullPointerException naming the first missing one; inflate
 * builds the tree and hands it to bind.
 */
package com.dravono.apps.feature.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.android.gulfood.R;
import com.dravono.apps.feature.people.databinding.MeetingFeedbackCardBinding;
import com.dravono.apps.feature.people.databinding.PersonHintCardBinding;

public final class FragmentUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A nested binding, not a view; the card's inner views and root are reached through it.
   */
  @NonNull
  public final PersonHintCardBinding hintCard;

  @NonNull
  public final MeetingFeedbackCardBinding meetingFeedbackCard;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Receives the two card bindings ready-made; bind creates them before calling this.
   */
  private FragmentUserBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView, @NonNull PersonHintCardBinding hintCard, @NonNull MeetingFeedbackCardBinding meetingFeedbackCard, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.hintCard = hintCard;
    this.meetingFeedbackCard = meetingFeedbackCard;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching waits for the flag check below.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.hintCard;
      // Looked up as a plain View because the card's own binding resolves its inner views.
      View hintCard = ViewBindings.findChildViewById(rootView, id);
      if (hintCard == null) {
        break missingId;
      }
      // The nested bind runs at once, before the next ID is tried, so a fault in the card's own
      // children surfaces from this call while id still holds R.id.hintCard.
      PersonHintCardBinding binding_hintCard = PersonHintCardBinding.bind(hintCard);
      id = R.id.meetingFeedbackCard;
      View meetingFeedbackCard = ViewBindings.findChildViewById(rootView, id);
      if (meetingFeedbackCard == null) {
        break missingId;
      }
      // Same as for hintCard: the card is wrapped before recyclerView is searched for.
      MeetingFeedbackCardBinding binding_meetingFeedbackCard = MeetingFeedbackCardBinding.bind(meetingFeedbackCard);
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only if all five lookups and both nested binds succeed; the root must be a
      // FrameLayout.
      return new FragmentUserBinding((FrameLayout) rootView, refreshLayout, scrollView, binding_hintCard, binding_meetingFeedbackCard, recyclerView);
    }
    // Names the first top-level ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
