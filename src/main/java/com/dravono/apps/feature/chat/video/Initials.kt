/*
 * Joins the first characters of the first two non-empty space-separated words, so "Ann Lee Kim"
 * gives "AL".
 */
package com.dravono.apps.feature.chat.video

fun String.getInitials(): String {
    return buildInitials()
}

private fun String.buildInitials(): String {
    return split(" ")
        .mapNotNull { it.firstOrNull() }
        .take(2)
        .joinToString("")
}
