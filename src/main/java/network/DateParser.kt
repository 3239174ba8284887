package network

import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Apollo adapter for DateTime scalars, which the API sends as ISO-8601 text with an offset
 * (format: ISO8601). Values are decoded to ZonedDateTime and encoded back to ISO-8601 text.
 */
class DateParser : CustomTypeAdapter<ZonedDateTime> {
    override fun decode(value: CustomTypeValue<*>): ZonedDateTime =
        value.value.toString().toDate()

    override fun encode(value: ZonedDateTime): CustomTypeValue<*> =
        CustomTypeValue.GraphQLString(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value))
}

/**
 * Parses an ISO-8601 date-time with an offset or zone, such as "2021-03-04T10:15:30.000Z", the
 * form DateTime fields arrive in. Text without an offset throws DateTimeParseException.
 */
fun String.toDate(): ZonedDateTime = ZonedDateTime.parse(this, DateTimeFormatter.ISO_DATE_TIME)
