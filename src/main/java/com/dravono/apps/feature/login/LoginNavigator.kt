package com.dravono.apps.feature.login

import android.content.Context
import android.content.Intent

/**
 * Interface to allow launch classes to start new Activities.
 */
interface LoginNavigator {

  /**
   * Allows an Activity to create [Intent] to start the app.
   * @param context Context
   * @return [Intent] an [Intent] to start the app
   */
  fun createLauncherIntent(context: Context): Intent

  /**
   * Allows an Activity to create the [Intent] started after the login returned the tokens.
   * @param context Context
   * @param refreshToken String
   * @param accessToken String
   * @param isSignUp Boolean
   * @return [Intent] an [Intent] to start after the login
   */
  fun createLoginIntent(context: Context,
                        refreshToken: String,
                        accessToken: String,
                        isSignUp: Boolean): Intent
}
