/*
 * A text string with an id, identifiable through HasId.
 */
package customfield

import com.dravono.apps.core.ui.base.HasId
import java.io.Serializable

data class TextValue(override val id: String, val text: String) : HasId, Serializable
