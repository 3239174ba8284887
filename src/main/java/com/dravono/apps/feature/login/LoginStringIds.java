/*
 * Holds integer string resource identifiers for the login error and hint texts.
 */
package com.dravono.apps.feature.login;

public final class LoginStringIds {
  public static final int loginErrorMessage = 2131955635;

  public static final int loginHintText = 2131955679;
}
