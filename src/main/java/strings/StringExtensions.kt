package strings

import utils.CollectionUtils

/**
 * null for a null, empty or blank text; the text otherwise.
 */
fun String?.nullIfBlank(): String? = CollectionUtils.nullIfBlank(this)
