/*
 * Binds the company editing screen under a LinearLayout root: toolbar and status text, a nested
 * company-info block, the photo, text fields, two spinners, the tags input and list, an overlay
 * view and four buttons. bind looks each up by id in field order and throws NullPointerException
 * naming the first one it misses. The companyInfo view is bound in turn through
 * EditCompanyInfoBinding, so this object exposes it as a nested binding rather than a view. Only
 * the three-argument inflate exists.
 */
package com.dravono.apps.feature.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.android.gulfood.R;

public final class FragmentEditCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbarView;

  @NonNull
  public final TextView statusText;

  /**
   * Holds the nested binding, not a view; its getRoot() returns the view found under
   * R.id.companyInfo.
   */
  @NonNull
  public final EditCompanyInfoBinding companyInfo;

  @NonNull
  public final TextView explanation;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Button addPhotoButton;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText website;

  @NonNull
  public final Spinner industry;

  @NonNull
  public final Spinner size;

  @NonNull
  public final EditText description;

  @NonNull
  public final AutoCompleteTextView tags;

  @NonNull
  public final RecyclerView tagsList;

  /**
   * Typed as a plain View, so a view of any kind with this id satisfies the lookup.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final Button askAdminPermissionButton;

  @NonNull
  public final Button askUnlinkCompanyButton;

  @NonNull
  public final Button cancelUnlinkButton;

  @NonNull
  public final Button unlinkButton;

  /**
   * Private, so instances come only from bind, which passes every field non-null.
   */
  private FragmentEditCompanyBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbarView, @NonNull TextView statusText, @NonNull EditCompanyInfoBinding companyInfo, @NonNull TextView explanation, @NonNull ImageView image, @NonNull Button addPhotoButton, @NonNull EditText name, @NonNull EditText website, @NonNull Spinner industry, @NonNull Spinner size, @NonNull EditText description, @NonNull AutoCompleteTextView tags, @NonNull RecyclerView tagsList, @NonNull View overlay, @NonNull Button askAdminPermissionButton, @NonNull Button askUnlinkCompanyButton, @NonNull Button cancelUnlinkButton, @NonNull Button unlinkButton) {
    this.rootView = rootView;
    this.toolbarView = toolbarView;
    this.statusText = statusText;
    this.companyInfo = companyInfo;
    this.explanation = explanation;
    this.image = image;
    this.addPhotoButton = addPhotoButton;
    this.name = name;
    this.website = website;
    this.industry = industry;
    this.size = size;
    this.description = description;
    this.tags = tags;
    this.tagsList = tagsList;
    this.overlay = overlay;
    this.askAdminPermissionButton = askAdminPermissionButton;
    this.askUnlinkCompanyButton = askUnlinkCompanyButton;
    this.cancelUnlinkButton = cancelUnlinkButton;
    this.unlinkButton = unlinkButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the root by hand after inflating; attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_edit_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditCompanyBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to the view it searched for, so the order of
    // lookups below decides which id the error names.
    missingId: {
      id = R.id.toolbarView;
      Toolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.companyInfo;
      // Found as a plain View because only EditCompanyInfoBinding.bind uses it, and that method
      // does the cast.
      View companyInfo = ViewBindings.findChildViewById(rootView, id);
      if (companyInfo == null) {
        break missingId;
      }
      // Bound before the remaining lookups, and that bind casts the view to LinearLayout: if
      // companyInfo is another type, bind fails with ClassCastException rather than the missing-id
      // NullPointerException, even when later views are also missing.
      EditCompanyInfoBinding binding_companyInfo = EditCompanyInfoBinding.bind(companyInfo);

      id = R.id.explanation;
      TextView explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.addPhotoButton;
      Button addPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoButton == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.website;
      EditText website = ViewBindings.findChildViewById(rootView, id);
      if (website == null) {
        break missingId;
      }

      id = R.id.industry;
      Spinner industry = ViewBindings.findChildViewById(rootView, id);
      if (industry == null) {
        break missingId;
      }

      id = R.id.size;
      Spinner size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.description;
      EditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tags;
      AutoCompleteTextView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.tagsList;
      RecyclerView tagsList = ViewBindings.findChildViewById(rootView, id);
      if (tagsList == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.askAdminPermissionButton;
      Button askAdminPermissionButton = ViewBindings.findChildViewById(rootView, id);
      if (askAdminPermissionButton == null) {
        break missingId;
      }

      id = R.id.askUnlinkCompanyButton;
      Button askUnlinkCompanyButton = ViewBindings.findChildViewById(rootView, id);
      if (askUnlinkCompanyButton == null) {
        break missingId;
      }

      id = R.id.cancelUnlinkButton;
      Button cancelUnlinkButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelUnlinkButton == null) {
        break missingId;
      }

      id = R.id.unlinkButton;
      Button unlinkButton = ViewBindings.findChildViewById(rootView, id);
      if (unlinkButton == null) {
        break missingId;
      }

      // Reached only once all eighteen lookups succeed; the root itself must be a LinearLayout or
      // the cast throws ClassCastException.
      return new FragmentEditCompanyBinding((LinearLayout) rootView, toolbarView, statusText, binding_companyInfo, explanation, image, addPhotoButton, name, website, industry, size, description, tags, tagsList, overlay, askAdminPermissionButton, askUnlinkCompanyButton, cancelUnlinkButton, unlinkButton);
    }
    // id still names the failed lookup; a message naming a late view such as unlinkButton means
    // every view looked up before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
