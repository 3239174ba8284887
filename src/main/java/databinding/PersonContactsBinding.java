/*
 * Binds the person_contacts layout, a LinearLayout whose ids fall into social media, contact
 * details and business card groups, each with a header. Most children are kept as plain views. The
 * two separators are exposed as SeparatorBinding objects built from the found view. inflate
 * creates the tree and calls bind, which looks up all thirteen ids in order, wraps the separators
 * as it reaches them, and throws on the first id with no view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.SeparatorBinding;
import com.dravono.apps.android.gulfood.R;

public final class PersonContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView socialMediaHeader;

  @NonNull
  public final Button editSocialMediaButton;

  @NonNull
  public final TextView socialMediaExplanation;

  @NonNull
  public final RecyclerView socialMediaRecyclerView;

  /**
   * Holds the nested binding produced for the separator view rather than the view itself.
   */
  @NonNull
  public final SeparatorBinding socialMediaSeparator;

  @NonNull
  public final TextView detailsHeader;

  @NonNull
  public final Button editContactButton;

  @NonNull
  public final TextView contactExplanation;

  @NonNull
  public final RecyclerView detailsRecyclerView;

  @NonNull
  public final SeparatorBinding contactDetailsSeparator;

  @NonNull
  public final TextView businessCardHeader;

  @NonNull
  public final CardView businessCardHolder;

  @NonNull
  public final ImageView businessCard;

  private PersonContactsBinding(@NonNull LinearLayout rootView, @NonNull TextView socialMediaHeader, @NonNull Button editSocialMediaButton, @NonNull TextView socialMediaExplanation, @NonNull RecyclerView socialMediaRecyclerView, @NonNull SeparatorBinding socialMediaSeparator, @NonNull TextView detailsHeader, @NonNull Button editContactButton, @NonNull TextView contactExplanation, @NonNull RecyclerView detailsRecyclerView, @NonNull SeparatorBinding contactDetailsSeparator, @NonNull TextView businessCardHeader, @NonNull CardView businessCardHolder, @NonNull ImageView businessCard) {
    this.rootView = rootView;
    this.socialMediaHeader = socialMediaHeader;
    this.editSocialMediaButton = editSocialMediaButton;
    this.socialMediaExplanation = socialMediaExplanation;
    this.socialMediaRecyclerView = socialMediaRecyclerView;
    this.socialMediaSeparator = socialMediaSeparator;
    this.detailsHeader = detailsHeader;
    this.editContactButton = editContactButton;
    this.contactExplanation = contactExplanation;
    this.detailsRecyclerView = detailsRecyclerView;
    this.contactDetailsSeparator = contactDetailsSeparator;
    this.businessCardHeader = businessCardHeader;
    this.businessCardHolder = businessCardHolder;
    this.businessCard = businessCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is created unattached so bind receives it directly; adding it to parent
    // afterwards is done only on request and requires parent to be non-null.
    View root = inflater.inflate(R.layout.person_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonContactsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.socialMediaHeader;
      TextView socialMediaHeader = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaHeader == null) {
        break missingId;
      }
      id = R.id.editSocialMediaButton;
      Button editSocialMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (editSocialMediaButton == null) {
        break missingId;
      }
      id = R.id.socialMediaExplanation;
      TextView socialMediaExplanation = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaExplanation == null) {
        break missingId;
      }
      id = R.id.socialMediaRecyclerView;
      RecyclerView socialMediaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaRecyclerView == null) {
        break missingId;
      }
      id = R.id.socialMediaSeparator;
      // Found as a plain View and then handed to SeparatorBinding.bind, so the field holds a
      // binding for the separator's own view tree.
      View socialMediaSeparator = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaSeparator == null) {
        break missingId;
      }
      // The separator is wrapped as soon as it is found, before the later lookups; if a later id
      // is missing, this wrapper is dropped along with the exception.
      SeparatorBinding binding_socialMediaSeparator = SeparatorBinding.bind(socialMediaSeparator);
      id = R.id.detailsHeader;
      TextView detailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (detailsHeader == null) {
        break missingId;
      }
      id = R.id.editContactButton;
      Button editContactButton = ViewBindings.findChildViewById(rootView, id);
      if (editContactButton == null) {
        break missingId;
      }
      id = R.id.contactExplanation;
      TextView contactExplanation = ViewBindings.findChildViewById(rootView, id);
      if (contactExplanation == null) {
        break missingId;
      }
      id = R.id.detailsRecyclerView;
      RecyclerView detailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (detailsRecyclerView == null) {
        break missingId;
      }
      id = R.id.contactDetailsSeparator;
      View contactDetailsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsSeparator == null) {
        break missingId;
      }
      // Same two-step pattern as the social media separator: lookup by id, then wrap with
      // SeparatorBinding.bind.
      SeparatorBinding binding_contactDetailsSeparator = SeparatorBinding.bind(contactDetailsSeparator);
      id = R.id.businessCardHeader;
      TextView businessCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (businessCardHeader == null) {
        break missingId;
      }
      id = R.id.businessCardHolder;
      CardView businessCardHolder = ViewBindings.findChildViewById(rootView, id);
      if (businessCardHolder == null) {
        break missingId;
      }
      id = R.id.businessCard;
      ImageView businessCard = ViewBindings.findChildViewById(rootView, id);
      if (businessCard == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PersonContactsBinding((LinearLayout) rootView, socialMediaHeader, editSocialMediaButton, socialMediaExplanation, socialMediaRecyclerView, binding_socialMediaSeparator, detailsHeader, editContactButton, contactExplanation, detailsRecyclerView, binding_contactDetailsSeparator, businessCardHeader, businessCardHolder, businessCard);
    }
    // Only reached via break, with id still holding the id that returned null, so the message
    // names that child; for example, it names the businessCard entry when only the image is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
