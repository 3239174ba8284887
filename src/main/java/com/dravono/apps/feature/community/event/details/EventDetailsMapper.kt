/*
 * Turns an event query result into the ordered content items of the event details screen, together
 * with the coloring they were built with. mapEventDetails is the entry point: it first settles the
 * coloring, then maps each configured view into a tile through toEventViewItem, and picks the
 * banner video. It also gathers sponsors through toSponsorItem and adds hashtag, location and info
 * items. buildAppColoring also stores the adjusted coloring in the coloring manager, so mapping an
 * event changes shared coloring state.
 */
package com.dravono.apps.feature.community.event.details

import android.graphics.Color

import com.dravono.apps.android.coreapi.EventQuery
import com.dravono.apps.android.coreapi.fragment.ProductCategory
import com.dravono.apps.android.coreapi.type.Core_BadgeTypeEnum
import com.dravono.apps.android.coreapi.type.Core_EventPlanningListViewDisplayMode
import com.dravono.apps.android.coreapi.type.Core_EventViewsLayout
import com.dravono.apps.android.coreapi.type.Core_RedirectUrlOpenAsEnum
import com.dravono.apps.android.coreapi.type.Core_SponsorModeEnum
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig
import com.dravono.apps.core.ui.adapter.vh.VideoStream
import com.dravono.apps.core.ui.model.PlayerType

import app.coloring.AppColoring
import app.coloring.ColoringManager

import app.event.model.EventContext

import app.imagepicker.AddressFormatter
import colors.parseColorOrNull

import items.BadgeItem
import items.BannerItem
import items.ChatroomItem
import items.ContentItem
import items.EventInfoItem
import items.EventViewItem
import items.ExhibitorsItem
import items.HashtagItem
import items.LocationItem
import items.MyVisitsItem
import items.PeopleListItem
import items.ProgramItem
import items.ProductsItem
import items.SponsorCategoryItem
import items.SponsorItem
import items.SponsorsItem
import items.UrlItem

import app.logging.ErrorLogger
import util.nullIfEmpty

import network.toDate

