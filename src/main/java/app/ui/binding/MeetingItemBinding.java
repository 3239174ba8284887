/*
 * Binds layout meeting_item: a LinearLayout root with time and place texts, a feedback text, five
 * buttons and an included separator. Only the three-argument inflate exists, so callers choose the
 * parent and whether to attach. bind looks up all nine children in a fixed order and wraps the
 * separator's view in a SeparatorBinding. It either returns a binding with every field set or
 * throws naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.android.gulfood.R;

public final class MeetingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button editFeedbackButton;

  @NonNull
  public final TextView feedbackText;

  @NonNull
  public final Button giveFeedbackButton;

  @NonNull
  public final Button greatButton;

  @NonNull
  public final Button notGreatButton;

  @NonNull
  public final Button notHeldButton;

  @NonNull
  public final TextView placeText;

  @NonNull
  public final SeparatorBinding separatorIncluded;

  @NonNull
  public final TextView timeText;

  /**
   * Receives only views that bind has already found, so each public field is non-null for the
   * whole life of the binding.
   */
  private MeetingItemBinding(@NonNull LinearLayout rootView, @NonNull Button editFeedbackButton, @NonNull TextView feedbackText, @NonNull Button giveFeedbackButton, @NonNull Button greatButton, @NonNull Button notGreatButton, @NonNull Button notHeldButton, @NonNull TextView placeText, @NonNull SeparatorBinding separatorIncluded, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.editFeedbackButton = editFeedbackButton;
    this.feedbackText = feedbackText;
    this.giveFeedbackButton = giveFeedbackButton;
    this.greatButton = greatButton;
    this.notGreatButton = notGreatButton;
    this.notHeldButton = notHeldButton;
    this.placeText = placeText;
    this.separatorIncluded = separatorIncluded;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent lends layout params only; attaching happens on the next lines, and attachToParent
    // true with a null parent fails there.
    View root = inflater.inflate(R.layout.meeting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on failure it still holds the id whose lookup came back null.
    int id;
    // Each break leaves this block and skips the constructor call, sending control straight to the
    // exception below.
    missingId: {
      id = R.id.editFeedbackButton;
      Button editFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (editFeedbackButton == null) {
        break missingId;
      }

      id = R.id.feedbackText;
      TextView feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      id = R.id.giveFeedbackButton;
      Button giveFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (giveFeedbackButton == null) {
        break missingId;
      }

      id = R.id.greatButton;
      Button greatButton = ViewBindings.findChildViewById(rootView, id);
      if (greatButton == null) {
        break missingId;
      }

      id = R.id.notGreatButton;
      Button notGreatButton = ViewBindings.findChildViewById(rootView, id);
      if (notGreatButton == null) {
        break missingId;
      }

      id = R.id.notHeldButton;
      Button notHeldButton = ViewBindings.findChildViewById(rootView, id);
      if (notHeldButton == null) {
        break missingId;
      }

      id = R.id.placeText;
      TextView placeText = ViewBindings.findChildViewById(rootView, id);
      if (placeText == null) {
        break missingId;
      }

      id = R.id.separatorIncluded;
      View separatorIncluded = ViewBindings.findChildViewById(rootView, id);
      if (separatorIncluded == null) {
        break missingId;
      }
      // SeparatorBinding.bind only rejects null, so any view found under this id is accepted as
      // the separator.
      SeparatorBinding binding_separatorIncluded = SeparatorBinding.bind(separatorIncluded);

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new MeetingItemBinding((LinearLayout) rootView, editFeedbackButton, feedbackText, giveFeedbackButton, greatButton, notGreatButton, notHeldButton, placeText, binding_separatorIncluded, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if placeText and timeText are both absent, the lookups stop at placeText and the
    // message names placeText's resource; timeText is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
