/*
 * Builds the Intents, and one Bundle, that open the app's screens. Each method hands its arguments
 * to a static factory on the target activity and returns the result without starting it. The class
 * keeps no state, so calls can come in any order. Several entry points from different interfaces
 * resolve to the same factory. The methods that take view, category or page data also pass along
 * the theme's primary colour, which is read through the private color helper on every call.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.agenda.ui.Program
import app.common2.AppNavigator
import app.config.Config
import bravano.Exhibitor
import app.model2.BaseEdit
import app.model2.User2
import app.resources.ScanNavigator
import utils.CollectionUtils
import app.video.MeetingListRequest
import app.visits.intent.IntentFactory
import com.dravono.apps.android.ui.edit.GenericEditActivity
import com.dravono.apps.android.ui.main.MainActivity
import com.dravono.apps.android.ui.main.SessionExpiredActivity
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig
import com.dravono.apps.core.ui.adapter.product.recycler.Product
import com.dravono.apps.feature.chat.ChatIntentFactory
import com.dravono.apps.feature.chat.chatroom.ChatRoomActivity
import com.dravono.apps.feature.chat.video.VonageVideoActivity
import com.dravono.apps.feature.bravano.ExhibitorFragmentFactory
import com.dravono.apps.feature.bravano.BravanoActivity
import com.dravono.apps.feature.bravano.BravanoNavigator
import com.dravono.apps.feature.items.details.ProductCarouselActivity
import com.dravono.apps.feature.login.LoginNavigator
import com.dravono.apps.feature.login.LoginWebViewActivity
import com.dravono.apps.feature.login.welcome.WelcomeActivity
import com.dravono.apps.feature.meetings.MeetingActivity
import com.dravono.apps.feature.meetings.MeetingIntentFactory
import com.dravono.apps.feature.myvisits.MyVisitsActivity
import com.dravono.apps.feature.myvisits.MyVisitsIntents
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.dravono.apps.feature.people.PeopleNavigation
import com.dravono.apps.feature.sessions.details.ProgramCarouselActivity
import com.dravono.apps.legacy.phone.SignupOnboardingActivity
import com.dravono.apps.maps.MapIndoorsActivity
import com.dravono.apps.maps.MapIntentFactory
import android.os.Bundle
import app.imagepicker.ViewUtils
import com.dravono.apps.android.ui.conversation.list.ConversationsActivity
import com.dravono.apps.feature.items.list.ProductsActivity
import com.dravono.apps.feature.people.list.PeopleListActivity
import com.dravono.apps.feature.sessions.list.ProgramListActivity

/**
 * A single stateless instance can serve as every one of these ten navigator interfaces, so each
 * feature module sees only its own contract while all of them route here.
 */
class AppIntentFactory : AppNavigator, ChatIntentFactory, LoginNavigator, ScanNavigator, PeopleNavigation, MyVisitsIntents, IntentFactory, BravanoNavigator, MeetingIntentFactory, MapIntentFactory {

    /**
     * MainActivity receives the Uri directly and decides what to show from it.
     */
    override fun mainActivityForUri(context: Context, uri: Uri): Intent = MainActivity.createViewIntent(context, uri)

    /**
     * This uses the same factory as peopleCarouselForUser but passes no title.
     */
    override fun createContactIntent(context: Context, profile: User2): Intent = PeopleCarouselActivity.createIntentForUser(context, profile)

    override fun peopleCarouselForUser(context: Context, user: User2, title: String?): Intent = PeopleCarouselActivity.createIntentForUser(context, user, title)

    override fun createMainIntent(context: Context): Intent = MainActivity.createIntent(context)

    /**
     * Only a user id is forwarded here, not a User2, so this uses the id-based carousel factory
     * instead of createIntentForUser.
     */
    override fun createRoomIntent(context: Context, userId: String): Intent = PeopleCarouselActivity.createIntent(context, userId)
    /**
     * The login web view receives the whole Config plus the caller's dark-mode flag, so it can
     * match the current theme.
     */
    override fun createDetailIntent(context: Context, config: Config, url: String?, isDarkModeOn: Boolean): Intent =
            LoginWebViewActivity.createIntent(context, config, url, isDarkModeOn)

    /**
     * This opens a carousel for one Program object; createGroupIntent and createSessionListIntent
     * use the list-based factory instead.
     */
    override fun createSessionIntent(context: Context, program: Program): Intent =
            ProgramCarouselActivity.createForProgram(context, program)

    override fun createExhibitorIntent(context: Context, user: User2, interactionId: String?): Intent =
            PeopleCarouselActivity.createIntentForUser(context, user, interactionId)

    override fun createProfileIntent(context: Context): Intent = WelcomeActivity.createIntent(context)

    override fun getCurrentEventId(): String = "data"


