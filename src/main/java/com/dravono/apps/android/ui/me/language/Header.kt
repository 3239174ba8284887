/*
 * A language-list section title with optional info text for its popup.
 */
package com.dravono.apps.android.ui.me.language

import header.HeaderContent

data class Header(
    override val text: String,
    val info: String?
) : LanguageListItem(), HeaderContent
