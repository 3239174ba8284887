/*
 * Sends the sheet's hide, show and select events as fragment results under keys from RequestKeys,
 * and each bundle carries the identifier under "identifier".
 */
package com.dravono.apps.core.ui.base.bottomsheet

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

class MenuResultSender<in T : Parcelable>(private val keyGenerator: RequestKeys, private val identifier: T) {

    fun sendHide(fragment: Fragment) {
        fragment.setFragmentResult(keyGenerator.hideActionKey, createArguments())
    }

    fun sendShow(fragment: Fragment) {
        fragment.setFragmentResult(keyGenerator.showActionKey, createArguments())
    }

    fun sendSelect(fragment: Fragment, @IdRes menuId: Int) {
        // A select result also carries the tapped item's id under "menuId" in the same fresh
        // bundle.
        fragment.setFragmentResult(keyGenerator.selectActionKey, createArguments().apply { putInt("menuId", menuId) })
    }

    private fun createArguments(): Bundle = Bundle().apply { putParcelable("identifier", identifier) }
}
