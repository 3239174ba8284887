/*
 * Binds the person_notes layout, a LinearLayout whose sixteen children include a RatingBar, two
 * clickable FrameLayout areas, a RecyclerView, a note TextView, a context header and SwapTextView,
 * and six Buttons. inflate produces the tree and calls bind, which fetches every child by id in a
 * fixed order. The context separator is wrapped in a SeparatorBinding instead of being kept as the
 * bare view. Any missing id stops bind with an exception naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.SeparatorBinding;
import com.dravono.apps.android.gulfood.R;
import com.dravono.apps.core.ui.widget.SwapTextView;

public final class PersonNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView qualificationHeader;

  /**
   * bind only finds this RatingBar, so its star count and step come from whatever the layout sets.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final Button editNotesButton;

  /**
   * Bound as FrameLayout, so the element with this id must be a FrameLayout or subclass; another
   * container type would make the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final FrameLayout tagsClickableArea;

  @NonNull
  public final TextView tagsExplanation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout notesClickableArea;

  @NonNull
  public final TextView note;

  /**
   * The nested binding created by SeparatorBinding.bind from the view with id contextSeparator.
   */
  @NonNull
  public final SeparatorBinding contextSeparator;

  @NonNull
  public final TextView contextHeader;

  /**
   * The field type requires the layout element with this id to be a SwapTextView or subclass.
   */
  @NonNull
  public final SwapTextView contextInfo;

  @NonNull
  public final Button exportButton;

  @NonNull
  public final Button printButton;

  @NonNull
  public final Button deleteButton;

  /**
   * deleteButton, deleteContactButton and cancelDeleteButton are separate fields; bind requires
   * all three to exist in the layout whatever their visibility.
   */
  @NonNull
  public final Button deleteContactButton;

  @NonNull
  public final Button cancelDeleteButton;

  private PersonNotesBinding(@NonNull LinearLayout rootView, @NonNull TextView qualificationHeader, @NonNull RatingBar ratingBar, @NonNull Button editNotesButton, @NonNull FrameLayout tagsClickableArea, @NonNull TextView tagsExplanation, @NonNull RecyclerView recyclerView, @NonNull FrameLayout notesClickableArea, @NonNull TextView note, @NonNull SeparatorBinding contextSeparator, @NonNull TextView contextHeader, @NonNull SwapTextView contextInfo, @NonNull Button exportButton, @NonNull Button printButton, @NonNull Button deleteButton, @NonNull Button deleteContactButton, @NonNull Button cancelDeleteButton) {
    this.rootView = rootView;
    this.qualificationHeader = qualificationHeader;
    this.ratingBar = ratingBar;
    this.editNotesButton = editNotesButton;
    this.tagsClickableArea = tagsClickableArea;
    this.tagsExplanation = tagsExplanation;
    this.recyclerView = recyclerView;
    this.notesClickableArea = notesClickableArea;
    this.note = note;
    this.contextSeparator = contextSeparator;
    this.contextHeader = contextHeader;
    this.contextInfo = contextInfo;
    this.exportButton = exportButton;
    this.printButton = printButton;
    this.deleteButton = deleteButton;
    this.deleteContactButton = deleteContactButton;
    this.cancelDeleteButton = cancelDeleteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the LinearLayout root that bind
    // expects; attachment then happens through addView only when requested, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.person_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonNotesBinding bind(@NonNull View rootView) {
    // Stores the id of the lookup in progress; when a check breaks out, this value identifies the
    // absent child for the message.
    int id;
    missingId: {
      id = R.id.qualificationHeader;
      TextView qualificationHeader = ViewBindings.findChildViewById(rootView, id);
      if (qualificationHeader == null) {
        break missingId;
      }
      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }
      id = R.id.editNotesButton;
      Button editNotesButton = ViewBindings.findChildViewById(rootView, id);
      if (editNotesButton == null) {
        break missingId;
      }
      id = R.id.tagsClickableArea;
      FrameLayout tagsClickableArea = ViewBindings.findChildViewById(rootView, id);
      if (tagsClickableArea == null) {
        break missingId;
      }
      id = R.id.tagsExplanation;
      TextView tagsExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tagsExplanation == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.notesClickableArea;
      FrameLayout notesClickableArea = ViewBindings.findChildViewById(rootView, id);
      if (notesClickableArea == null) {
        break missingId;
      }
      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }
      id = R.id.contextSeparator;
      // Fetched as a plain View and wrapped on the next step, so the separator's inner views are
      // reached through its own binding rather than through this class.
      View contextSeparator = ViewBindings.findChildViewById(rootView, id);
      if (contextSeparator == null) {
        break missingId;
      }
      // Wrapping happens mid-sequence, so a missing contextSeparator stops bind before
      // contextHeader is checked, and any later missing id discards this wrapper.
      SeparatorBinding binding_contextSeparator = SeparatorBinding.bind(contextSeparator);
      id = R.id.contextHeader;
      TextView contextHeader = ViewBindings.findChildViewById(rootView, id);
      if (contextHeader == null) {
        break missingId;
      }
      id = R.id.contextInfo;
      SwapTextView contextInfo = ViewBindings.findChildViewById(rootView, id);
      if (contextInfo == null) {
        break missingId;
      }
      id = R.id.exportButton;
      Button exportButton = ViewBindings.findChildViewById(rootView, id);
      if (exportButton == null) {
        break missingId;
      }
      id = R.id.printButton;
      Button printButton = ViewBindings.findChildViewById(rootView, id);
      if (printButton == null) {
        break missingId;
      }
      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }
      id = R.id.deleteContactButton;
      Button deleteContactButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteContactButton == null) {
        break missingId;
      }
      id = R.id.cancelDeleteButton;
      Button cancelDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelDeleteButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if the layout root is
      // another type.
      return new PersonNotesBinding((LinearLayout) rootView, qualificationHeader, ratingBar, editNotesButton, tagsClickableArea, tagsExplanation, recyclerView, notesClickableArea, note, binding_contextSeparator, contextHeader, contextInfo, exportButton, printButton, deleteButton, deleteContactButton, cancelDeleteButton);
    }
    // Reached only after a break; since the ids are checked top to bottom, the first missing child
    // in declaration order is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
