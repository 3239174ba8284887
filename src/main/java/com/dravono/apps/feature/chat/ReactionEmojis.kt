/*
 * Maps reaction names to emoji strings in both directions; either lookup returns null when nothing
 * matches.
 */
package com.dravono.apps.feature.chat

object ReactionEmojis {

    private val emojiByName = mapOf(
        "+1" to "\uD83D\uDC4D",
        "-1" to "\uD83D\uDC4E",
        "clap" to "\uD83D\uDC4F",
        "green_heart" to "\uD83D\uDC9A"
    )

    fun getEmoji(name: String): String? {
        return emojiByName[name]
    }

    /**
     * Scans the entries linearly and returns the name of the first entry whose value equals the
     * emoji.
     */
    fun getNameForEmoji(emoji: String): String? {
        return emojiByName.entries.firstOrNull { emoji == it.value }?.key
    }
}
