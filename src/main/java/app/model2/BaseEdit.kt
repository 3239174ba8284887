/*
 * Sealed Serializable root for edit models. Subclasses must be in this package and module.
 */
package app.model2

import java.io.Serializable

sealed class BaseEdit : Serializable
