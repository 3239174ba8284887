/*
 * Wraps the language list row so its three child views can be reached as typed, final fields.
 * Either inflate builds the row from R.layout.item_language and hands it to bind, or a caller
 * passes an existing row straight to bind. bind looks up each child by id and constructs the
 * binding once all are found, or throws naming the first missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravono.apps.android.gulfood.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding object for the item_language.xml file.
 *
 * This class binds the layout views to Java objects that can be used in the code.
 */
public final class LanguageItemBinding implements ViewBinding {
  /**
   * Top view of the row; bind casts it to ConstraintLayout and getRoot hands it back.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView activeLanguageImage;

  @NonNull
  public final TextView languageNativeText;

  @NonNull
  public final TextView languageText;

  private LanguageItemBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView activeLanguageImage, @NonNull TextView languageNativeText,
      @NonNull TextView languageText) {
    this.root = root;
    this.activeLanguageImage = activeLanguageImage;
    this.languageNativeText = languageNativeText;
    this.languageText = languageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without adding the view; when attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one ends the block
    // and its id is reported.
    int id;
    missingId: {
      id = R.id.activeLanguageImage;
      ImageView activeLanguageImage = ViewBindings.findChildViewById(rootView, id);
      if (activeLanguageImage == null) {
        break missingId;
      }

      id = R.id.languageNativeText;
      TextView languageNativeText = ViewBindings.findChildViewById(rootView, id);
      if (languageNativeText == null) {
        break missingId;
      }

      id = R.id.languageText;
      TextView languageText = ViewBindings.findChildViewById(rootView, id);
      if (languageText == null) {
        break missingId;
      }

      return new LanguageItemBinding((ConstraintLayout) rootView, activeLanguageImage,
          languageNativeText, languageText);
    }
    // Example: with activeLanguageImage found but languageNativeText absent, id still holds
    // R.id.languageNativeText when the block ends, so the message names that view even if
    // languageText is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
