/*
 * Runs a step-based signup and onboarding flow. It enters through saved tokens, a key/secret deep
 * link or a plain start, loads the user's profile, then moves by step number through event
 * profile, identity and photo steps before saving the user and opening the main screen. Server
 * calls go through ApiClient with RxJava observers, Apollo callbacks or Retrofit callbacks. Each
 * successful response replaces the shared user field and calls goToStep with a step chosen by
 * nextStep. Camera and crop results come back through onActivityResult and onCropResult.
 */
package com.dravono.apps.legacy.phone;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import app.common2.ErrorMessageMapper;
import app.tempfiles.TempFileCreator;
import app.tempfiles.TempFileManager;
import time.DateProvider;
import app.share.SessionManager2;
import app.share.TokenStorage;

import api.ApiClient;

import de.AppLifecycleHooks;

import com.soundcloud.android.crop.Crop;
import com.dravono.apps.android.coreapi.MeQuery;
import com.dravono.apps.android.coreapi.SetPasswordMutation;
import com.dravono.apps.core.data.AuthRepository;
import com.dravono.apps.data.model.SelfUser;
import com.dravono.apps.legacy.bo.Token;
import com.dravono.apps.legacy.bo.UploadImageResponse;
import com.dravono.apps.legacy.bo.graphql.user.UserGraphQL;
import com.dravono.apps.legacy.bo.subscription.InfosSubscription;

import io.reactivex.rxjava3.observers.DisposableObserver;

import threading.Dispatcher;

import com.apollographql.apollo.ApolloCall;

import io.reactivex.rxjava3.schedulers.Schedulers;

import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Response;

import upload.ImageUploader;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import deeplink.DeepLinkParser;

import model.TokenResponse;
import model.UserResponse;

import com.apollographql.apollo.exception.ApolloException;

import util.ImageCropper;
import util.StringUtils;

import app.imagepicker.ViewUtils;

import retrofit2.Call;
import retrofit2.Callback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Completable;

import io.reactivex.rxjava3.disposables.Disposable;

import app.logging.Logger;

import app.logging.ErrorLogger;

import strings.AppStrings;

public class SignupOnboardingActivity extends HeaderItem implements HeaderItem.StepListener, ImageCropper.Callback {

  /**
   * The camera and both storage permissions are passed together to the permission check and to the
   * request made with code 0.
   */
  private String[] permissions = new String[]{
    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE};

  //Data
  private Uri photoUri;
  /**
   * The profile being onboarded; every assignment goes through markAsUser, and nextStep,
   * updateUser and the photo upload read or change it.
   */
  private UserGraphQL user;
  /**
   * Set only by fetchEventProfile; while non-null, nextStep sends any step below 8 to step 8.
   */
  private UserGraphQL eventUser;
  /**
   * Built by loadProfileByEmail from the getMe result; once it exists and email is non-empty,
   * loadUser skips the email lookup.
   */
  private InfosSubscription subscription;
  /**
   * Comes from TokenStorage at start when unset, from setEmail, or from the profile's primaryEmail
   * in loadUser.
   */
  private String email;

  /**
   * Item index from showPhotoDialog: 0 is the gallery entry, and any other index is the camera
   * entry.
   */
  private void onPhotoSourceSelected(DialogInterface dialog, int which) {
    if (which == 0) {
      Crop.pickImage(this);
    } else {
      launchCamera();
    }
  }

