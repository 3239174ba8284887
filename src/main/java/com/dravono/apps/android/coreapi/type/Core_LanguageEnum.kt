/*
 * Maps locale-style codes onto constants. Each raw value is a lowercase language part and an
 * uppercase region joined by an underscore.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_LanguageEnum(override val rawValue: String) : EnumValue {
    /**
     * Raw values differ from constant names, so safeValueOf("ar_AE") returns AR_AE while
     * safeValueOf("AR_AE") returns UNKNOWN__. When sending a language, use rawValue, not name.
     */
    AR_AE(rawValue = "ar_AE"),
    EN_US(rawValue = "en_US"),
    FR_FR(rawValue = "fr_FR"),
    FR_CA(rawValue = "fr_CA"),
    IT_IT(rawValue = "it_IT"),
    PT_BR(rawValue = "pt_BR"),
    ES_ES(rawValue = "es_ES"),
    JA_JP(rawValue = "ja_JP"),
    DE_DE(rawValue = "de_DE"),
    ID_ID(rawValue = "id_ID"),
    NL_NL(rawValue = "nl_NL"),
    ZH_CN(rawValue = "zh_CN"),
    CA_ES(rawValue = "ca_ES"),
    VI_VN(rawValue = "vi_VN"),
    ET_EE(rawValue = "et_EE"),
    KO_KR(rawValue = "ko_KR"),
    PL_PL(rawValue = "pl_PL"),
    TH_TH(rawValue = "th_TH"),
    RU_RU(rawValue = "ru_RU"),
    BG_BG(rawValue = "bg_BG"),
    CS_CZ(rawValue = "cs_CZ"),
    HR_HR(rawValue = "hr_HR"),
    DA_DK(rawValue = "da_DK"),
    EL_GR(rawValue = "el_GR"),
    FI_FI(rawValue = "fi_FI"),
    GA_IE(rawValue = "ga_IE"),
    HU_HU(rawValue = "hu_HU"),
    LT_LT(rawValue = "lt_LT"),
    LV_LV(rawValue = "lv_LV"),
    MT_MT(rawValue = "mt_MT"),
    PT_PT(rawValue = "pt_PT"),
    RO_RO(rawValue = "ro_RO"),
    SK_SK(rawValue = "sk_SK"),
    SL_SI(rawValue = "sl_SI"),
    SV_SE(rawValue = "sv_SE"),
    CY_GB(rawValue = "cy_GB"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__(rawValue = "UNKNOWN__");

    companion object {
        /**
         * Compares case-sensitively against rawValue only, so a code without a region, such as
         * "en", also gives UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): Core_LanguageEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
