/*
 * Converts enums, string lists, tab-type lists and zoned date-times to strings and back for
 * database storage. Enums are stored by name, lists as Gson JSON and dates in ISO zoned format.
 * Null maps to null in both directions.
 */
package app.data.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dravono.apps.core.data.db.room.model.event.EventType
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import api.ApiContactType
import app.presence.PresenceStatus
import entities.Role
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

object RoomTypeConverters {
    /**
     * The same formatter writes and parses, so stored values round-trip with their zone.
     */
    private val dateFormatter = DateTimeFormatter.ISO_ZONED_DATE_TIME
    private val gson = Gson()

    @JvmStatic
    fun trackToString(track: ApiContactType?): String? = track?.name

    @JvmStatic
    fun tabTypesToJson(list: List<MyVisitTabType>?): String? = list?.let { gson.toJson(it) }

    @JvmStatic
    fun eventTypeToString(type: EventType?): String? = type?.name

    @JvmStatic
    fun levelToString(level: PresenceStatus?): String? = level?.name

    @JvmStatic
    fun roleToString(role: Role?): String? = role?.name

    @JvmStatic
    fun stringListToJson(list: List<String>?): String? = list?.let { gson.toJson(it) }

    @JvmStatic
    fun dateTimeToString(dateTime: ZonedDateTime?): String? = dateTime?.format(dateFormatter)

    @JvmStatic
    fun stringToTrack(s: String?): ApiContactType? {
        if (s == null) return null
        // Unknown names decode to null instead of throwing.
        return runCatching { ApiContactType.valueOf(s) }.getOrNull()
    }

    @JvmStatic
    fun stringToTabTypes(s: String?): List<MyVisitTabType>? = s?.let {
        // The anonymous TypeToken keeps the element type, so Gson builds a List of MyVisitTabType
        // rather than raw values.
        gson.fromJson(it, object : TypeToken<List<MyVisitTabType>>() {}.type)
    }

    @JvmStatic
    fun stringToEventType(s: String?): EventType? {
        if (s == null) return null
        // Unknown names fall back to a fixed EventType constant
        return runCatching { EventType.valueOf(s) }.getOrElse { EventType.values().first() }
    }

    @JvmStatic
    fun stringToLevel(s: String?): PresenceStatus? {
        if (s == null) return null
        return runCatching { PresenceStatus.valueOf(s) }.getOrNull()
    }

    @JvmStatic
    fun stringToRole(s: String?): Role? {
        if (s == null) return null
        return runCatching { Role.valueOf(s) }.getOrNull()
    }

    @JvmStatic
    fun stringToStringList(s: String?): List<String>? = s?.let {
        gson.fromJson(it, object : TypeToken<List<String>>() {}.type)
    }

    /**
     * Parsing throws on text that is not in ISO zoned format; unlike the enum decoders, it has no
     * fallback.
     */
    @JvmStatic
    fun stringToDateTime(s: String?): ZonedDateTime? = s?.let { dateFormatter.parse(it, ZonedDateTime::from) }
}
