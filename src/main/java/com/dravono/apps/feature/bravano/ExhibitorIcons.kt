package com.dravono.apps.feature.bravano

import com.dravono.apps.android.gulfood.R

/**
 * Drawable ids of the exhibitor contact rows.
 */
object ExhibitorIcons {
    val ic_phone = R.drawable.ic_phone
    val ic_website = R.drawable.ic_website
    val ic_address = R.drawable.ic_address
}
