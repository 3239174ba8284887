/*
 * Binds the social-media editing form: fourteen PrefixedEditText inputs, one per service, plus
 * previous and next buttons, all under a LinearLayout root. The inflate overloads build the tree
 * and pass its root to bind. bind searches for each child by ID in field order and builds the
 * holder only when all sixteen are present. The first absent ID ends the search and is reported in
 * a NullPointerException, so a layout missing several inputs reports only the earliest one.
 */
package com.dravono.apps.feature.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import com.dravono.apps.core.ui.widget.PrefixedEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.android.gulfood.R;

public final class FragmentEditSocialMediaBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as LinearLayout to match the cast bind applies to the root view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fourteen inputs from here to youtubePrefixedInput share one type and are set once in the
   * constructor. Their order is the order bind checks them and passes them on, so adding a service
   * means keeping field, lookup and constructor argument in the same position.
   */
  @NonNull
  public final PrefixedEditText dribbblePrefixedInput;

  @NonNull
  public final PrefixedEditText facebookPrefixedInput;

  @NonNull
  public final PrefixedEditText flickrPrefixedInput;

  @NonNull
  public final PrefixedEditText foursquarePrefixedInput;

  @NonNull
  public final PrefixedEditText githubPrefixedInput;

  @NonNull
  public final PrefixedEditText instagramPrefixedInput;

  @NonNull
  public final PrefixedEditText linkedInPrefixedInput;

  @NonNull
  public final PrefixedEditText pinterestPrefixedInput;

  @NonNull
  public final PrefixedEditText skypePrefixedInput;

  @NonNull
  public final PrefixedEditText soundCloudPrefixedInput;

  @NonNull
  public final PrefixedEditText tumblrPrefixedInput;

  @NonNull
  public final PrefixedEditText twitterPrefixedInput;

  @NonNull
  public final PrefixedEditText vimeoPrefixedInput;

  @NonNull
  public final PrefixedEditText youtubePrefixedInput;

  /**
   * These button IDs are also used by the edit-contact layout; each binding searches only under
   * its own root, so the shared names do not mix views between layouts.
   */
  @NonNull
  public final Button navPrev;

  @NonNull
  public final Button navNext;

  /**
   * Takes the root plus sixteen views whose argument order must match the order bind passes them;
   * swapping two PrefixedEditText arguments would still compile but would cross the fields.
   */
  private FragmentEditSocialMediaBinding(@NonNull LinearLayout rootView, @NonNull PrefixedEditText dribbblePrefixedInput, @NonNull PrefixedEditText facebookPrefixedInput, @NonNull PrefixedEditText flickrPrefixedInput, @NonNull PrefixedEditText foursquarePrefixedInput, @NonNull PrefixedEditText githubPrefixedInput, @NonNull PrefixedEditText instagramPrefixedInput, @NonNull PrefixedEditText linkedInPrefixedInput, @NonNull PrefixedEditText pinterestPrefixedInput, @NonNull PrefixedEditText skypePrefixedInput, @NonNull PrefixedEditText soundCloudPrefixedInput, @NonNull PrefixedEditText tumblrPrefixedInput, @NonNull PrefixedEditText twitterPrefixedInput, @NonNull PrefixedEditText vimeoPrefixedInput, @NonNull PrefixedEditText youtubePrefixedInput, @NonNull Button navPrev, @NonNull Button navNext) {
    this.rootView = rootView;
    this.dribbblePrefixedInput = dribbblePrefixedInput;
    this.facebookPrefixedInput = facebookPrefixedInput;
    this.flickrPrefixedInput = flickrPrefixedInput;
    this.foursquarePrefixedInput = foursquarePrefixedInput;
    this.githubPrefixedInput = githubPrefixedInput;
    this.instagramPrefixedInput = instagramPrefixedInput;
    this.linkedInPrefixedInput = linkedInPrefixedInput;
    this.pinterestPrefixedInput = pinterestPrefixedInput;
    this.skypePrefixedInput = skypePrefixedInput;
    this.soundCloudPrefixedInput = soundCloudPrefixedInput;
    this.tumblrPrefixedInput = tumblrPrefixedInput;
    this.twitterPrefixedInput = twitterPrefixedInput;
    this.vimeoPrefixedInput = vimeoPrefixedInput;
    this.youtubePrefixedInput = youtubePrefixedInput;
    this.navPrev = navPrev;
    this.navNext = navNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditSocialMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached and has no container LayoutParams until added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditSocialMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, which may be null, is given only for LayoutParams; attachToRoot is false, so the
    // view is not added here.
    View root = inflater.inflate(R.layout.fragment_edit_social_media, parent, false);
    if (attachToParent) {
      // Attaches only on request; a null parent here throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditSocialMediaBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves it on the failing view. For example, if
    // all inputs up to tumblr resolve but twitter does not, eleven lookups have succeeded, id is
    // R.id.twitterPrefixedInput, and vimeo, youtube and both buttons go unchecked.
    missingId: {
      id = R.id.dribbblePrefixedInput;
      // findChildViewById searches only rootView's descendants, never the root itself, so these
      // IDs must sit inside the layout root.
      PrefixedEditText dribbblePrefixedInput = ViewBindings.findChildViewById(rootView, id);
      if (dribbblePrefixedInput == null) {
        break missingId;
      }

      id = R.id.facebookPrefixedInput;
      PrefixedEditText facebookPrefixedInput = ViewBindings.findChildViewById(rootView, id);
      if (facebookPrefixedInput == null) {
        break missingId;
      }

      id = R.id.flickrPrefixedInput;
      PrefixedEditText flickrPrefixedInput = ViewBindings.findChildViewById(rootView, id);
      if (flickrPrefixedInput == null) {
        break missingId;
      }

      id = R.id.foursquarePrefixedInput;
      PrefixedEditText foursquarePrefixedInput = ViewBindings.findChildViewById(rootView, id);
      if (foursquarePrefixedInput == null) {
        break missingId;
      }

      id = R.id.githubPrefixedInput;
      PrefixedEditText githubPrefixedInput = ViewBindings.findChildViewById(rootView, id);
      if (githubPrefixedInput == null) {
        break missingId;
      }

      id = R.id.instagramPrefixedInput;
      PrefixedEditText instagramPrefixedInput = ViewBindings.findChildViewById(rootView, id);
      if (instagramPrefixedInput == null) {
        break missingId;
      }

      id = R.id.linkedInPrefixedInput;
      PrefixedEditText linkedInPrefixedInput = ViewBindings.findChildViewById(rootView, id);
      if (linkedInPrefixedInput == null) {
        break missingId;
      }

      id = R.id.pinterestPrefixedInput;
      PrefixedEditText pinterestPrefixedInput = ViewBindings.findChildViewById(rootView, id);
      if (pinterestPrefixedInput == null) {
        break missingId;
      }

      id = R.id.skypePrefixedInput;
      PrefixedEditText skypePrefixedInput = ViewBindings.findChildViewById(rootView, id);
      if (skypePrefixedInput == null) {
        break missingId;
      }

      id = R.id.soundCloudPrefixedInput;
      PrefixedEditText soundCloudPrefixedInput = ViewBindings.findChildViewById(rootView, id);
      if (soundCloudPrefixedInput == null) {
        break missingId;
      }

      id = R.id.tumblrPrefixedInput;
      PrefixedEditText tumblrPrefixedInput = ViewBindings.findChildViewById(rootView, id);
      if (tumblrPrefixedInput == null) {
        break missingId;
      }

      id = R.id.twitterPrefixedInput;
      PrefixedEditText twitterPrefixedInput = ViewBindings.findChildViewById(rootView, id);
      if (twitterPrefixedInput == null) {
        break missingId;
      }

      id = R.id.vimeoPrefixedInput;
      PrefixedEditText vimeoPrefixedInput = ViewBindings.findChildViewById(rootView, id);
      if (vimeoPrefixedInput == null) {
        break missingId;
      }

      id = R.id.youtubePrefixedInput;
      PrefixedEditText youtubePrefixedInput = ViewBindings.findChildViewById(rootView, id);
      if (youtubePrefixedInput == null) {
        break missingId;
      }

      // The buttons are checked last, so a missing button is reported only when all fourteen
      // inputs exist.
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

      // The cast runs only after every lookup passes; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentEditSocialMediaBinding((LinearLayout) rootView, dribbblePrefixedInput, facebookPrefixedInput, flickrPrefixedInput, foursquarePrefixedInput, githubPrefixedInput, instagramPrefixedInput, linkedInPrefixedInput, pinterestPrefixedInput, skypePrefixedInput, soundCloudPrefixedInput, tumblrPrefixedInput, twitterPrefixedInput, vimeoPrefixedInput, youtubePrefixedInput, navPrev, navNext);
    }
    // Converts id into its package:id/entry resource name for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
