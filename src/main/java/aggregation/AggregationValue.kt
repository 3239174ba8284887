/*
 * Common serializable base for aggregation values with an identifier.
 */
package aggregation

import java.io.Serializable

/**
 * Sealed, so the only subclasses are those declared in this package.
 */
sealed class AggregationValue(): Serializable {
    abstract val id: String
}
