/*
 * The event page's rows form a sealed EventSection hierarchy, so code that renders them can handle
 * every row type in a when. The banner and custom-link rows carry ButtonItem lists. Each
 * ButtonItem variant adds only what its own kind needs, such as a url, a venue id or a category,
 * and key gives the value used to look an item up. Advertisements form a separate sealed type that
 * is Serializable.
 */
package model

import com.dravono.apps.core.data.db.room.model.event.Event
import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig
import com.dravono.apps.core.data.model.twitter.Tweet
import com.dravono.apps.core.ui.adapter.vh.VideoStream
import bravano.Exhibitor
import org.threeten.bp.ZonedDateTime
import java.io.Serializable

/**
 * Rows of the event page: the banner with the event's views, sponsors, tweets and the event info.
 */
sealed class EventSection

/**
 * Carries no data, so a single object serves every loading row.
 */
object LoadingSection : EventSection()

/**
 * The video is nullable, so a banner without a stream still has its image and buttons.
 */
data class EventSectionItem(val imageUrl: String?, val items: List<ButtonItem>, val video: VideoStream?) : EventSection()

data class SponsorsItem(val sections: List<SponsorSection>) : EventSection()

data class SponsorSection(val title: String?, val sponsors: List<Sponsor>) {
    /**
     * True when at least one sponsor is full width; a section with no sponsors gives false.
     */
    val isFullWidth: Boolean get() = sponsors.any { it.isFullWidth }
}

data class Sponsor(
    val id: String,
    val name: String?,
    val eventId: String?,
    val sponsorKey: String?,
    val logoUrl: String?,
    val url: String?,
    val isFullWidth: Boolean,
)

/**
 * The tag, the loading and error flags and the tweets travel together, so one row value covers
 * every state of the feed.
 */
data class TweetsItem(val tag: String, val isLoading: Boolean, val hasError: Boolean, val tweets: List<Tweet>) : EventSection()

data class Location(val text: String, val latitude: Float, val longitude: Float)

data class EventInfoItem(
    val event: Event,
    val start: ZonedDateTime,
    val end: ZonedDateTime?,
    val link: Location?,
    val description: String?,
) : EventSection()

/** The event's custom links, looked up by key when a deep link names one. */
data class CustomField(val options: List<ButtonItem>) : EventSection()

/** One of the event's views: a tile (list layout) or a button (grid layout). */
sealed class ButtonItem {
    /**
     * Also used as the default key, which Products overrides.
     */
    abstract val id: String
    abstract val title: String
    abstract val color: Int
    abstract val iconUrl: String?
    open val key: String get() = id
}

data class Badge(override val id: String, override val title: String, override val color: Int, override val iconUrl: String?,
                 val badgeId: String) : ButtonItem()

data class Website(override val id: String, override val title: String, override val color: Int, override val iconUrl: String?,
                   val url: String, val external: Boolean) : ButtonItem()

data class Venue(override val id: String, override val title: String, override val color: Int, override val iconUrl: String?,
                 val apiKey: String, val venueId: String) : ButtonItem()

data class Person(override val id: String, override val title: String, override val color: Int, override val iconUrl: String?) : ButtonItem()

data class Session(override val id: String, override val title: String, override val color: Int, override val iconUrl: String?,
                   val isLive: Boolean) : ButtonItem()

data class Schedule(override val id: String, override val title: String, override val color: Int, override val iconUrl: String?,
                    val date: MyVisitsConfig) : ButtonItem()

data class Bravano(override val id: String, override val title: String, override val color: Int, override val iconUrl: String?) : ButtonItem()

data class Products(override val id: String, override val title: String, override val color: Int, override val iconUrl: String?,
                    val isFiltered: Boolean, val categoryId: String? = null) : ButtonItem() {
    /**
     * A category id takes precedence over id. Products with id "p" and categoryId "c" has key "c";
     * with no category its key is "p".
     */
    override val key: String get() = categoryId ?: id
}

/**
 * Here url comes second, before title, unlike the other items, whose extra fields come last.
 */
data class Page(override val id: String, val url: String?, override val title: String, override val color: Int,
                override val iconUrl: String?) : ButtonItem()

/**
 * Serializable, unlike the other types here; id is the only field that every kind shares.
 */
sealed class Advertisement : Serializable {
    abstract val id: String
}

data class RedirectAdvertisement(override val id: String, val imageUrl: String?, val redirectUrl: String?) : Advertisement()

data class ExhibitorAdvertisement(override val id: String, val exhibitor: Exhibitor, val imageUrl: String?) : Advertisement()
