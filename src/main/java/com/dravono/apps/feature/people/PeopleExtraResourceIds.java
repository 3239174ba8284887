package com.dravono.apps.feature.people;

/** Further resource identifiers of the people feature, named by their value. */
public final class PeopleExtraResourceIds {
  /**
   * The same naming rule applies here: 0x7F0E0007 = 2131623936 + 7 = 2131623943.
   */
  public static final int ID_7F0E0007;

  public static final int ID_7F0E000A;

  public static final int ID_7F0E000D;

  public static final int peopleListMenu = R.menu.people_list;


  static {
    ID_7F0E0007 = 2131623943;
    ID_7F0E000A = 2131623946;
    ID_7F0E000D = 2131623949;
  }
}
