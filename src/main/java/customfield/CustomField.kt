package customfield

import com.dravono.apps.core.ui.base.HasId
import java.io.Serializable

/**
 * Sealed: every subclass sits in this package and module, so `when` can be exhaustive.
 */
sealed class CustomField : Serializable, HasId {

    abstract val title: String

    open val isFullWidth: Boolean = false

    abstract val hasValue: Boolean
    abstract val isEditable: Boolean

    /**
     * The API hands other people only the fields they may see.
     */
    val isPublic: Boolean
        get() = true
}
