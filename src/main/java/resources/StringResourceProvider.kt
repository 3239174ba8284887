package resources

import android.content.res.Resources
import androidx.annotation.StringRes
import javax.inject.Inject

/**
 * Reads strings from the app's resources, so that classes without a Context can build texts.
 */
class StringResourceProvider @Inject constructor(private val resources: Resources) {

    /**
     * With format arguments the string is formatted with them; without, it is returned as stored.
     */
    fun getString(@StringRes id: Int, vararg formatArgs: Any?): String =
        if (formatArgs.isEmpty()) resources.getString(id) else resources.getString(id, *formatArgs)

    /**
     * Same as [getString].
     */
    fun getFormattedString(@StringRes id: Int, vararg formatArgs: Any?): String = getString(id, *formatArgs)
}
