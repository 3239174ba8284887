/*
 * Reads the tag-contacts screen's arguments from a Bundle. fromBundle is the only way to create an
 * instance, and it requires a non-null "tag" string. The value is kept in a raw map and read back
 * by getTag for equality, hashing and toString.
 */
package com.dravono.apps.android.ui.contacts;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class TagContactsFragmentArgs {
  private final HashMap arguments = new HashMap();

  private TagContactsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static TagContactsFragmentArgs fromBundle(Bundle bundle) {
    TagContactsFragmentArgs __result = new TagContactsFragmentArgs();
    // The class loader is set before any read, so values the Bundle unpacks resolve against this
    // app's classes. A null bundle throws NullPointerException here.
    bundle.setClassLoader(TagContactsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("tag")) {
      String tag;
      tag = bundle.getString("tag");
      // A key that is present with a null value is rejected just like a missing key, so getTag
      // never returns null for a built instance.
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tag", tag);
    } else {
      throw new IllegalArgumentException("Required argument \"tag\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getTag() {
    return (String) arguments.get("tag");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TagContactsFragmentArgs that = (TagContactsFragmentArgs) object;
    // fromBundle always stores the tag, so in practice equality comes down to comparing the two
    // tag strings.
    if (arguments.containsKey("tag") != that.arguments.containsKey("tag")) {
      return false;
    }
    if (getTag() != null ? !getTag().equals(that.getTag()) : that.getTag() != null) {
        return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getTag() != null ? getTag().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TagContactsFragmentArgs{"
        + "tag=" + getTag()
        + "}";
  }
}