    /**
     * newVisitsIntent forwards to the same factory with identical arguments, so both interface
     * methods build the same Intent.
     */
    override fun createVisitsActivityIntent(
        context: Context,
        eventId: String,
        eventName: String,
        tabs: MyVisitsConfig,
        defaultTab: MyVisitTabType,
        mailSendingStatus: Int,
    ): Intent = MyVisitsActivity.newIntent(context, eventId, eventName, tabs, defaultTab, mailSendingStatus)

    /**
     * The whole list is passed together with cur. createSessionListIntent uses this exact call, so
     * a list of three programs with cur 1 produces the same Intent from either method.
     */
    override fun createGroupIntent(context: Context, allProgram: List<Program>, cur: Int): Intent =
            ProgramCarouselActivity.createForCarousel(context, allProgram, cur)

    /**
     * The full exhibitor list goes into the Intent together with the index, not just the selected
     * entry.
     */
    override fun createExhibitorListIntent(context: Context, bravano: List<Exhibitor>, index: Int): Intent =
            BravanoActivity.createListIntent(context, bravano, index)

    override fun createSessionListIntent(context: Context, program: List<Program>, cur: Int): Intent =
            ProgramCarouselActivity.createForCarousel(context, program, cur)

    /**
     * This is the multi-user form of the people carousel, with cur and an optional title.
     */
    override fun createVisitListIntent(context: Context, users: List<User2>, cur: Int, title: String?): Intent =
            PeopleCarouselActivity.createIntentForUsers(context, users, cur, title)

    /**
     * The meeting screen is addressed by the event id and meeting id pair, not by an object.
     */
    override fun createMyVisitsIntent(context: Context, eventId: String, meetingId: String): Intent =
            MeetingActivity.createIntent(context, eventId, meetingId)

    override fun createEditIntent(context: Context, title: String, editables: List<BaseEdit>): Intent = GenericEditActivity.newIntent(context, title, editables)

    /**
     * The fragment is built first from eventId and ids. Then index is folded into its arguments
     * Bundle, and only after that is cur passed on to the Intent. The two numbers therefore end up
     * in different places.
     */
    override fun createFilteredIntent(context: Context, eventId: String, ids: List<String>, index: Int, cur: Int): Intent =
            ExhibitorFragmentFactory.create(eventId, ids).let { fragment ->
                BravanoActivity.createIntent(context, BravanoActivity.createArguments(fragment, index), cur)
            }

    /**
     * Only the exhibitor's id and eventId are read. This matches the call made by
     * createPersonIntent and by the string-based createExhibitorIntent.
     */
    override fun createMeetingIntent(context: Context, exhibitor: Exhibitor): Intent =
            BravanoActivity.createIntent(context, exhibitor.id, exhibitor.eventId)

    /**
     * This is one of three calls to ChatRoomActivity.createUserIntent, each with a different
     * argument list. This one forwards six values, including both inclusion flags.
     */
    override fun createChatRoomIntent(context: Context, userId: String, response: String?, deepLink: String?, includeSponsorFormInputs: Boolean, includeSessionTicket: Boolean): Intent = ChatRoomActivity.createUserIntent(context, userId, response, deepLink, includeSponsorFormInputs, includeSessionTicket)

    override fun newVisitsIntent(context: Context, eventId: String, eventName: String, tabs: MyVisitsConfig, defaultTab: MyVisitTabType, mailSendingStatus: Int): Intent =
            MyVisitsActivity.newIntent(context, eventId, eventName, tabs, defaultTab, mailSendingStatus)

    override fun productCarouselIntent(context: Context, productId: String, eventId: String): Intent =
            ProductCarouselActivity.createIntent(context, productId, eventId)

    override fun createProductListIntent(context: Context, products: List<Product>, index: Int, eventId: String): Intent =
            ProductCarouselActivity.createIntentWithProducts(context, products, index, eventId)

    override fun createPersonIntent(context: Context, exhibitorId: String, eventId: String): Intent =
            BravanoActivity.createIntent(context, exhibitorId, eventId)

    override fun mapIntent(
        context: Context,
        mapApiKey: String,
        mapVenueId: String,
        storageKey: String?,
        eventId: String,
        title: String,
        isLive: Int,
    ): Intent = MapIndoorsActivity.createIntent(context, mapApiKey, title, mapVenueId, eventId, storageKey)

    /**
     * This is the five-argument variant, and it ends with the video-call flag.
     */
    override fun createChatIntent(context: Context, chatParticipantId: String, channelId: String?, url: String?, isVideoCall: Boolean): Intent =
            ChatRoomActivity.createUserIntent(context, chatParticipantId, channelId, url, isVideoCall)

    /**
     * This is also five arguments, but it ends with the sponsor-form flag instead of a video flag.
     */
    override fun createEventIntent(context: Context, userId: String, scope: String?, channelType: String, includeSponsorFormInputs: Boolean): Intent =
            ChatRoomActivity.createUserIntent(context, userId, scope, channelType, includeSponsorFormInputs)

