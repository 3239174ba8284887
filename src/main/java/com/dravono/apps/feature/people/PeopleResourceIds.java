/*
 * Holds int resource identifiers for the people feature as static finals. Two kinds of field sit
 * here: a long run of blank finals whose values are set only in the static initializer, and eight
 * camelCase aliases that take their values from the generated R.id class when this class is
 * initialized. Because the blank finals are set in a static block rather than by constant
 * expressions, none of them is a compile-time constant. Callers read them at run time, the first
 * read triggers class initialization, and they cannot serve as switch case labels.
 */
package com.dravono.apps.feature.people;

/** Resource identifiers of the people feature, named by their value. */
public final class PeopleResourceIds {
  /**
   * Each ID_ field is a blank final that Java requires to be assigned exactly once in the static
   * block below, or the class fails to compile, so adding a field means adding its assignment
   * there too. The name spells the value in hexadecimal: 0x7F0A011E is 0x7F0A0000 (2131361792)
   * plus 0x11E (286), which gives the 2131362078 assigned to this field.
   */
  public static final int ID_7F0A011E;

  public static final int ID_7F0A0280;

  public static final int ID_7F0A0426;

  public static final int ID_7F0A05D7;

  public static final int ID_7F0A0131;

  public static final int ID_7F0A0281;

  public static final int ID_7F0A0427;

  public static final int ID_7F0A05DB;

  public static final int ID_7F0A0132;

  public static final int ID_7F0A0299;

  public static final int ID_7F0A0428;

  public static final int ID_7F0A05DC;

  public static final int ID_7F0A0133;

  public static final int ID_7F0A029A;

  public static final int ID_7F0A0429;

  public static final int ID_7F0A05DD;

  public static final int ID_7F0A013D;

  public static final int ID_7F0A029B;

  public static final int ID_7F0A042C;

  public static final int ID_7F0A05DE;

  public static final int ID_7F0A014B;

  public static final int ID_7F0A02A3;

  public static final int ID_7F0A0448;

  public static final int ID_7F0A05DF;

  public static final int ID_7F0A014E;

  public static final int ID_7F0A02AD;

  public static final int ID_7F0A0457;

  public static final int ID_7F0A05E0;

  public static final int ID_7F0A0171;

  public static final int ID_7F0A02B3;

  public static final int ID_7F0A0458;

  public static final int ID_7F0A05E8;

  public static final int ID_7F0A017A;

  public static final int ID_7F0A02BA;

  public static final int ID_7F0A045C;

  public static final int ID_7F0A05EE;

  public static final int ID_7F0A0187;

  public static final int ID_7F0A02C2;

  public static final int ID_7F0A0468;

  public static final int ID_7F0A061E;

  public static final int ID_7F0A0189;

  public static final int ID_7F0A02C3;

  public static final int ID_7F0A046C;

  public static final int ID_7F0A0630;

  public static final int ID_7F0A018D;

  public static final int ID_7F0A02C4;

  public static final int ID_7F0A0471;

  public static final int ID_7F0A0636;

  public static final int ID_7F0A018E;

  public static final int ID_7F0A02D3;

  public static final int ID_7F0A0481;

  public static final int ID_7F0A0637;

  public static final int ID_7F0A0192;

  public static final int ID_7F0A02DE;

  public static final int ID_7F0A0488;

  public static final int ID_7F0A0640;

  public static final int ID_7F0A0193;

  public static final int ID_7F0A02DF;

  public static final int ID_7F0A048A;

  public static final int ID_7F0A0641;

  public static final int ID_7F0A019C;

  public static final int ID_7F0A02E7;

  public static final int ID_7F0A048B;

  public static final int ID_7F0A064C;

  public static final int ID_7F0A019D;

  public static final int ID_7F0A02ED;

  public static final int ID_7F0A0494;

  public static final int ID_7F0A064D;

  public static final int ID_7F0A019E;

  public static final int ID_7F0A02EE;

  public static final int ID_7F0A0498;

  /**
   * Declaration order carries no meaning and does not follow the values: this field gets
   * 2131362220, which is smaller than the 2131362968 of ID_7F0A0498 just above it.
   */
  public static final int ID_7F0A01AC;

  public static final int ID_7F0A02F9;

  public static final int ID_7F0A04C8;

  public static final int ID_7F0A01AF;

  public static final int ID_7F0A02FA;

  public static final int ID_7F0A04C9;