class EventDetailsMapper constructor(
	private val preferencesManager: PreferencesManager,
	private val appColoringManager: ColoringManager,
	private val mapsEventViewCreator: EventMapsMapper,
) {

	/**
	 * Returns null when any of the three configured colors fails Color.parseColor, since
	 * runCatching turns the thrown exception into a failure; the manager is then left untouched.
	 */
	private fun buildAppColoring(data: EventQuery.Data): AppColoring? {
		return data.core_event.configuration.runCatching {
			val appColoring = AppColoring(
				Color.parseColor(primaryColor),
				Color.parseColor(buttonsColor),
				Color.parseColor(textColor)
			)
			// The coloring is adjusted before it is stored, so later readers of the manager see
			// the same values that this mapper returns.
			val adjustedColoring = appColoringManager.adjustColoring(appColoring)
			appColoringManager.setColoring(adjustedColoring)
			adjustedColoring
		}.getOrNull()
	}

	/**
	 * Returns null when the view has no eventView fragment or none of the type fragments below is
	 * present. The first non-null fragment in the elvis chain decides the item type, so a view
	 * carrying both badge and chatroom data becomes a badge.
	 */
	private fun EventQuery.View.toEventViewItem(
		appColoring: AppColoring,
		displayMode: DisplayMode,
	): EventViewItem? {
		val eventView = fragments.eventView ?: return null
		// The incoming coloring is already adjusted by mapEventDetails; it is adjusted once more
		// here.
		val adjustedColoring = appColoringManager.adjustColoring(appColoring)
		// A view's own color wins when it parses; a null or unparseable color falls back to the
		// coloring's primary color. Only list mode passes the result through adjustColor.
		val primaryColor =
			if (displayMode == DisplayMode.LIST)
				appColoringManager.adjustColor(
					eventView.color?.let { it.parseColorOrNull() ?: adjustedColoring.primaryColor }
						?: adjustedColoring.primaryColor
				)
			else
				eventView.color?.let { it.parseColorOrNull() ?: adjustedColoring.primaryColor }
					?: adjustedColoring.primaryColor

		val name = eventView.name ?: ""
		// Lists show the small icon, grids the background image.
		val imageUrl =
			if (displayMode == DisplayMode.LIST) eventView.iconUrl else eventView.backgroundImageUrl

		return fragments.badgeEventView?.run {
			// File badges open as a URL item with its last flag set to true, unlike redirects
			// whose flag depends on the new-tab setting.
			if (badgeType == Core_BadgeTypeEnum.FILE) {
				UrlItem(eventView.id, name, primaryColor, imageUrl, badgeUrl.orEmpty(), true)
			} else {
				BadgeItem(eventView.id, name, primaryColor, imageUrl, badgeUrl.orEmpty())
			}
		} ?: fragments.chatroomEventView?.run {
			// Only the first channel is used; with no channels the item gets null.
			ChatroomItem(eventView.id, channels.firstOrNull(), name, primaryColor, imageUrl)
		} ?: fragments.bravanoEventView?.run {
			ExhibitorsItem(eventView.id, name, primaryColor, imageUrl)
		} ?: fragments.mapsEventView?.run {
			mapsEventViewCreator.createMapsInfo(this, eventView.id, name, primaryColor, imageUrl)
		} ?: fragments.myVisitEventView?.run {
			// Tabs that MyVisitTabType.fromTab cannot map are dropped rather than failing the
			// view.
			MyVisitsItem(eventView.id, name, primaryColor, imageUrl, MyVisitsConfig(this.tabs.mapNotNull { MyVisitTabType.fromTab(it) }))
		} ?: fragments.peopleListEventView?.run {
			PeopleListItem(eventView.id, name, primaryColor, imageUrl)
		} ?: fragments.programEventView?.run {
			ProgramItem(eventView.id, name, primaryColor, imageUrl, this.displayMode == Core_EventPlanningListViewDisplayMode.LIVE)
		} ?: fragments.redirectEventView?.run {
			UrlItem(eventView.id, name, primaryColor, imageUrl, redirectUrl.orEmpty(), redirectUrlOpenAs == Core_RedirectUrlOpenAsEnum.NEW_TAB)
		} ?: fragments.productsEventView?.run {
			// A category counts only when the union resolves to a core product category; the
			// boolean tells the item whether one exists.
			val category: ProductCategory? = this.category.asCore_ProductCategory?.fragments?.productCategory
			ProductsItem(eventView.id, name, primaryColor, imageUrl, category != null, category?.id)
		}
	}

	/**
	 * Prefers the exhibitor sponsor over the URL sponsor. A sponsor without an id is logged and
	 * dropped, so callers get null for both missing and id-less sponsors.
	 */
	private fun toSponsorItem(it: EventQuery.Sponsor, eventId: String?): SponsorItem? {
		val sponsor = it.fragments.exhibitorSponsor?.fragments?.sponsor ?: it.fragments.urlSponsor?.fragments?.sponsor
		return if (sponsor != null) {
			if (sponsor.id == null) {
				ErrorLogger.logError("Sponsor with the id==null! $sponsor")
				return null
			}
			SponsorItem(
				id = sponsor.id ?: return null,
				name = sponsor.name,
				eventId = eventId,
				sponsorKey = it.fragments.exhibitorSponsor?.redirect?.resourceId,
				logoUrl = sponsor.logoUrl,
				url = it.fragments.urlSponsor?.externalUrl,
				isFullWidth = sponsor.mode == Core_SponsorModeEnum.FULL_WIDTH,
			)
		} else {
			null
		}
	}

	fun mapEventDetails(data: EventContext): Pair<List<ContentItem>, AppColoring> {
		val event = data.data.core_event
		val displayMode =
			if (event.contents.viewsLayout == Core_EventViewsLayout.GRID) DisplayMode.GRID else DisplayMode.LIST
		val adjustedColoring = buildAppColoring(data.data) ?: appColoringManager.getDefaultColoring()
		val views = event.contents.views.mapNotNull { it.toEventViewItem(adjustedColoring, displayMode) }
		var videoStream: VideoStream?
		val banner = event.banner
		// Later video kinds take precedence: iframe over YouTube over Vimeo
		videoStream = banner?.embeddedVideo?.fragments?.embeddedVideoUnion?.asCore_VimeoEmbeddedVideo?.let {
			// The app's configured web domain overrides each player's default base URL.
			val domain = preferencesManager.appConfig?.appWebDomain ?: PlayerType.VIMEO.defaultBaseUrl()
			VideoStream(it.videoId, null, null, PlayerType.VIMEO, domain)
		}
		banner?.embeddedVideo?.fragments?.embeddedVideoUnion?.asCore_YoutubeEmbeddedVideo?.let {
			val domain = preferencesManager.appConfig?.appWebDomain ?: PlayerType.YOUTUBE.defaultBaseUrl()
			videoStream = VideoStream(it.videoId, null, null, PlayerType.YOUTUBE, domain)
		}
		banner?.embeddedVideo?.fragments?.embeddedVideoUnion?.asCore_IframeEmbeddedVideo?.let {
			val domain = preferencesManager.appConfig?.appWebDomain ?: PlayerType.IFRAME.defaultBaseUrl()
			videoStream = VideoStream(it.iframeSource, null, null, PlayerType.IFRAME, domain)
		}
		val banners = BannerItem(event.bannerUrl, views, videoStream)

		// Null categories and categories with a null sponsor list are skipped. A category whose
		// sponsors all map to null is kept with an empty list.
		val sponsorsItem = event.sponsorsByCategory.mapNotNull { category ->
			category?.sponsors?.let { sponsors ->
				sponsors.mapNotNull { item -> item?.let { toSponsorItem(it, event.id) } }
			}?.let { SponsorCategoryItem(category?.name, it) }
		}.nullIfEmpty()?.let { SponsorsItem(it) }

		// The hashtag item starts in a loading state with no tweets.
		val twitterHashtagItem = event.twitterHashtag?.let { HashtagItem(tag = it, isLoading = true, hasError = false, tweets = emptyList()) }

		val location = event.address?.fragments?.address?.let {
			val address = AddressFormatter().format(it)
			// Missing coordinates become 0f, so an address without coordinates still yields a
			// location item at 0, 0.
			val latitude = event.latitude?.toFloat() ?: 0f
			val longitude = event.longitude?.toFloat() ?: 0f
			LocationItem(text = address, longitude = longitude, latitude = latitude)
		}

		// Screen order is banner, sponsors, hashtag, info; listOfNotNull drops absent sponsors or
		// hashtag, while banner and info are always present.
		val values = listOfNotNull(
			banners,
			sponsorsItem,
			twitterHashtagItem,
			EventInfoItem(
				event = data.event,
				start = event.beginsAt.toDate(),
				end = event.endsAt.toDate(),
				link = location,
				description = event.htmlDescription
			)
		)
		// The returned coloring is the manager's default when the event colors could not be
		// parsed.
		return Pair(values, adjustedColoring)
	}
}
