/*
 * Binds the settings screen so its buttons, online-status switch, theme radio group and app bar
 * are reachable as final fields. inflate builds the screen from R.layout.fragment_settings and
 * passes the root to bind, which looks up nine child ids in a fixed order. The last of them,
 * toolbarLayout, is wrapped in an AppBarBinding before the binding is constructed. The root must
 * be a ScrollView, and the first missing id ends binding with a NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding.AppBarBinding;

import com.dravono.apps.android.gulfood.R;
import com.dravono.apps.core.ui.widget.SwapSwitch;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding object for the fragment_settings.xml file.
 *
 * This class binds layout views to Java objects that can be used in the code.
 */
public final class SettingsBinding implements ViewBinding {
  /**
   * Top view of the screen; bind casts it to ScrollView and getRoot hands it back.
   */
  @NonNull
  private final ScrollView root;

  @NonNull
  public final Button deleteAccountButton;

  @NonNull
  public final Button languageButton;

  @NonNull
  public final SwapSwitch onlineStatusSwitch;

  @NonNull
  public final Button preferencesButton;

  /**
   * Group that holds the theme choices; the three theme buttons are also looked up one by one in
   * bind.
   */
  @NonNull
  public final RadioGroup radioGroup;

  /**
   * App bar binding built from the view under R.id.toolbarLayout.
   */
  @NonNull
  public final AppBarBinding toolbarLayout;

  private SettingsBinding(@NonNull ScrollView root, @NonNull Button deleteAccountButton,
      @NonNull Button languageButton, @NonNull SwapSwitch onlineStatusSwitch,
      @NonNull Button preferencesButton, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton themeAutomatic, @NonNull RadioButton themeDark,
      @NonNull RadioButton themeLight, @NonNull AppBarBinding toolbarLayout) {
    this.root = root;
    this.deleteAccountButton = deleteAccountButton;
    this.languageButton = languageButton;
    this.onlineStatusSwitch = onlineStatusSwitch;
    this.preferencesButton = preferencesButton;
    this.radioGroup = radioGroup;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attachToParent set to true with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one ends the block
    // and its id is reported.
    int id;
    missingId: {
      id = R.id.deleteAccountButton;
      Button deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.languageButton;
      Button languageButton = ViewBindings.findChildViewById(rootView, id);
      if (languageButton == null) {
        break missingId;
      }

      id = R.id.onlineStatusSwitch;
      // SwapSwitch is fixed as the result type of the generic lookup, so a view of another class
      // under this id throws ClassCastException instead of reaching the null check.
      SwapSwitch onlineStatusSwitch = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatusSwitch == null) {
        break missingId;
      }

      id = R.id.preferencesButton;
      Button preferencesButton = ViewBindings.findChildViewById(rootView, id);
      if (preferencesButton == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // Each theme radio button is looked up from rootView itself, not through radioGroup, and all
      // three must be present for binding to succeed.
      id = R.id.themeAutomatic;
      RadioButton themeAutomatic = ViewBindings.findChildViewById(rootView, id);
      if (themeAutomatic == null) {
        break missingId;
      }

      id = R.id.themeDark;
      RadioButton themeDark = ViewBindings.findChildViewById(rootView, id);
      if (themeDark == null) {
        break missingId;
      }

      id = R.id.themeLight;
      RadioButton themeLight = ViewBindings.findChildViewById(rootView, id);
      if (themeLight == null) {
        break missingId;
      }

      // Here the id of the included app bar is R.id.toolbarLayout itself, with no Included suffix.
      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      AppBarBinding binding_toolbarLayout = AppBarBinding.bind(toolbarLayout);

      // The cast throws ClassCastException if the top view of the screen is not a ScrollView.
      return new SettingsBinding((ScrollView) rootView, deleteAccountButton, languageButton,
          onlineStatusSwitch, preferencesButton, radioGroup, themeAutomatic, themeDark, themeLight,
          binding_toolbarLayout);
    }
    // Example: with all buttons and the switch found but R.id.themeDark missing, id holds that id
    // here and the message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
