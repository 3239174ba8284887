/*
 * Holds an identifier together with a zoned date and time.
 */
package aggregation

import org.threeten.bp.ZonedDateTime as DateTime

/**
 * Equality and hashing include both id and date.
 */
data class AggregationDateValue(
        override val id: String,
        val date: DateTime
): AggregationValue()
