/*
 * Exposes an optional toolbar, which BaseStateFragment recolors whenever the coloring changes.
 */
package com.dravono.apps.core.ui.base

import androidx.appcompat.widget.Toolbar

interface HasToolbar {

    val toolbar: Toolbar?

}
