/*
 * Holds integer attribute resource identifiers for the login screens as constants.
 */
package com.dravono.apps.feature.login;

public final class LoginAttrIds {
  public static final int loginTitleAttr = 2130903047;

  public static final int loginHintAttr = 2130903051;

  public static final int loginSubtitleAttr = 2130903099;
}
