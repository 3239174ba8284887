/*
 * Marks a type that exposes a string id.
 */
package com.dravono.apps.core.ui.base

interface HasId {

    val id: String
}
