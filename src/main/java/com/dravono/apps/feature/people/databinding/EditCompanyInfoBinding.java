/*
 * Wraps a company-info view whose root LinearLayout is itself the container, so bind only casts
 * and looks nothing up; FragmentEditCompanyBinding calls it on the view found under companyInfo.
 */
package com.dravono.apps.feature.people.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EditCompanyInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  private EditCompanyInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCompanyInfoBinding bind(@NonNull View rootView) {
    // Root and container are the same object; a root of any other type throws ClassCastException.
    LinearLayout container = (LinearLayout) rootView;
    return new EditCompanyInfoBinding((LinearLayout) rootView, container);
  }
}
