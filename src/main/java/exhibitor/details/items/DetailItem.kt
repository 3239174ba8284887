/*
 * Sealed root of detail rows; each subtype's id is its class name, shared by all instances.
 */
package exhibitor.details.items

import com.dravono.apps.core.ui.base.HasId

sealed class DetailItem : HasId {
    override val id: String get() = javaClass.name
}
