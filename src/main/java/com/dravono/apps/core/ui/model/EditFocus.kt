package com.dravono.apps.core.ui.model

/**
 * Which part of the rating, tags and note editor takes the focus when it opens.
 */
enum class EditFocus {
    NO_FOCUS,
    TEXT,
    TAGS,
}
