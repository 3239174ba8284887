package app.model2

import com.dravono.apps.core.ui.utils.TagsHintSource

/**
 * A list of tags; source says where suggestions for new tags come from (none when null).
 */
data class TagsEdit(
    val title: String,
    val hint: String?,
    val source: TagsHintSource?,
    val tags: List<String>?,
    val isFocused: Boolean
) : BaseEdit()