    /**
     * The last argument to the onboarding factory is always true here, whatever the caller passes.
     */
    override fun createLoginIntent(context: Context, refreshToken: String, accessToken: String, isSignUp: Boolean): Intent =
            SignupOnboardingActivity.createIntent(context, refreshToken, accessToken, isSignUp, true)

    /**
     * The four-argument Intent constructor pairs ACTION_VIEW and the parsed link with an explicit
     * MainActivity component. The link therefore opens inside the app and no app chooser is shown.
     */
    override fun createWebIntent(context: Context, universalLink: String): Intent =
        Intent(Intent.ACTION_VIEW, CollectionUtils.toUri(universalLink), context, MainActivity::class.java)

    /**
     * The MeetingListRequest is handed over whole, with no fields unpacked.
     */
    override fun createMeetingListIntent(context: Context, config: MeetingListRequest): Intent = VonageVideoActivity.createConfigIntent(
        context,
        config,
    )

    /**
     * The launcher and main entry points build the same Intent.
     */
    override fun createLauncherIntent(context: Context): Intent = MainActivity.createIntent(context)

    /**
     * This is the only public method that overrides nothing. It is the id-based twin of
     * peopleCarouselForUser.
     */
    fun peopleCarouselForUserIdWithTitle(context: Context, userId: String, title: String?): Intent = PeopleCarouselActivity.createIntent(context, userId, title)

    /**
     * The settings entry point resolves to SessionExpiredActivity.
     */
    override fun createSettingsIntent(context: Context): Intent = SessionExpiredActivity.createIntent(context)

    // The event page's targets; a view's screen takes the app's primary colour
    private fun color(context: Context) = ViewUtils.getColoring(context).primaryColor

    /**
     * This builds the same Intent as productCarouselIntent.
     */
    override fun createProductIntent(context: Context, productId: String, eventId: String): Intent =
            ProductCarouselActivity.createIntent(context, productId, eventId)

    /**
     * The program is looked up by its planning id rather than passed as an object.
     */
    override fun createPlanningIntent(context: Context, planningId: String): Intent =
            ProgramCarouselActivity.createForProgramId(context, planningId)

    override fun createExhibitorIntent(context: Context, exhibitorId: String, eventId: String): Intent =
            BravanoActivity.createIntent(context, exhibitorId, eventId)

    override fun createScheduleIntent(context: Context, eventId: String, eventName: String, tabs: MyVisitsConfig, defaultTab: MyVisitTabType, highlightSessionId: String?): Intent =
            MyVisitsActivity.newIntent(context, eventId, eventName, tabs, defaultTab, color(context))

    /**
     * This uses the same MapIndoorsActivity factory and argument order as mapIntent, with
     * poiViewId in the final slot.
     */
    override fun createVenueIntent(context: Context, mapApiKey: String, mapVenueId: String, poiViewId: String?, eventId: String, title: String, viewId: String): Intent =
            MapIndoorsActivity.createIntent(context, mapApiKey, title, mapVenueId, eventId, poiViewId)

    /**
     * The list screen receives the primary colour, resolved through color(context) at the moment
     * of the call.
     */
    override fun createPersonDetailIntent(context: Context, viewId: String, eventId: String, eventName: String, title: String, id: String): Intent =
            PeopleListActivity.createIntent(context, viewId, eventId, eventName, title, color(context))

    override fun createSessionIntent(context: Context, eventId: String, title: String, id: String, viewId: String): Intent =
            ProgramListActivity.createIntent(context, viewId, eventId, title, color(context))

    /**
     * No Context is needed, so this Bundle can be built before any screen exists. It is the kind
     * of args Bundle that createBravanoIntent accepts.
     */
    override fun createBravanoBundle(viewId: String, eventId: String, eventName: String, title: String, id: String): Bundle =
            BravanoActivity.newArgs(viewId, eventId, eventName, title, 0)

    /**
     * The prepared arguments pass through unchanged, and only the colour is added.
     */
    override fun createBravanoIntent(context: Context, args: Bundle, id: String): Intent =
            BravanoActivity.createIntent(context, args, color(context))

    /**
     * Passing a real categoryId makes this the category-scoped form of the products list.
     */
    override fun createProductsIntent(context: Context, categoryId: String, eventId: String, title: String, id: String): Intent =
            ProductsActivity.createIntent(context, id, categoryId, eventId, title, color(context))

    /**
     * This uses the same factory as createProductsIntent, but the category is null and viewId
     * takes the first id position.
     */
    override fun createProductListIntent(context: Context, viewId: String, eventId: String, title: String, id: String): Intent =
            ProductsActivity.createIntent(context, viewId, null, eventId, title, color(context))

    /**
     * The conversations screen receives title in both text positions, followed by the colour and
     * then key.
     */
    override fun createPageIntent(context: Context, key: String, url: String?, eventId: String, title: String, id: String): Intent =
            ConversationsActivity.createIntent(context, title, title, color(context), key)
}
