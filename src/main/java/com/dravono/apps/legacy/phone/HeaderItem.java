package com.dravono.apps.legacy.phone;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dravono.apps.android.gulfood.R;

import java.util.ArrayDeque;

/**
 * Base of the legacy step-by-step screens: a header with a back button and the current step, a loading
 * indicator, an error line and a next button. Steps are numbers; navigateTo can remember the step it
 * leaves so goBack returns there.
 */
public abstract class HeaderItem extends AppCompatActivity {

  public interface StepListener {
    void goToStep(int step);
  }

  private final ArrayDeque<Integer> backStack = new ArrayDeque<>();
  private int currentStep;
  private StepListener stepListener;

  private View backButton;
  private TextView stepView;
  private ProgressBar loadingView;
  private TextView errorView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_signup_onboarding);
    backButton = findViewById(R.id.signup_back);
    stepView = findViewById(R.id.signup_step);
    loadingView = findViewById(R.id.signup_loading);
    errorView = findViewById(R.id.signup_error);
    findViewById(R.id.signup_next).setOnClickListener(v -> {
      if (stepListener != null) {
        stepListener.goToStep(currentStep + 1);
      }
    });
  }

  protected void setBackClickListener(View.OnClickListener listener) {
    backButton.setOnClickListener(listener);
  }

  protected void startFlow(int step, StepListener listener) {
    stepListener = listener;
    backStack.clear();
    showStep(step);
  }

  protected void navigateTo(int step, boolean addToBackStack) {
    if (addToBackStack) {
      backStack.push(currentStep);
    }
    showStep(step);
  }

  protected void goBack() {
    if (backStack.isEmpty()) {
      finish();
    } else {
      showStep(backStack.pop());
    }
  }

  protected int getCurrentStep() {
    return currentStep;
  }

  /**
   * Forgets the steps left so far, so back no longer returns to them.
   */
  protected void clearBackStack(Context context) {
    backStack.clear();
  }

  protected void setLoading(boolean loading) {
    loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
  }

  protected void clearError() {
    errorView.setVisibility(View.GONE);
  }

  /**
   * Shows the error line naming the step that asks for the user's input again.
   */
  protected void setStepError(int step) {
    errorView.setText(getString(R.string.signup_step, step));
    errorView.setVisibility(View.VISIBLE);
  }

  private void showStep(int step) {
    currentStep = step;
    stepView.setText(getString(R.string.signup_step, step));
  }
}
