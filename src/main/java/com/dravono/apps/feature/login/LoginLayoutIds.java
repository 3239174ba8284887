/*
 * Holds integer layout resource identifiers for the login activity and view.
 */
package com.dravono.apps.feature.login;

public final class LoginLayoutIds {
  public static final int loginActivityLayout = 2131558442;

  public static final int loginViewLayout = 2131558525;
}