  public static final int ID_7F0A01B4;

  public static final int ID_7F0A02FB;

  public static final int ID_7F0A04CC;

  public static final int ID_7F0A01B5;

  public static final int ID_7F0A030A;

  public static final int ID_7F0A04F4;

  public static final int ID_7F0A01C4;

  public static final int ID_7F0A030B;

  public static final int ID_7F0A050F;

  public static final int ID_7F0A01CA;

  public static final int ID_7F0A0311;

  public static final int ID_7F0A0516;

  public static final int ID_7F0A01CB;

  public static final int ID_7F0A0313;

  public static final int ID_7F0A0517;

  public static final int ID_7F0A01CF;

  public static final int ID_7F0A0343;

  public static final int ID_7F0A051A;

  /**
   * ID_7F0A0052 has the lowest name in the table; its value 2131361874 is 2131361792 plus 0x52,
   * which is 82.
   */
  public static final int ID_7F0A0052;

  public static final int ID_7F0A01D1;

  public static final int ID_7F0A0345;

  public static final int ID_7F0A051F;

  public static final int ID_7F0A0080;

  public static final int ID_7F0A01DA;

  public static final int ID_7F0A034C;

  public static final int ID_7F0A0520;

  public static final int ID_7F0A0084;

  public static final int ID_7F0A01DB;

  public static final int ID_7F0A0357;

  public static final int ID_7F0A0521;

  public static final int ID_7F0A0085;

  public static final int ID_7F0A01F6;

  public static final int ID_7F0A0388;

  public static final int ID_7F0A0522;

  public static final int ID_7F0A0086;

  public static final int ID_7F0A01F7;

  public static final int ID_7F0A039D;

  public static final int ID_7F0A0524;

  public static final int ID_7F0A009A;

  public static final int ID_7F0A01FD;

  public static final int ID_7F0A039E;

  public static final int ID_7F0A0527;

  public static final int ID_7F0A00A0;

  public static final int ID_7F0A01FF;

  public static final int ID_7F0A03A1;

  public static final int ID_7F0A0528;

  public static final int ID_7F0A00A1;

  public static final int ID_7F0A0201;

  public static final int ID_7F0A03A3;

  /**
   * ID_7F0A054C and ID_7F0A054D are declared near each other and get values one apart, 2131363148
   * and 2131363149, just as their names differ by one.
   */
  public static final int ID_7F0A054C;

  public static final int ID_7F0A00A4;

  public static final int ID_7F0A0204;

  public static final int ID_7F0A03AE;

  public static final int ID_7F0A054D;

  public static final int ID_7F0A00AA;

  public static final int ID_7F0A0205;

  public static final int ID_7F0A03AF;

  public static final int ID_7F0A0552;

  public static final int ID_7F0A00AB;

  public static final int ID_7F0A0209;

  public static final int ID_7F0A03D6;

  public static final int ID_7F0A055A;

  public static final int ID_7F0A00AF;

  public static final int ID_7F0A020A;

  public static final int ID_7F0A03D8;

  public static final int ID_7F0A056D;

  public static final int ID_7F0A00B2;

  public static final int ID_7F0A0213;

  public static final int ID_7F0A03DB;

  public static final int ID_7F0A056E;

  public static final int ID_7F0A00B4;

  public static final int ID_7F0A0221;

  public static final int ID_7F0A03DC;

  public static final int ID_7F0A0570;

  public static final int ID_7F0A00C7;

  public static final int ID_7F0A023F;

  public static final int ID_7F0A03F7;

  public static final int ID_7F0A0571;

  public static final int ID_7F0A00DA;

  public static final int ID_7F0A0241;

  public static final int ID_7F0A03F9;

  public static final int ID_7F0A0572;

  public static final int ID_7F0A00E0;

  public static final int ID_7F0A0249;

  public static final int ID_7F0A03FB;

  public static final int ID_7F0A0573;

  public static final int ID_7F0A00E1;

  public static final int ID_7F0A024A;

  public static final int ID_7F0A03FF;

  public static final int ID_7F0A05AA;

  public static final int ID_7F0A00E2;

  public static final int ID_7F0A024D;

  public static final int ID_7F0A040A;

  public static final int ID_7F0A05AD;

  public static final int ID_7F0A00E3;

  public static final int ID_7F0A0251;

  public static final int ID_7F0A040C;

  public static final int ID_7F0A05B5;

