package ng

import android.content.Context
import android.graphics.Typeface
import fonts.FontLoader

object TypefaceUtils {
    /** The font resource of that name; the default typeface when there is none. */
    @JvmStatic
    fun getTypeFace(context: Context, fontName: String): Typeface {
        val id = context.resources.getIdentifier(fontName, "font", context.packageName)
        return if (id == 0) Typeface.DEFAULT else FontLoader.loadFont(context, id)
    }
}
