package app.inject;

import com.dravono.apps.android.ui.main.termsandconditions.TermsAndConditionsActivity;

/**
 * Bound to TermsAndConditionsActivity; the Builder must name the same class.
 */
public interface TermsAndConditionsActivitySubcomponent extends ai.b_2<TermsAndConditionsActivity> {
  interface Builder extends ai.b_2.a_2<TermsAndConditionsActivity> {}
}