  /**
   * Runs the login on the io scheduler and delivers the result on the main thread, where success
   * reloads the profile and an error shows a toast; resetPass chooses resetAndLogin over
   * loginWithSecret.
   */
  private void login(final String selector, final String secret, boolean resetPass) {
    setLoading(true);
    AuthRepository authRepository = ((AppLifecycleHooks) getApplicationContext()).getSessionComponent();
    Completable completable = resetPass
      ? authRepository.resetAndLogin(selector, secret)
      : authRepository.loginWithSecret(selector, secret);

    completable
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
      this::onLoginSuccess,
      this::onLoginError);
  }

  /**
   * Builds the intent for the token entry path: the marker extra makes handleIntent read the two
   * tokens, and the signup flag is stored as the string true or false. With displayLogin, NEW_TASK
   * plus CLEAR_TASK starts the activity in a fresh task and clears the activities already there.
   */
  public static Intent createIntent(Context context, String refreshToken, String accessToken, boolean improvedProfileCompletion, boolean displayLogin) {
    Intent intent = new Intent(context, SignupOnboardingActivity.class);

    intent.putExtra("openedWithIntentExtraParameters", true);
    intent.putExtra("access_token", accessToken);
    intent.putExtra("refresh_token", refreshToken);
    intent.putExtra("signup", Boolean.toString(improvedProfileCompletion));

    if (displayLogin) {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    return intent;
  }

  /**
   * The target Uri is stored in photoUri before launching, because the capture app writes there
   * and onActivityResult hands photoUri to ImageCropper for request code 1. A failure to create
   * the file, or no app to handle the capture, is only logged.
   */
  private void openCamera() {
    try {
      photoUri = createImageUri();
      Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
      startActivityForResult(takePictureIntent, 1);

    } catch (IOException | ActivityNotFoundException e) {
      Logger.logException(e);
    }
  }

  /**
   * The permission check is run again here, so a denied request leaves the camera closed.
   */
  private void onCameraPermissionGranted() {
    if (hasPermissions()) {
      openCamera();
    }
  }

  /**
   * Mutates and returns the same object, so the caller's reference also gets the type USER.
   */
  private UserGraphQL markAsUser(UserGraphQL user) {
    user.type = "USER";
    return user;
  }

  /**
   * Marks the user as SELF, then starts the main screen and finishes this activity.
   */
  private void goToMain() {
    user.userStatus = "SELF";
    Intent intent = ((AppLifecycleHooks) getApplicationContext()).getMainIntent(this);
    startActivity(intent);
    finish();
  }

  /**
   * Chooses the entry path. Token extras from createIntent save the tokens and load the profile. A
   * data Uri with key and secret resets the session and logs in. Any data Uri returns without
   * startFlow, while every other path still reaches startFlow(0).
   */
  private void handleIntent() {
    setBackClickListener(this::onBackClicked);

    // An email already set before this call is kept.
    if (email == null) {
      email = TokenStorage.getEmail(this);
    }

    Intent intent = getIntent();

    if (intent.getBooleanExtra("openedWithIntentExtraParameters", false)) {

      Bundle extras = intent.getExtras();
      if (extras != null) {
        String accessToken = extras.getString("access_token");
        String refreshToken = extras.getString("refresh_token");
        extras.getString("signup");

        // Both tokens must be non-empty; otherwise nothing is saved and only startFlow(0) runs
        // below.
        if (!StringUtils.isEmpty(accessToken) && !StringUtils.isEmpty(refreshToken)) {
          com.dravono.apps.legacy.bo.Token token = new com.dravono.apps.legacy.bo.Token(accessToken, refreshToken);
          // The intent carries no expiry, so the fixed value 3600 is assigned.
          token.expires_in = 3600;
          TokenStorage.saveToken(this, token);

          clearBackStack(this);

          // Step 0 lets loadUser fall back to the email lookup when no subscription is loaded yet.
          loadUser(0);
        }
      }

    } else {

      Uri data = intent.getData();

      if (data != null) {
        // The selector comes from the key query parameter.
        final String selector = data.getQueryParameter("key");
        final String secret = data.getQueryParameter("secret");

        // Only when both parameters are present is the current session cleared, logged out and
        // marked inactive before the login.
        if (!StringUtils.isEmpty(selector) && !StringUtils.isEmpty(secret)) {
          ((AppLifecycleHooks)getApplicationContext()).getSessionComponent().clearAllData();
          ((AppLifecycleHooks)getApplicationContext()).getSessionComponent().logout();
          SessionManager2.setSessionActive(this, false);
          clearBackStack(this);
          // The deep link tells whether the password is being reset
          boolean resetPass = new DeepLinkParser().parse(this, data);
          this.login(selector, secret, resetPass);
        }

        // Any link with data returns here, so startFlow is skipped even when the parameters are
        // missing.
        return;
      }
    }

    startFlow(0, this);
  }

  private void requestPermissions() {
    ActivityCompat.requestPermissions(this, permissions, 0);
  }

  /**
   * Without the permissions it only requests them, and the camera opens later from
   * onRequestPermissionsResult.
   */
  private void launchCamera() {
    if (hasPermissions()) {
      openCamera();
    } else {
      requestPermissions();
    }
  }

  /**
   * Creates a temp .jpg through TempFileManager and exposes it as a content Uri under the
   * package's .fileprovider authority, which must match a FileProvider declared for the app.
   * Throws IOException when the file cannot be made.
   */
  private Uri createImageUri() throws IOException {
    return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new TempFileManager(this, new TempFileCreator(), new DateProvider()).createTempFile(".jpg", true));
  }

  /**
   * Clears loading and shows the string resource as a long toast; a RuntimeException from either
   * call is printed instead of reaching the observer that called this.
   */
  private void showError(@StringRes int stringId) {
    try {
      setLoading(false);
      Toast.makeText(this, stringId, Toast.LENGTH_LONG).show();
    } catch (RuntimeException e) {
      e.printStackTrace();
    }
  }

  /**
   * Shows the error on the UI thread when the condition holds and returns the condition, so
   * callers can write if (showErrorIf(...)) return.
   */
  private boolean showErrorIf(boolean condition, String error) {
    if (condition) {
      runOnUiThread(() -> showToast(error));
      return true;
    }

    return false;
  }

  /**
   * eventUser is set before nextStep(3, user) runs, so a response with data sends the flow to step
   * 8.
   */
  private void fetchEventProfile(String selector) {
    Disposable disposable = ApiClient
      .getInstance()
      .getEventProfile(selector)
      .subscribeWith(new DisposableObserver<UserResponse>() {
        @Override
        public void onError(Throwable e) {
          e.printStackTrace();
          showError(AppStrings.error_loading_profile);
        }

        @Override
        public void onNext(UserResponse userResponse) {
          SignupOnboardingActivity.this.eventUser = userResponse.data;
          SignupOnboardingActivity.this.goToStep(nextStep(3, user));
        }

        @Override
        public void onComplete() {
        }
      });
  }

  /**
   * Loads the signed-in profile, publishes it as the session's SelfUser when it has an id, and
   * stores it in user. fromStep is the step the flow resumes after; 0 is a first load, where the
   * email lookup may still be needed.
   */
  private void loadUser(int fromStep) {
    setLoading(true);

    Disposable disposable = ApiClient.getInstance().getMyProfile()
      .subscribeWith(new DisposableObserver<UserResponse>() {
        @Override
        public void onError(Throwable e) {
          e.printStackTrace();
          showError(AppStrings.error_loading_profile);
        }

        @Override
        public void onNext(UserResponse userResponse) {
          final UserGraphQL myUser = userResponse.data;
          if (myUser != null) {

            String userId = myUser.getUserID();
            // The user id can be null.
            if (userId != null) {
              // Missing names become empty strings and a missing primary email an empty list
              // before SelfUser is built.
              String firstName = myUser.firstName != null ? myUser.firstName : "";
              String lastName = myUser.lastName != null ? myUser.lastName : "";
              List<String> emails = myUser.primaryEmail != null ? Collections.singletonList(myUser.primaryEmail) : Collections.emptyList();
              SelfUser selfUser = new SelfUser(
                userId,
                firstName,
                lastName,
                emails,
                true,
                myUser.job,
                myUser.organization,
                myUser.imageURL,
                myUser.swapcodeURL,
                false);

              ErrorLogger.setUserId(userId);
              ((AppLifecycleHooks) getApplicationContext()).getSessionComponent().setSelfUser(selfUser);
            }

            SignupOnboardingActivity.this.user = markAsUser(myUser);

            // Evaluates as (email non-empty and subscription loaded) or fromStep non-zero.
            // Example: a first load with fromStep 0 and no subscription takes the else branch.
            // loadProfileByEmail then builds the subscription and, when changePassword is false,
            // calls loadUser(0) again, which now passes this test.
            if (!StringUtils.isEmpty(email) && subscription != null || fromStep != 0) {

              // An event that has a profile is fetched first, so eventUser can route the flow to
              // step 8.
              if (subscription != null && subscription.hasProfil && subscription.eventID != null) {
                fetchEventProfile(subscription.eventID);
              } else {
                goToStep(nextStep(fromStep, user));
              }

            } else {
              // The profile's primary email replaces the stored one and drives the subscription
              // lookup.
              email = user.primaryEmail;
              loadProfileByEmail(fromStep, email);
            }

          } else {
            showError(AppStrings.error_loading_profile);
          }
        }

        @Override
        public void onComplete() {
        }
      });
  }

  private Boolean hasPermissions() {
    return ViewUtils.hasPermissions(this, permissions);
  }

  private void showToast(String msg) {
    Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
  }

  private void onBackClicked(View v) {
    // Step 0 has nothing earlier to go back to, so back closes the activity.
    if (getCurrentStep() != 0) {
      goBack();
    } else {
      finish();
    }
  }

  /**
   * After the login the profile is loaded as a first load from step 0.
   */
  private void onLoginSuccess() {
    setLoading(false);
    loadUser(0);
  }

  private void onLoginError(Throwable error) {
    Logger.logException(error, "Error logging in using secret!");
    setLoading(false);

    String errorMessage = new ErrorMessageMapper(this)
      .getErrorMessage(error);

    Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
  }

  /**
   * Posts the change through Dispatcher. Step 11 does not navigate: it saves the user, and
   * updateUser opens the main screen on success. Every other step clears loading and errors before
   * navigating.
   */
  public void goToStep(final int step) {
    Dispatcher.post(new Dispatcher.Task() {
      @Override
      public void run() {

        // Final step. Update user in backend
        if (step != 11) {
          setLoading(false);
          clearError();
          setStepError(step);
          // Navigation goes to the requested step.
          navigateTo(step, true);
        } else {
          updateUser(11, user);
        }
      }
    });
  }

  /**
   * An invalid address only shows a toast; otherwise the password email request is enqueued.
   */
  public void requestPasswordEmail(String email) {
    if (showErrorIf(!SessionManager2.isValidEmail(email), getString(AppStrings.invalid_email))) return;

    ApiClient.getInstance().sendPasswordEmail(email)
      .enqueue(new Callback<TokenResponse>() {
        @Override
        public void onResponse(Call<TokenResponse> call, retrofit2.Response<TokenResponse> response) {
        }

        @Override
        public void onFailure(Call<TokenResponse> call, Throwable t) {
        }
      });
  }

  public void setEmail(String email) {
    this.email = email;
  }

  /**
   * Passwords shorter than 8 characters are rejected locally before any request. On a response,
   * loading stops and the subscription's changePassword flag is cleared whether or not the server
   * reported errors.
   */
  public void updatePassword(String password) {
    if (showErrorIf(password.length() < 8, getString(AppStrings.invalid_credentials))) return;

    setLoading(true);
    ApiClient.getInstance().setPassword(password)
      .enqueue(new ApolloCall.Callback<SetPasswordMutation.Data>() {
        @Override
        public void onResponse(final Response<SetPasswordMutation.Data> response) {
          setLoading(false);

          if (subscription != null)
            subscription.changePassword = false;

          if (!response.hasErrors()) {
            // this is the anonymous callback here, and its goToNextStep continues from step 3.
            Dispatcher.post(this::goToNextStep);
          } else {
            runOnUiThread(() -> this.showErrors(response));
          }
        }

        private void goToNextStep() {
          goToStep(nextStep(3, user));
        }

        private void showErrors(Response<SetPasswordMutation.Data> response) {
          final List<Error> errors = response.getErrors();
          // A null error list counts as zero errors.
          final int errorSize = errors != null ? errors.size() : 0;

          for (int i = 0; i < errorSize; i++) {
            Object errorCode = errors.get(i).getCustomAttributes().get("code");
            // Concatenation turns a missing code into the text null instead of throwing.
            String stringErrorCode = "" + errorCode;

            // Only WEAK_PASSWORD codes produce a message, one toast for each matching error;
            // hasErrors is already true in this branch.
            if (stringErrorCode.equals("WEAK_PASSWORD")) {
              showErrorIf(response.hasErrors(), getString(AppStrings.weak_password));
            }
          }
        }

        @Override
        public void onFailure(ApolloException e) {
          e.printStackTrace();
          showError(AppStrings.error_setting_password);
        }
      });
  }

  /**
   * Users passed in from outside are marked as USER too, so every stored user carries that type.
   */
  public void setUser(UserGraphQL user) {
    this.user = markAsUser(user);
  }

  /**
   * The item order matters: onPhotoSourceSelected treats index 0 as the gallery.
   */
  public void showPhotoDialog() {
    new AlertDialog.Builder(this)
      .setItems(new CharSequence[]{getString(AppStrings.choose_photo_from_gallery), getString(AppStrings.take_photo)},
        this::onPhotoSourceSelected)
      .show();
  }

  /**
   * Sends user through ApiClient.updateUser(13, ...) and replaces user with the server's copy.
   * Only a nextStep of 11 continues to the main screen; other values just refresh user. A null
   * user returns at once.
   */
  public void updateUser(final int nextStep, UserGraphQL user) {
    if (user == null)
      return;

    setLoading(true);

    Disposable disposable = ApiClient.getInstance().updateUser(13, user)
      .subscribeWith(new DisposableObserver<UserResponse>() {
        @Override
        public void onError(Throwable e) {
          Logger.logException(e, "Error updating the user!");
          showError(AppStrings.error_updating_user);
        }

        @Override
        public void onNext(UserResponse userResponse) {
          UserGraphQL updatedUser = userResponse.data;
          if (updatedUser != null) {
            SignupOnboardingActivity.this.user = markAsUser(updatedUser);

            if (nextStep == 11) {
              goToMain();
            }
          } else {
            Logger.logMessage("Error updating the user!");
            showError(AppStrings.error_updating_user);
          }
        }

        @Override
        public void onComplete() {

        }
      });
  }

  /**
   * Applies the event profile with this id and continues from step 8, so the next step is 9, 10 or
   * 11 depending on the returned user.
   */
  public void fetchUser(String eventProfileId) {
    if (eventProfileId == null)
      return;

    setLoading(true);

    Disposable disposable = ApiClient.getInstance().applyEventProfile(eventProfileId)
      .subscribeWith(new DisposableObserver<UserResponse>() {
        @Override
        public void onError(Throwable e) {
          e.printStackTrace();
          showError(AppStrings.error_applying_event_profile);
        }

        @Override
        public void onNext(UserResponse userResponse) {
          final UserGraphQL myUser = userResponse.data;
          if (myUser != null) {
            SignupOnboardingActivity.this.user = markAsUser(myUser);
            goToStep(nextStep(8, SignupOnboardingActivity.this.user));
          } else {
            showError(AppStrings.error_applying_event_profile);
          }
        }

        @Override
        public void onComplete() {

        }
      });
  }

  // Crop

  @Override
  public void onCropResult(Intent result) {
    // The cropped image's location arrives as the output_crop string extra; without extras nothing
    // is uploaded.
    Bundle extras = result.getExtras();

    if (extras != null) {
      // The uri location of the photo
      String outputCrop = extras.getString("output_crop");
      Uri uri = Uri.parse(outputCrop);
      File file = new File(uri.getPath());
      // Upload the file
      new ImageUploader(file, new ImageUploader.Callback() {
        @Override
        public void onSuccess(int operationId, UploadImageResponse response) {
          // The thumbnail and the full photo both take the one uploaded URL.
          user.photoThumbnail = response.url;
          user.photo = response.url;

          // nextStep(10, ...) always returns 11, so a successful upload ends with updateUser and
          // the main screen.
          goToStep(nextStep(10, user));
        }

        @Override
        public void onError(int operationId) {
        }
      });
    }
  }

  /**
   * The selector must be a valid email and the secret at least 8 characters long. A created user
   * goes straight to step 11, past the profile steps, and its tokens are saved first when an
   * access token came back.
   */
  public void signUp(String selector, String secret) {
    if (showErrorIf(!SessionManager2.isValidEmail(selector) || secret.length() < 8, getString(AppStrings.invalid_credentials))) return;

    setLoading(true);
    Disposable disposable = ApiClient.getInstance().createUser(selector, secret)
      .subscribeWith(new DisposableObserver<UserResponse>() {
        @Override
        public void onError(Throwable e) {
          e.printStackTrace();
          showError(AppStrings.error_creating_account);
        }

        @Override
        public void onNext(UserResponse userResponse) {
          UserGraphQL myUser = userResponse.data;
          if (myUser != null) {
            user = markAsUser(myUser);

            if (!StringUtils.isEmpty(user.accessToken)) {
              // This token keeps the server's expiresIn, unlike the fixed 3600 of the intent path.
              com.dravono.apps.legacy.bo.Token token = new com.dravono.apps.legacy.bo.Token(user.accessToken, user.refreshToken, user.expiresIn);
              TokenStorage.saveToken(SignupOnboardingActivity.this, token);
            }

            goToStep(11);
          } else {
            showError(AppStrings.error_creating_account);
          }
        }

        @Override
        public void onComplete() {

        }
      });
  }

  /**
   * Discards the event profile with this code and continues from step 8, the same routing as
   * fetchUser.
   */
  public void loadUserByCode(String eventProfileCode) {
    if (eventProfileCode == null)
      return;

    setLoading(true);

    Disposable disposable = ApiClient.getInstance().discardEventProfile(eventProfileCode)
      .subscribeWith(new DisposableObserver<UserResponse>() {
        @Override
        public void onError(Throwable e) {
          e.printStackTrace();
          showError(AppStrings.error_loading_profile);
        }

        @Override
        public void onNext(UserResponse userResponse) {
          UserGraphQL myUser = userResponse.data;
          if (myUser != null) {
            user = markAsUser(myUser);
            goToStep(nextStep(8, user));
          }
        }

        @Override
        public void onComplete() {

        }
      });
  }

  /**
   * Null until loadProfileByEmail receives profile data.
   */
  public InfosSubscription getSubscription() {
    return subscription;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    // 6709 and 9162 are the crop and pick request codes, 1 the camera request code
    if (resultCode == Activity.RESULT_OK && (requestCode == 6709 || requestCode == 9162 || requestCode == 1)) {
      try {
        if (false) {
          // handleResult can throw an IOException it does not declare
          throw (IOException) null;
        }
        // For request code 1, photoUri from openCamera tells ImageCropper where the camera wrote
        // the image.
        ImageCropper.handleResult(this, requestCode, resultCode, intent, this, photoUri);
      } catch (IOException e) {
        Logger.logException(e);
      }
    }

    // The superclass receives every result, including those handled above.
    super.onActivityResult(requestCode, resultCode, intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The entry path is chosen from the launching intent each time the activity is created.
    handleIntent();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Code 0 is the one requestPermissions uses; grantResults are not read, and the permission
    // check is run again instead.
    if (requestCode == 0) {
      onCameraPermissionGranted();
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    // SessionManager2 is released on every stop, not only when the activity finishes.
    SessionManager2.release(this);
  }

  // Steps: 8 event profile, 9 identity, 10 photo, 11 finish
  public int nextStep(int step, UserGraphQL user) {
    // Returns the first later step whose condition holds, checked in the order 8, 9, 10, else 11.
    // Example: nextStep(3, user) with eventUser null, all identity fields set and an empty photo
    // gives 10, and nextStep(10, any user) gives 11.
    if (step < 8 && eventUser != null) {
      return 8;
    }

    if (user != null) {
      // Any one empty identity field is enough to choose step 9.
      if (step < 9 && (StringUtils.isEmpty(user.firstName)
        || StringUtils.isEmpty(user.lastName)
        || StringUtils.isEmpty(user.job)
        || StringUtils.isEmpty(user.organization))) {
        return 9;
      }

      if (step < 10 && StringUtils.isEmpty(user.photo)) {
        return 10;
      }
    }

    return 11;
  }

  public String getEmail() {
    return email;
  }

  /**
   * Validates and saves the email, then builds subscription from getMe; the email is not sent with
   * getMe and is only copied into subscription. From step 1 the flow goes to 5 when a password
   * change is pending, else to 3. From step 0 it goes to 3 or reloads the profile, and any other
   * step only sets subscription.
   */
  public void loadProfileByEmail(final int step, final String email) {
    if (showErrorIf(!SessionManager2.isValidEmail(email), getString(AppStrings.invalid_email))) return;

    TokenStorage.saveEmail(this, email);
    setLoading(true);

    ApiClient.getInstance().getMe()
      .enqueue(new ApolloCall.Callback<MeQuery.Data>() {
        @Override
        public void onResponse(Response<MeQuery.Data> response) {
          if (response.getData() != null && response.getData().getMe() != null && response.getData().getMe() != null) {
            subscription = new InfosSubscription(response.getData().getMe());
            subscription.email = email;

            if (step == 1) {
              goToStep(subscription.changePassword ? 5 : 3);
            } else if (step == 0) {

              if (subscription.changePassword) {
                goToStep(3);
              } else {
                loadUser(0);
              }
            }
          }
        }

        @Override
        public void onFailure(ApolloException e) {
          e.printStackTrace();

          // Step 1 reacts to a failure by going to step 2; other steps show an error.
          if (step == 1) {
            goToStep(2);
          } else {
            runOnUiThread(() -> showError(AppStrings.error_loading_profile));
          }
        }
      });
  }

  public UserGraphQL getSignupUser() {
    return user;
  }

  public UserGraphQL getEventUser() {
    return eventUser;
  }
}
