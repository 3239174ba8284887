/*
 * Registers fragment-result listeners for a bottom sheet's hide, show and select actions, using
 * request keys that RequestKeys derives from one prefix. Each result bundle must carry a
 * Parcelable under "identifier", which is handed back to the matching callback. Show and hide
 * listeners are registered only when their callbacks are non-null, while the select listener is
 * always registered.
 */
package com.dravono.apps.core.ui.base.bottomsheet

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener

object FieldViewHolder {

    private fun <T : Parcelable> Bundle.extractIdentifier(): T {
        // requireNotNull throws IllegalArgumentException when the bundle has no "identifier"
        // entry, so every sender must include it.
        return requireNotNull(getParcelable<T>("identifier"))
    }

    fun <T : Parcelable> listenForResults(
        fragment: Fragment,
        requestKeyPrefix: String,
        onDialogVisible: ((T) -> Unit)?,
        onDialogHide: ((T) -> Unit)?,
        onItemSelected: (T, Int) -> Unit
    ) {
        val requestKeys = RequestKeys(requestKeyPrefix)

        // Each listener replaces any earlier one on the same key, so calling this twice with one
        // prefix keeps only the later callbacks.
        if (onDialogHide != null) {
            fragment.setFragmentResultListener(
                requestKeys.hideActionKey
            ) { _, bundle ->
                onDialogHide(bundle.extractIdentifier<T>())
            }
        }

        if (onDialogVisible != null) {
            fragment.setFragmentResultListener(
                requestKeys.showActionKey
            ) { _, bundle ->
                onDialogVisible(bundle.extractIdentifier<T>())
            }
        }

        // Bundle.getInt returns 0 when "menuId" is missing, so a select result without it reaches
        // onItemSelected with id 0.
        fragment.setFragmentResultListener(
            requestKeys.selectActionKey
        ) { _, bundle ->
            onItemSelected(
                bundle.extractIdentifier<T>(),
                bundle.getInt("menuId")
            )
        }
    }
}
