/*
 * Holds typed references to the edit-contact form: two phone inputs, seven text fields and a
 * previous/next button pair under a LinearLayout root. The inflate methods build the view tree and
 * pass its root to bind. bind looks up each required child by ID and either builds the holder or
 * throws when one is absent. Once built, every field points at one fixed view, so callers read and
 * fill the form through these fields instead of repeating ID searches.
 */
package com.dravono.apps.feature.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.dravono.apps.core.ui.widget.PhoneNumberInputView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.android.gulfood.R;

public final class FragmentEditContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PhoneNumberInputView phoneNumber;

  @NonNull
  public final PhoneNumberInputView mobileNumber;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText website;

  @NonNull
  public final EditText street;

  @NonNull
  public final EditText city;

  @NonNull
  public final EditText state;

  @NonNull
  public final EditText zipCode;

  @NonNull
  public final EditText country;

  @NonNull
  public final Button navPrev;

  @NonNull
  public final Button navNext;

  /**
   * Private so that instances come only from bind, after each reference has been checked non-null.
   */
  private FragmentEditContactBinding(@NonNull LinearLayout rootView, @NonNull PhoneNumberInputView phoneNumber, @NonNull PhoneNumberInputView mobileNumber, @NonNull EditText email, @NonNull EditText website, @NonNull EditText street, @NonNull EditText city, @NonNull EditText state, @NonNull EditText zipCode, @NonNull EditText country, @NonNull Button navPrev, @NonNull Button navNext) {
    this.rootView = rootView;
    this.phoneNumber = phoneNumber;
    this.mobileNumber = mobileNumber;
    this.email = email;
    this.website = website;
    this.street = street;
    this.city = city;
    this.state = state;
    this.zipCode = zipCode;
    this.country = country;
    this.navPrev = navPrev;
    this.navNext = navNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the returned root carries no container-made LayoutParams
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build matching LayoutParams
    // without adding the view; attaching is done by hand just below, once.
    View root = inflater.inflate(R.layout.fragment_edit_contact, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here, so callers that
      // attach must supply a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditContactBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a failed lookup leaves id on the first missing view.
    // For example, if phoneNumber and mobileNumber are found but email is absent, id is R.id.email
    // and the lookups from website to navNext never run.
    missingId: {
      id = R.id.phoneNumber;
      PhoneNumberInputView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.mobileNumber;
      PhoneNumberInputView mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.website;
      EditText website = ViewBindings.findChildViewById(rootView, id);
      if (website == null) {
        break missingId;
      }

      id = R.id.street;
      EditText street = ViewBindings.findChildViewById(rootView, id);
      if (street == null) {
        break missingId;
      }

      id = R.id.city;
      EditText city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.state;
      EditText state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.zipCode;
      EditText zipCode = ViewBindings.findChildViewById(rootView, id);
      if (zipCode == null) {
        break missingId;
      }

      id = R.id.country;
      EditText country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.navPrev;
      Button navPrev = ViewBindings.findChildViewById(rootView, id);
      if (navPrev == null) {
        break missingId;
      }

      id = R.id.navNext;
      Button navNext = ViewBindings.findChildViewById(rootView, id);
      if (navNext == null) {
        break missingId;
      }

      return new FragmentEditContactBinding((LinearLayout) rootView, phoneNumber, mobileNumber, email, website, street, city, state, zipCode, country, navPrev, navNext);
    }
    // Turns the numeric ID into its resource name, of the form package:id/entry, so the message
    // names the view, for example one ending in id/email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
