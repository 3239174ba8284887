package app.imagepicker

/** This HTML text as plain text (tags dropped, entities decoded). */
fun String.toPlainText(): String = fromHtml().toString()
