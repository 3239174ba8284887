/*
 * An empty aggregation value, as a single shared instance.
 */
package aggregation

object AggregationEmptyValue: AggregationValue() {
    override val id: String = ""

    /**
     * Deserialization returns the shared object, so no second instance appears.
     */
    private fun readResolve(): Any = AggregationEmptyValue
}
