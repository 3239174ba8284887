package com.dravono.apps.feature.scan.card.edit

import app.model2.OCRContact
import com.dravono.apps.core.ui.base.ViewState

/**
 * The contact read from the card (or saved from the form) and where the screen is.
 */
data class OcrState(
    val isLoading: Boolean = false,
    private val contact: OCRContact? = null,
    val isContactCreated: Boolean = false,
    override val errorMessage: String? = null
) : ViewState {
    fun contact(): OCRContact? = contact
}
