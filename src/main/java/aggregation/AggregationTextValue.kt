/*
 * Holds an identifier together with a piece of text.
 */
package aggregation

data class AggregationTextValue(
        override val id: String,
        val text: String
): AggregationValue()
