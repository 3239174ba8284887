/*
 * Pairs a value with an id and a selection flag; text is value.toString(), taken once.
 */
package app.selection

import com.dravono.apps.core.ui.base.HasId
import java.io.Serializable

data class SelectableValue<T>(override val id: String, val value: T, override var isSelected: Boolean) :
    SelectableAdapter.SelectableItem, Serializable, HasId {
    val text = value.toString()
}
