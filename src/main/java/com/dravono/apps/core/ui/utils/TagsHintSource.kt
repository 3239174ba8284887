package com.dravono.apps.core.ui.utils

/**
 * Where the tag suggestions of a tags field come from.
 */
enum class TagsHintSource {
    USER_TAGS
}
