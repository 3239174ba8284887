/*
 * Gives typed access to the twenty views of the section_program_summary layout, whose root is a
 * LinearLayout. Unlike most bindings here it offers no inflate method: the caller must already
 * hold the inflated layout and pass its root to bind. bind looks up every view by id beneath that
 * root. It either returns a binding with all fields set or throws, naming the first view it could
 * not find.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.android.gulfood.R;
import com.dravono.apps.core.ui.utils.SparkButton;
import com.dravono.apps.core.ui.widget.TimerCountDown;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding of section_program_summary.
 */
public final class SectionProgramSummaryBinding implements ViewBinding {
  /**
   * This is the layout's root, returned by getRoot. It is private, so callers reach it only
   * through the ViewBinding method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final TextView limitText;

  /**
   * Both bookmarkSparkButton and bookmarkButton are required fields, so the layout must contain
   * both ids or bind throws.
   */
  @NonNull
  public final SparkButton bookmarkSparkButton;

  @NonNull
  public final FloatingActionButton bookmarkButton;

  @NonNull
  public final RecyclerView tagsRecyclerView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView placeIcon;

  @NonNull
  public final TextView placeText;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView timeLeft;

  @NonNull
  public final TextView liveBadge;

  @NonNull
  public final ImageView discussionButton;

  @NonNull
  public final Button mainButton;

  @NonNull
  public final TimerCountDown counter;

  @NonNull
  public final ImageView startsAtIcon;

  @NonNull
  public final TextView startAtText;

  @NonNull
  public final ImageView timeIcon;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * none of these arguments is null.
   */
  private SectionProgramSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title,
      @NonNull ImageView image,
      @NonNull CardView imageCard,
      @NonNull TextView limitText,
      @NonNull SparkButton bookmarkSparkButton,
      @NonNull FloatingActionButton bookmarkButton,
      @NonNull RecyclerView tagsRecyclerView,
      @NonNull TextView timeText,
      @NonNull ImageView placeIcon,
      @NonNull TextView placeText,
      @NonNull ImageView typeIcon,
      @NonNull TextView typeText,
      @NonNull TextView timeLeft,
      @NonNull TextView liveBadge,
      @NonNull ImageView discussionButton,
      @NonNull Button mainButton,
      @NonNull TimerCountDown counter,
      @NonNull ImageView startsAtIcon,
      @NonNull TextView startAtText,
      @NonNull ImageView timeIcon) {
    this.rootView = rootView;
    this.title = title;
    this.image = image;
    this.imageCard = imageCard;
    this.limitText = limitText;
    this.bookmarkSparkButton = bookmarkSparkButton;
    this.bookmarkButton = bookmarkButton;
    this.tagsRecyclerView = tagsRecyclerView;
    this.timeText = timeText;
    this.placeIcon = placeIcon;
    this.placeText = placeText;
    this.typeIcon = typeIcon;
    this.typeText = typeText;
    this.timeLeft = timeLeft;
    this.liveBadge = liveBadge;
    this.discussionButton = discussionButton;
    this.mainButton = mainButton;
    this.counter = counter;
    this.startsAtIcon = startsAtIcon;
    this.startAtText = startAtText;
    this.timeIcon = timeIcon;
  }

  /**
   * getRoot narrows the interface's return type to LinearLayout, so callers get the concrete root
   * type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Pass the root of an already inflated section_program_summary layout. Lookups search only below
   * rootView, so passing a child view instead makes every view outside that child count as
   * missing.
   */
  @NonNull
  public static SectionProgramSummaryBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the single error path after it. Because id
    // always holds the id of the view just looked up, the message names exactly the missing one.
    missingId: {
      // The lookups run in field order. If several views are missing, only the first in this
      // order, starting with title, is reported.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.imageCard;
      CardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }
      id = R.id.limitText;
      TextView limitText = ViewBindings.findChildViewById(rootView, id);
      if (limitText == null) {
        break missingId;
      }
      id = R.id.bookmarkSparkButton;
      SparkButton bookmarkSparkButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkSparkButton == null) {
        break missingId;
      }
      id = R.id.bookmarkButton;
      FloatingActionButton bookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkButton == null) {
        break missingId;
      }
      id = R.id.tagsRecyclerView;
      RecyclerView tagsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagsRecyclerView == null) {
        break missingId;
      }
      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }
      id = R.id.placeIcon;
      ImageView placeIcon = ViewBindings.findChildViewById(rootView, id);
      if (placeIcon == null) {
        break missingId;
      }
      id = R.id.placeText;
      TextView placeText = ViewBindings.findChildViewById(rootView, id);
      if (placeText == null) {
        break missingId;
      }
      id = R.id.typeIcon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }
      id = R.id.typeText;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }
      id = R.id.timeLeft;
      TextView timeLeft = ViewBindings.findChildViewById(rootView, id);
      if (timeLeft == null) {
        break missingId;
      }
      id = R.id.liveBadge;
      TextView liveBadge = ViewBindings.findChildViewById(rootView, id);
      if (liveBadge == null) {
        break missingId;
      }
      id = R.id.discussionButton;
      ImageView discussionButton = ViewBindings.findChildViewById(rootView, id);
      if (discussionButton == null) {
        break missingId;
      }
      id = R.id.mainButton;
      Button mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }
      id = R.id.counter;
      TimerCountDown counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }
      id = R.id.startsAtIcon;
      ImageView startsAtIcon = ViewBindings.findChildViewById(rootView, id);
      if (startsAtIcon == null) {
        break missingId;
      }
      id = R.id.startAtText;
      TextView startAtText = ViewBindings.findChildViewById(rootView, id);
      if (startAtText == null) {
        break missingId;
      }
      id = R.id.timeIcon;
      ImageView timeIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeIcon == null) {
        break missingId;
      }
      // This line is reached only when all twenty lookups succeeded. The cast requires the root
      // itself to be a LinearLayout; otherwise a ClassCastException is thrown instead of the
      // missing-view error.
      return new SectionProgramSummaryBinding((LinearLayout) rootView, title, image, imageCard, limitText, bookmarkSparkButton, bookmarkButton, tagsRecyclerView, timeText, placeIcon, placeText, typeIcon, typeText, timeLeft, liveBadge, discussionButton, mainButton, counter, startsAtIcon, startAtText, timeIcon);
    }
    // getResourceName yields the full name with package, type and entry, so a missing timeIcon is
    // reported with a name ending in id/timeIcon.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not a more specific type, when the layout and this class
    // disagree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