  public static final int ID_7F0A00E4;

  public static final int ID_7F0A025D;

  public static final int ID_7F0A040E;

  public static final int ID_7F0A05B6;

  public static final int ID_7F0A00F2;

  public static final int ID_7F0A025E;

  public static final int ID_7F0A040F;

  public static final int ID_7F0A05B9;

  public static final int ID_7F0A00FB;

  public static final int ID_7F0A026B;

  public static final int ID_7F0A0410;

  public static final int ID_7F0A05C9;

  public static final int ID_7F0A00FC;

  public static final int ID_7F0A026C;

  public static final int ID_7F0A0419;

  public static final int ID_7F0A05CA;

  public static final int ID_7F0A010F;

  public static final int ID_7F0A0273;

  public static final int ID_7F0A0424;

  public static final int ID_7F0A05CD;

  public static final int ID_7F0A011A;

  public static final int ID_7F0A0274;

  public static final int ID_7F0A0425;

  /**
   * ID_7F0A05CE ends the declarations, but the highest name is ID_7F0A064D further up. Its value
   * 2131363405 still sits below Integer.MAX_VALUE (2147483647), so every value these names spell
   * fits in a positive int.
   */
  public static final int ID_7F0A05CE;


  /**
   * These aliases copy entries of the generated R.id class under camelCase names. They are
   * initialized from another class's fields, so their values are fixed when this class initializes
   * and match whatever R.id holds at that moment. They appear before the static block, so Java
   * runs their initializers first, though nothing in the block reads them.
   */
  public static final int actionSearchCriteria = R.id.action_search_criteria;

  public static final int actionOnlinePeople = R.id.action_online_people;

  public static final int actionSearch = R.id.action_search;

  public static final int actionMyVisit = R.id.action_my_visit;

  public static final int actionMyVisitsOnly = R.id.action_my_visits_only;

  public static final int actionSort = R.id.action_sort;

  /**
   * accentBackground and accentText follow the same aliasing rule; renaming or removing the
   * referenced R.id fields breaks compilation here rather than silently changing a value.
   */
  public static final int accentBackground = R.id.accent_background;

  public static final int accentText = R.id.accent_text;

