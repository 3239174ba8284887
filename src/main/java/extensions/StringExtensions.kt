package extensions

/**
 * This string encoded for a URL query (UTF-8).
 */
fun String.urlEncode(): String = java.net.URLEncoder.encode(this, "UTF-8")

/**
 * A stable 64-bit key for this id (FNV-1a), for adapters that key their items by Long.
 */
fun String.toLongId(): Long {
    var hash = -0x340d631b7bdddcdbL
    for (c in this) {
        hash = (hash xor c.code.toLong()) * 0x100000001b3L
    }
    return hash
}

/**
 * This text with each "%s", in order, replaced by the matching drawable of [icons], sized to the text.
 */
fun String.withIcons(context: android.content.Context, icons: IntArray): CharSequence {
    val text = android.text.SpannableStringBuilder(this)
    val size = (16 * context.resources.displayMetrics.density).toInt()
    var start = text.indexOf("%s")
    for (iconRes in icons) {
        if (start < 0) break
        val icon = androidx.core.content.ContextCompat.getDrawable(context, iconRes)?.mutate() ?: continue
        icon.setBounds(0, 0, size, size)
        text.replace(start, start + 2, " ")
        text.setSpan(android.text.style.ImageSpan(icon), start, start + 1, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        start = text.indexOf("%s", start + 1)
    }
    return text
}

/**
 * This text with the drawable [drawableRes] shown before it, sized to its intrinsic bounds.
 */
fun String.withDrawable(context: android.content.Context, @androidx.annotation.DrawableRes drawableRes: Int): CharSequence {
    val drawable = androidx.core.content.ContextCompat.getDrawable(context, drawableRes) ?: return this
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    return android.text.SpannableString("  $this").apply {
        setSpan(android.text.style.ImageSpan(drawable), 0, 1, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
