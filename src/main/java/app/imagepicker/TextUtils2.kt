/*
 * Styles a text while leaving the padding around it unstyled.
 */
package app.imagepicker

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes

object TextUtils2 {
    /**
     * [text] in the text appearance [style] and [color], with [padding] on both sides.
     */
    fun decorate(text: String, context: Context, @StyleRes style: Int, @ColorInt color: Int, padding: String): CharSequence =
        SpannableString("$padding$text$padding").apply {
            // Both spans cover only the text. With padding " " and text "New", the string is " New
            // " and the spans run from 1 to 4, so the spaces keep the surrounding style.
            setSpan(TextAppearanceSpan(context, style), padding.length, padding.length + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(color), padding.length, padding.length + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
}