  static {
    // These assignments run once, when the class is first initialized. Their order does not affect
    // the result, because no assignment reads another field. The values are written in decimal
    // while the names are hexadecimal, and nothing checks the two against each other, so a typo in
    // either one still compiles but breaks the naming scheme. Check each new value by hand: for
    // the next line, 0x280 is 640, and 2131361792 + 640 = 2131362432.
    ID_7F0A011E = 2131362078;
    ID_7F0A0280 = 2131362432;
    ID_7F0A0426 = 2131362854;
    ID_7F0A05D7 = 2131363287;
    ID_7F0A0131 = 2131362097;
    ID_7F0A0281 = 2131362433;
    ID_7F0A0427 = 2131362855;
    ID_7F0A05DB = 2131363291;
    ID_7F0A0132 = 2131362098;
    ID_7F0A0299 = 2131362457;
    ID_7F0A0428 = 2131362856;
    ID_7F0A05DC = 2131363292;
    ID_7F0A0133 = 2131362099;
    ID_7F0A029A = 2131362458;
    ID_7F0A0429 = 2131362857;
    ID_7F0A05DD = 2131363293;
    ID_7F0A013D = 2131362109;
    ID_7F0A029B = 2131362459;
    ID_7F0A042C = 2131362860;
    ID_7F0A05DE = 2131363294;
    ID_7F0A014B = 2131362123;
    ID_7F0A02A3 = 2131362467;
    ID_7F0A0448 = 2131362888;
    ID_7F0A05DF = 2131363295;
    ID_7F0A014E = 2131362126;
    ID_7F0A02AD = 2131362477;
    // 0x457 is 1111, so 2131361792 + 1111 = 2131362903.
    ID_7F0A0457 = 2131362903;
    ID_7F0A05E0 = 2131363296;
    // 0x171 is 369, so ID_7F0A0171 holds 2131361792 + 369 = 2131362161.
    ID_7F0A0171 = 2131362161;
    ID_7F0A02B3 = 2131362483;
    ID_7F0A0458 = 2131362904;
    ID_7F0A05E8 = 2131363304;
    ID_7F0A017A = 2131362170;
    ID_7F0A02BA = 2131362490;
    ID_7F0A045C = 2131362908;
    ID_7F0A05EE = 2131363310;
    ID_7F0A0187 = 2131362183;
    ID_7F0A02C2 = 2131362498;
    ID_7F0A0468 = 2131362920;
    // Values differ by exactly the gap between their names: ID_7F0A061E here is 2131363358 and
    // ID_7F0A0630 below is 2131363376, 18 apart, matching 0x630 minus 0x61E, which is 0x12.
    ID_7F0A061E = 2131363358;
    ID_7F0A0189 = 2131362185;
    ID_7F0A02C3 = 2131362499;
    ID_7F0A046C = 2131362924;
    ID_7F0A0630 = 2131363376;
    ID_7F0A018D = 2131362189;
    ID_7F0A02C4 = 2131362500;
    ID_7F0A0471 = 2131362929;
    ID_7F0A0636 = 2131363382;
    ID_7F0A018E = 2131362190;
    ID_7F0A02D3 = 2131362515;
    ID_7F0A0481 = 2131362945;
    ID_7F0A0637 = 2131363383;
    ID_7F0A0192 = 2131362194;
    ID_7F0A02DE = 2131362526;
    ID_7F0A0488 = 2131362952;
    ID_7F0A0640 = 2131363392;
    ID_7F0A0193 = 2131362195;
    ID_7F0A02DF = 2131362527;
    ID_7F0A048A = 2131362954;
    ID_7F0A0641 = 2131363393;
    ID_7F0A019C = 2131362204;
    ID_7F0A02E7 = 2131362535;
    ID_7F0A048B = 2131362955;
    ID_7F0A064C = 2131363404;
    ID_7F0A019D = 2131362205;
    ID_7F0A02ED = 2131362541;
    ID_7F0A0494 = 2131362964;
    // ID_7F0A064D, the highest name, works out to 2131361792 + 1613 = 2131363405.
    ID_7F0A064D = 2131363405;
    ID_7F0A019E = 2131362206;
    ID_7F0A02EE = 2131362542;
    ID_7F0A0498 = 2131362968;
    ID_7F0A01AC = 2131362220;
    ID_7F0A02F9 = 2131362553;
    ID_7F0A04C8 = 2131363016;
    ID_7F0A01AF = 2131362223;
    ID_7F0A02FA = 2131362554;
    ID_7F0A04C9 = 2131363017;
    ID_7F0A01B4 = 2131362228;
    ID_7F0A02FB = 2131362555;
    ID_7F0A04CC = 2131363020;
    ID_7F0A01B5 = 2131362229;
    ID_7F0A030A = 2131362570;
    ID_7F0A04F4 = 2131363060;
    ID_7F0A01C4 = 2131362244;
    ID_7F0A030B = 2131362571;
    ID_7F0A050F = 2131363087;
    ID_7F0A01CA = 2131362250;
    // 0x311 is 785, giving 2131362577; ID_7F0A0313 two lines down gets 2131362579, which is two
    // more, as its name is.
    ID_7F0A0311 = 2131362577;
    ID_7F0A0516 = 2131363094;
    ID_7F0A01CB = 2131362251;
    ID_7F0A0313 = 2131362579;
    ID_7F0A0517 = 2131363095;
    ID_7F0A01CF = 2131362255;
    ID_7F0A0343 = 2131362627;
    ID_7F0A051A = 2131363098;
    ID_7F0A0052 = 2131361874;
    ID_7F0A01D1 = 2131362257;
    ID_7F0A0345 = 2131362629;
    ID_7F0A051F = 2131363103;
    // 0x80 is 128, giving 2131361920 for ID_7F0A0080.
    ID_7F0A0080 = 2131361920;
    ID_7F0A01DA = 2131362266;
    ID_7F0A034C = 2131362636;
    ID_7F0A0520 = 2131363104;
    ID_7F0A0084 = 2131361924;
    ID_7F0A01DB = 2131362267;
    ID_7F0A0357 = 2131362647;
    ID_7F0A0521 = 2131363105;
    ID_7F0A0085 = 2131361925;
    ID_7F0A01F6 = 2131362294;
    ID_7F0A0388 = 2131362696;
    ID_7F0A0522 = 2131363106;
    ID_7F0A0086 = 2131361926;
    ID_7F0A01F7 = 2131362295;
    ID_7F0A039D = 2131362717;
    ID_7F0A0524 = 2131363108;
    ID_7F0A009A = 2131361946;
    ID_7F0A01FD = 2131362301;
    ID_7F0A039E = 2131362718;
    ID_7F0A0527 = 2131363111;
    ID_7F0A00A0 = 2131361952;
    ID_7F0A01FF = 2131362303;
    ID_7F0A03A1 = 2131362721;
    ID_7F0A0528 = 2131363112;
    ID_7F0A00A1 = 2131361953;
    // 0x201 is 513, so 2131361792 + 513 = 2131362305.
    ID_7F0A0201 = 2131362305;
    ID_7F0A03A3 = 2131362723;
    ID_7F0A054C = 2131363148;
    ID_7F0A00A4 = 2131361956;
    ID_7F0A0204 = 2131362308;
    ID_7F0A03AE = 2131362734;
    ID_7F0A054D = 2131363149;
    ID_7F0A00AA = 2131361962;
    ID_7F0A0205 = 2131362309;
    ID_7F0A03AF = 2131362735;
    ID_7F0A0552 = 2131363154;
    ID_7F0A00AB = 2131361963;
    ID_7F0A0209 = 2131362313;
    ID_7F0A03D6 = 2131362774;
    ID_7F0A055A = 2131363162;
    ID_7F0A00AF = 2131361967;
    ID_7F0A020A = 2131362314;
    ID_7F0A03D8 = 2131362776;
    ID_7F0A056D = 2131363181;
    ID_7F0A00B2 = 2131361970;
    ID_7F0A0213 = 2131362323;
    ID_7F0A03DB = 2131362779;
    ID_7F0A056E = 2131363182;
    ID_7F0A00B4 = 2131361972;
    ID_7F0A0221 = 2131362337;
    ID_7F0A03DC = 2131362780;
    ID_7F0A0570 = 2131363184;
    ID_7F0A00C7 = 2131361991;
    ID_7F0A023F = 2131362367;
    ID_7F0A03F7 = 2131362807;
    ID_7F0A0571 = 2131363185;
    ID_7F0A00DA = 2131362010;
    ID_7F0A0241 = 2131362369;
    ID_7F0A03F9 = 2131362809;
    ID_7F0A0572 = 2131363186;
    ID_7F0A00E0 = 2131362016;
    ID_7F0A0249 = 2131362377;
    ID_7F0A03FB = 2131362811;
    ID_7F0A0573 = 2131363187;
    ID_7F0A00E1 = 2131362017;
    ID_7F0A024A = 2131362378;
    ID_7F0A03FF = 2131362815;
    // 0x5AA is 1450, so ID_7F0A05AA takes 2131363242; comparing any of these decimal values with
    // its name needs this hexadecimal conversion.
    ID_7F0A05AA = 2131363242;
    ID_7F0A00E2 = 2131362018;
    ID_7F0A024D = 2131362381;
    ID_7F0A040A = 2131362826;
    ID_7F0A05AD = 2131363245;
    ID_7F0A00E3 = 2131362019;
    ID_7F0A0251 = 2131362385;
    ID_7F0A040C = 2131362828;
    ID_7F0A05B5 = 2131363253;
    ID_7F0A00E4 = 2131362020;
    ID_7F0A025D = 2131362397;
    ID_7F0A040E = 2131362830;
    ID_7F0A05B6 = 2131363254;
    ID_7F0A00F2 = 2131362034;
    ID_7F0A025E = 2131362398;
    ID_7F0A040F = 2131362831;
    ID_7F0A05B9 = 2131363257;
    ID_7F0A00FB = 2131362043;
    ID_7F0A026B = 2131362411;
    ID_7F0A0410 = 2131362832;
    ID_7F0A05C9 = 2131363273;
    ID_7F0A00FC = 2131362044;
    ID_7F0A026C = 2131362412;
    ID_7F0A0419 = 2131362841;
    ID_7F0A05CA = 2131363274;
    ID_7F0A010F = 2131362063;
    ID_7F0A0273 = 2131362419;
    ID_7F0A0424 = 2131362852;
    ID_7F0A05CD = 2131363277;
    ID_7F0A011A = 2131362074;
    ID_7F0A0274 = 2131362420;
    ID_7F0A0425 = 2131362853;
    // In the last assignment, 0x5CE is 1486, so 2131361792 + 1486 = 2131363278. Once this line
    // runs, every blank final in the class holds its value.
    ID_7F0A05CE = 2131363278;
  }
}
