/*
 * Robolectric tests that drive the people screens from the app's start. They cover the people list
 * and its criteria, another attendee's profile and requests, editing one's own profile and
 * company, the event's pending profile, an attendee's event profile, the my-visits people tab,
 * matchmaking and visibility. Before each test, the user is set back from
 * stubs/server-data-people.json, the number of operations the server has received is noted, and
 * the user logs in, so sentNow lists only what this test sent. Views are searched only among
 * visible ones through all, and actions go through click, tap and type, each followed by idle.
 * Results that one idle does not bring are awaited with bounded sleep-and-idle loops. Tests that
 * change a stored answer restore it in finally or through kept.
 */
package com.dravono.apps.android.jobs

import android.app.Activity
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.navigation.AppIntentFactory
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig
import com.dravono.apps.android.AppHost
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.feature.people.company.EditCompanyFragment
import com.dravono.apps.feature.people.company.JoinCompanyFragment
import com.dravono.apps.feature.people.connection.CommonConnectionsFragment
import com.dravono.apps.feature.people.connection.ConnectionRequestFragment
import com.dravono.apps.feature.people.edit.EditProfileActivity
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.dravono.apps.feature.people.list.PeopleListActivity
import com.dravono.apps.feature.people.list.criteria.SearchCriteriaFragment
import com.dravono.apps.feature.people.list.list.OnlinePeopleListFragment
import com.dravono.apps.feature.people.mask.PersonMaskFragment
import com.dravono.apps.feature.people.mask.ProfileMask
import com.dravono.apps.feature.people.person.PersonFragment
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** People, profiles and profile editing, each job from the app's start. */
class PeopleJobsTest : AppHost() {
    /**
     * Parsed whenever the class is instantiated, which JUnit does for each test. Its user and
     * myCompany entries are the sources that tests copy from.
     */
    private val file = JsonParser.parseString(File("stubs/server-data-people.json").readText()).asJsonObject
    /**
     * Size of server.received at setup; sentNow drops that many entries.
     */
    private var sent = 0

    /** One's own record, and the records of Lena that a request to or from her changes (My contacts among them): put back after each test. */
    private val kept = listOf(listOf("UserQuery"), listOf("UserQuery", "userId", "user-2"), listOf("EventPersonQuery", "id", "person-2"),
        listOf("PeopleListQuery"), listOf("OnlinePeopleQuery"), listOf("MyEventConnectionsQuery"), listOf("MyConnectionsQuery"))
        .map { server.data(it[0], *it.drop(1).toTypedArray()).let { data -> data to data.deepCopy() } }

    /**
     * add replaces the stored user with the stub file's user, so each test starts from the file's
     * profile.
     */
    @Before fun resetData() {
        server.data("UserQuery").add("user", file["operations"].asJsonObject["UserQuery"].asJsonObject["data"].asJsonObject["user"])
        // Taken before logIn, so whatever logging in sends counts as sent by this test.
        sent = server.received.size
        logIn()
    }

    /**
     * Empties each live record and refills it from its copy, keeping the object itself, so later
     * server.data calls find the saved content in it.
     */
    @After fun putBack() = kept.forEach { (data, copy) ->
        data.keySet().toList().forEach(data::remove)
        copy.entrySet().forEach { data.add(it.key, it.value) }
    }

    private fun sentNow() = server.received.drop(sent)
    /**
     * Collects a view and its descendants in depth-first order, skipping any view that isn't
     * VISIBLE together with its whole subtree.
     */
    private fun all(v: View): List<View> = if (v.visibility != View.VISIBLE) emptyList() else
        listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
    /**
     * Texts of visible TextViews only, so a removed or hidden row no longer counts.
     */
    private fun texts(a: Activity) = all(a.window.decorView).mapNotNull { (it as? TextView)?.text?.toString() }
    /**
     * On failure, the message lists every text found.
     */
    private fun shows(a: Activity, vararg s: String) = assertTrue("${texts(a)}", texts(a).containsAll(s.toList()))
    /**
     * n picks among visible views with the same id, in tree order; for example, n = 1 clicks the
     * second secondaryActionButton. With fewer matches, the test fails and lists the texts shown.
     */
    private fun click(a: Activity, id: Int, n: Int = 0) { all(a.window.decorView).filter { it.id == id }.getOrElse(n) { error("${texts(a)}") }.performClick(); idle() }
    /** Clicks what the user sees under [text]: the view holding it that listens for clicks. */
    private fun tap(a: Activity, text: String) {
        // The whole text must match exactly, and the first match in tree order wins.
        var v: View = all(a.window.decorView).firstOrNull { (it as? TextView)?.text?.toString() == text } ?: error("${texts(a)}")
        // Climbs from the text to the nearest ancestor with a click listener, which is what the
        // user's tap would hit.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick(); idle()
    }
    /**
     * The page shown inside navHostContainer, taken as the primary fragment of the
     * NavHostFragment's child manager. It changes as navigation moves between pages.
     */
    private fun shown(a: Activity): Fragment? = ((a as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.navHostContainer) as NavHostFragment).childFragmentManager.primaryNavigationFragment
    /**
     * The first visible view with this id must be an EditText, or the cast fails. Its text is
     * replaced, then idle runs twice.
     */
    private fun type(a: Activity, id: Int, text: String) { all(a.window.decorView).first { it.id == id }.let { (it as EditText).setText(text) }; idle(); idle() }

    /** The Me tab's card opens one's own profile. */
    private fun myProfile(): Activity {
        val main = launch()
        // The Me card sits on the actionSettings tab, and clicking meLayout opens the profile as
        // the next activity.
        tab(main, R.id.actionSettings)!!.requireView().findViewById<View>(R.id.meLayout).performClick()
        return next(main)
    }

    /** Another attendee's profile, opened by her user id as a scanned badge opens it. */
    private fun lenasProfile(): Activity {
        launch()
        // The main screen is launched first, then the room intent for user-2 is started directly.
        return start<Activity>(AppIntentFactory().createRoomIntent(app, "user-2"))
    }

    private fun peopleList(): Activity {
        launch()
        return start<Activity>(PeopleListActivity.createIntent(app, "view-1", "event-1", "Food Fair", "Attendees", 0))
    }

    /** The people list of an event whose page the user opened first (the community tab, then the event). */
    private fun peopleListOfMyEvent(): Activity {
        val main = launch()
        val page = tab(main, R.id.actionCommunity)!!.requireView()
        // The event's row is found by the title in the stored EventQuery answer, so it follows
        // whatever title the stub holds.
        val title = server.data("EventQuery")["Core_event"].asJsonObject["title"].asString
        var row: View = all(page).first { (it as? TextView)?.text?.toString() == title }
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick(); idle()
        // Same intent as peopleList; only the visit to the event page before it differs.
        return start<Activity>(PeopleListActivity.createIntent(app, "view-1", "event-1", "Food Fair", "Attendees", 0))
    }

    // People list and search

    @Test fun peopleListShowsTheEventsAttendees() {
        val list = peopleList()
        assertTrue(sentNow().contains("PeopleListQuery"))
        shows(list, "Lena Marsh", "Omar Haddad")
    }

    @Test fun onlinePeopleSeeAllOpensTheOnlineList() {
        val list = peopleList()
        // Index 1 is the second visible secondaryActionButton; index 0 opens the criteria page in
        // other tests.
        click(list, R.id.secondaryActionButton, 1)
        assertTrue(shown(list) is OnlinePeopleListFragment)
        assertTrue(sentNow().contains("OnlinePeopleQuery"))
    }

    @Test fun matchmakingCriteriaAreSavedAndShown() {
        val list = peopleList()
        click(list, R.id.secondaryActionButton, 0)
        assertTrue(shown(list) is SearchCriteriaFragment)
        // editText is the criteria page's field, and searchButton then saves the criteria.
        type(list, R.id.editText, "saffron")
        click(list, R.id.searchButton)
        assertTrue(sentNow().contains("UpdateUserSimpleMutation"))
        shows(list, "saffron")
    }

    @Test fun aListTheServerCannotReadShowsTheError() {
        // remove returns the view entry, so the finally block can add it back.
        val view = server.data("PeopleListQuery").remove("view")
        try { shows(peopleList(), "People could not be loaded") } finally { server.data("PeopleListQuery").add("view", view) }
    }

    // A person's profile

    @Test fun profileShowsThePersonsDetails() {
        val profile = lenasProfile()
        shows(profile, "Lena Marsh", "Sales lead", "Saffron Trading")
    }

    @Test fun commonConnectionsSeeAllListsThem() {
        val profile = lenasProfile()
        // seeAllButton on Lena's profile must open the common connections page, which lists Omar
        // Haddad.
        click(profile, R.id.seeAllButton)
        assertTrue(shown(profile) is CommonConnectionsFragment)
        assertTrue(sentNow().contains("CommonConnectionsQuery"))
        shows(profile, "Omar Haddad")
    }

    @Test fun connectSendsAConnectionRequest() {
        val profile = lenasProfile()
        // On this profile, bookMeetingButton is the one the test expects to open the connection
        // request page.
        click(profile, R.id.bookMeetingButton)
        assertTrue(shown(profile) is ConnectionRequestFragment)
        type(profile, R.id.message, "Met you at the saffron stand")
        // The send item is clicked through the activity's menu shadow, then idle lets the request
        // go out.
        shadowOf(profile).clickMenuItem(R.id.action_send_req)
        idle()
        assertTrue(sentNow().contains("SendConnectionRequestMutation"))
    }

    @Test fun acceptingARequestConnects() {
        val profile = lenasProfile()
        click(profile, R.id.acceptButton)
        assertTrue(sentNow().contains("AcceptRequestMutation"))
        // The pending request's message, shown before the action, must be gone afterwards.
        assertFalse(texts(profile).contains("Let's talk saffron"))
    }

    @Test fun decliningARequestRemovesIt() {
        val profile = lenasProfile()
        shows(profile, "Let's talk saffron")
        click(profile, R.id.declineButton)
        assertTrue(sentNow().contains("RejectRequestMutation"))
        assertFalse(texts(profile).contains("Let's talk saffron"))
    }

    // Editing one's profile

    @Test fun editingGeneralInfoSavesToTheApi() {
        val profile = myProfile()
        click(profile, R.id.editButton)
        val edit = next(profile) as EditProfileActivity
        type(edit, R.id.firstName, "Danielle")
        // The save is awaited with 1.2 seconds of real time, then idle runs whatever became due
        // before the check.
        Thread.sleep(1200); idle()
        assertTrue(sentNow().contains("UpdateUserMutation"))
        assertEquals("Danielle", server.data("UserQuery")["user"].asJsonObject["firstName"].asString)
    }

    @Test fun aNameShorterThanThreeLettersIsNotSaved() {
        val profile = myProfile()
        click(profile, R.id.editButton)
        val edit = next(profile)
        // Da has two letters, one short of three, so no update may be sent even after the same
        // wait.
        type(edit, R.id.firstName, "Da")
        Thread.sleep(1200); idle()
        assertFalse(sentNow().contains("UpdateUserMutation"))
    }

    // Company

    @Test fun joiningACompany() {
        val profile = myProfile()
        // tap climbs from the "Add a company" text to the view that handles the click.
        tap(profile, "Add a company")
        assertTrue(shown(profile) is JoinCompanyFragment)
        // No search, no request: the screen explains what to do.
        assertFalse(sentNow().contains("SearchCompanyQuery"))
        type(profile, R.id.search, "Foods")
        Thread.sleep(1200); idle()
        assertTrue(sentNow().contains("SearchCompanyQuery"))
        // Picking a result opens an AlertDialog, whose positive button sends the join.
        tap(profile, "Example Foods")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(sentNow().contains("JoinCompanyMutation"))
    }

    @Test fun creatingACompany() {
        val profile = myProfile()
        tap(profile, "Add a company")
        // navigate on the join page leads to the company editor.
        click(profile, R.id.navigate)
        assertTrue(shown(profile) is EditCompanyFragment)
        type(profile, R.id.name, "Saffron House")
        // The create item is fed to onMenuItemSelected as a RoboMenuItem, under the options panel
        // feature id, instead of clicking a shown menu item.
        profile.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.action_create_company))
        idle()
        assertTrue(sentNow().contains("CreateCompanyMutation"))
        assertFalse(shown(profile) is EditCompanyFragment)
    }

    /** One's own profile with the company one administers; its "Edit company" opens the editor. */
    private fun myCompany(): Activity {
        // A deep copy of the stub's myCompany is added, so edits to the stored user leave the
        // parsed file's entry as it was.
        server.data("UserQuery")["user"].asJsonObject.add("company", file["myCompany"].deepCopy())
        val profile = myProfile()
        tap(profile, "Edit company")
        assertTrue(shown(profile) is EditCompanyFragment)
        return profile
    }
    /**
     * The company held in the stored user; after leaving, it is JsonNull.
     */
    private fun company() = server.data("UserQuery")["user"].asJsonObject["company"]

    @Test fun editingTheCompanySavesIt() {
        val profile = myCompany()
        type(profile, R.id.name, "Example Foods Ltd")
        Thread.sleep(1200); idle()
        assertTrue(sentNow().contains("UpdateCompanyMutation"))
        assertEquals("Example Foods Ltd", company().asJsonObject["name"].asString)
        // Reopening the profile must show the saved name there too.
        shows(myProfile(), "Example Foods Ltd")
    }

    @Test fun leavingTheCompanyReturnsToTheProfile() {
        val profile = myCompany()
        click(profile, R.id.askUnlinkCompanyButton)
        // click searches only visible views, so unlinkButton must have become visible through the
        // first click.
        click(profile, R.id.unlinkButton)
        assertTrue(sentNow().contains("LeaveCompanyMutation"))
        assertTrue(company().isJsonNull)
        assertFalse(shown(profile) is EditCompanyFragment)
    }

    @Test fun aTagNeedsThreeLetters() {
        val profile = myCompany()
        val tags = profile.findViewById<RecyclerView>(R.id.tagsList)
        // Each tag is typed and confirmed with IME done. ab, with two letters, is rejected and
        // saffron is added, so the list holds the company's spices plus saffron: 2 items.
        for (tag in listOf("ab", "saffron")) {
            type(profile, R.id.tags, tag)
            profile.findViewById<EditText>(R.id.tags).onEditorAction(EditorInfo.IME_ACTION_DONE)
            idle()
        }
        assertEquals(2, tags.adapter!!.itemCount)
        shows(profile, "spices", "saffron")
    }

    @Test fun aCompanyTheServerCannotSaveShowsTheError() {
        // Without Core_updateCompany in the answer, the save is expected to fail with the error
        // text.
        val answer = server.data("UpdateCompanyMutation").remove("Core_updateCompany")
        try {
            val profile = myCompany()
            // A website change alone is enough to start the save.
            type(profile, R.id.website, "foods.example/shop")
            Thread.sleep(1200); idle()
            shows(profile, "Your company could not be saved")
        } finally { server.data("UpdateCompanyMutation").add("Core_updateCompany", answer) }
    }

    // The event's profile (mask)

    private fun frags(f: androidx.fragment.app.FragmentManager): List<Fragment> = f.fragments.flatMap { listOf(it) + frags(it.childFragmentManager) }

    /** One's own profile once the event screen has published the event's pending profile: the masked profile shows. */
    private fun maskedProfile(): Activity {
        // The connectivity shadow reports internet capability on the active network before the
        // profile opens.
        val manager = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val profile = myProfile()
        // The event screen selects its event and publishes the event's pending profile to the shared holder.
        com.dravono.apps.core.data.PreferencesManager(app, com.google.gson.Gson()).selectedEventId = "event-1"
        // The first PersonFragment found anywhere in the fragment tree publishes the pending
        // profile, as the event screen would.
        frags((profile as FragmentActivity).supportFragmentManager).filterIsInstance<PersonFragment>().first().maskedPersonCommunicator
            .publish(ProfileMask(null, "Dana", "Fairgoer", "Head buyer", "Example Foods", null, null, null, null, null, null))
        // Up to 20 rounds of 100 ms, waiting until navigation reaches the mask page.
        repeat(20) { if (shown(profile) !is PersonMaskFragment) { Thread.sleep(100); idle() } }
        assertTrue(shown(profile) is PersonMaskFragment)
        return profile
    }

    @Test fun pendingEventChangesOpenTheMaskedProfileAndApplyThem() {
        val profile = maskedProfile()
        // The published mask shows the name as first and last name, and the job as "job, company".
        shows(profile, "Dana Fairgoer", "Head buyer, Example Foods")
        click(profile, R.id.applyButton)
        // Waits up to 20 rounds for the mask page to be left, which applying should bring.
        repeat(20) { if (shown(profile) is PersonMaskFragment) { Thread.sleep(100); idle() } }
        assertTrue("${sentNow()}", sentNow().contains("ApplyEventProfileMutation"))
        assertTrue(shown(profile) !is PersonMaskFragment)
    }

    @Test fun discardingPendingEventChangesReturnsToTheProfile() {
        val profile = maskedProfile()
        click(profile, R.id.discardButton)
        repeat(20) { if (shown(profile) is PersonMaskFragment) { Thread.sleep(100); idle() } }
        assertTrue("${sentNow()}", sentNow().contains("DiscardEventProfile"))
        assertTrue(shown(profile) !is PersonMaskFragment)
    }

    @Test fun pendingChangesTheServerCannotDiscardStayWithTheError() {
        // Removing Core_discardEventProfile makes the discard fail, so the mask page must stay and
        // the generic error toast must show.
        val answer = server.data("DiscardEventProfile").remove("Core_discardEventProfile")
        try {
            val profile = maskedProfile()
            click(profile, R.id.discardButton)
            repeat(20) { if (!ShadowToast.showedToast(app.getString(R.string.error_generic))) { Thread.sleep(100); idle() } }
            assertTrue(ShadowToast.showedToast(app.getString(R.string.error_generic)))
            assertTrue(shown(profile) is PersonMaskFragment)
        } finally { server.data("DiscardEventProfile").add("Core_discardEventProfile", answer) }
    }

    // An attendee's event profile

    @Test fun anAttendeeTappedInThePeopleListOpensTheirEventProfile() {
        val list = peopleList()
        // Tapping an attendee starts a new activity, expected to be a PeopleCarouselActivity.
        tap(list, "Omar Haddad")
        val profile = next(list)
        assertTrue(profile is PeopleCarouselActivity)
        // Waits up to 20 rounds of 200 ms for the job title Chef before checking the query and
        // texts.
        repeat(20) { if (!texts(profile).contains("Chef")) { Thread.sleep(200); idle() } }
        assertTrue("${sentNow()}", sentNow().contains("EventPersonQuery"))
        shows(profile, "Omar Haddad", "Chef", "Cooks with saffron from three continents.")
    }

    /** My visits of the event, on its people tab. */
    private fun myVisitsPeople(): Activity {
        launch()
        return start<Activity>(AppIntentFactory().newVisitsIntent(app, "event-1", "Food Fair",
            MyVisitsConfig(listOf(MyVisitTabType.PEOPLE)), MyVisitTabType.PEOPLE, 0))
    }

    @Test fun myVisitsPeopleTabListsTheEventsConnections() {
        val visits = myVisitsPeople()
        assertTrue(sentNow().contains("MyEventConnectionsQuery"))
        shows(visits, "Lena Marsh")
    }

    @Test fun myVisitsConnectionsTheServerCannotGiveShowTheError() {
        val answer = server.data("MyEventConnectionsQuery").remove("eventConnections")
        // The expected text is the tab's own error string, read from resources.
        try { shows(myVisitsPeople(), app.getString(R.string.my_visits_people_error_message)) }
        finally { server.data("MyEventConnectionsQuery").add("eventConnections", answer) }
    }

    // Matchmaking

    @Test fun matchmakingCriteriaSuggestTheTagsPeopleUse() {
        val criteria = server.data("MyMatchmakingCriteriaQuery")["criteria"].asJsonObject
        // lookingForTags is kept, so the finally block can undo the tag chosen below.
        val saved = criteria["lookingForTags"]
        try {
            val list = peopleList()
            click(list, R.id.secondaryActionButton, 0)
            val field = list.findViewById<AutoCompleteTextView>(R.id.editText)
            // Two letters start the suggestions, and the loop waits up to 10 rounds for the
            // adapter to fill.
            field.setText("sp")
            repeat(10) { if (field.adapter.count == 0) { Thread.sleep(200); idle() } }
            assertTrue(sentNow().contains("UserTagsQuery"))
            // The suggestions must come in exactly this order, which is not alphabetical.
            assertEquals(listOf("saffron", "spices", "organic"), (0 until field.adapter.count).map { field.adapter.getItem(it) })
            // Calls the listener directly for position 1, spices, with id 1 and no parent or view.
            field.onItemClickListener.onItemClick(null, null, 1, 1)
            repeat(20) { if (!texts(list).contains("spices")) { Thread.sleep(200); idle() } }
            assertTrue(sentNow().contains("UpdateUserSimpleMutation"))
            shows(list, "spices")
        } finally { criteria.add("lookingForTags", saved) }
    }

    /**
     * The event config inside the stored people list answer, which holds isVisibleAsAttendee.
     */
    private fun visibility() = server.data("PeopleListQuery")["eventConfig"].asJsonObject

    @Test fun hidingMyselfFromOtherAttendees() {
        try {
            val list = peopleListOfMyEvent()
            // Rebuilding the menu makes new items, so the item is looked up each time.
            val item = { all(list.window.decorView).filterIsInstance<androidx.appcompat.widget.Toolbar>().first().menu.findItem(R.id.action_my_visits_only) }
            // The overflow menu, opened once the list has loaded, offers the setting checked.
            repeat(10) { if (!item().isVisible || !item().isChecked) { Thread.sleep(200); list.invalidateOptionsMenu(); idle() } }
            assertTrue(item().isVisible && item().isChecked)
            shadowOf(list).clickMenuItem(R.id.action_my_visits_only)
            idle()
            assertTrue(sentNow().contains("UpdateMyVisibilityMutation"))
            // The change is read back from the stored list answer, where the user must no longer
            // be visible.
            assertFalse(visibility()["isVisibleAsAttendee"].asBoolean)
            shows(list, "You are now hidden from other attendees")
        } finally { visibility().add("isVisibleAsAttendee", JsonPrimitive(true)) }
    }

    @Test fun visibilityTheServerCannotChangeShowsTheError() {
        // Removing isVisible from the mutation's answer is the failure; the finally block puts
        // back both the answer and the flag.
        val answer = server.data("UpdateMyVisibilityMutation").remove("isVisible")
        try {
            val list = peopleListOfMyEvent()
            shadowOf(list).clickMenuItem(R.id.action_my_visits_only)
            repeat(10) { if (!ShadowToast.showedToast(app.getString(R.string.error_generic))) { Thread.sleep(200); idle() } }
            assertTrue(ShadowToast.showedToast(app.getString(R.string.error_generic)))
        } finally {
            server.data("UpdateMyVisibilityMutation").add("isVisible", answer)
            visibility().add("isVisibleAsAttendee", JsonPrimitive(true))
        }
    }

    // Event fields of one's own profile

    /** One's own profile with an event selected: its fields for that event show in their sections. */
    private fun myEventProfile(): Activity {
        // A new PreferencesManager selects event-1 before the profile opens, so the profile shows
        // that event's fields.
        com.dravono.apps.core.data.PreferencesManager(app, com.google.gson.Gson()).selectedEventId = "event-1"
        return myProfile()
    }
    private fun editSection(profile: Activity, title: String) {
        // The header is the sectionTitle text equal to title, and its parent row holds the
        // section's editButton.
        val header = all(profile.window.decorView).first { it.id == R.id.sectionTitle && (it as TextView).text == title }
        (header.parent as View).findViewById<View>(R.id.editButton).performClick(); idle()
    }

    @Test fun eventFieldsShowOnMyProfileAndAreSavedFromTheirEditor() {
        // The stored custom-fields answer of the event person, whose fields are deep-copied so the
        // edit can be undone.
        val fields = server.data("FetchSelfCustomFieldsQuery")["Core_event"].asJsonObject["eventPerson"].asJsonObject
        val saved = fields["fields"].deepCopy()
        try {
            val profile = myEventProfile()
            assertTrue(sentNow().contains("FetchSelfCustomFieldsQuery"))
            shows(profile, "Preferences", "Dietary needs", "Vegetarian")
            editSection(profile, "Preferences")
            val edit = next(profile) as EditProfileActivity
            // No id is used: the field is the first visible EditText whose text is Vegetarian.
            all(edit.window.decorView).filterIsInstance<EditText>().first { it.text.toString() == "Vegetarian" }.setText("Vegan")
            // Reads the first field's text from the stored answer on each call, so the loop sees
            // the update once the server has applied it.
            val diet = { fields["fields"].asJsonArray[0].asJsonObject["value"].asJsonObject["text"].asString }
            // Up to 10 rounds of 300 ms.
            repeat(10) { if (diet() != "Vegan") { Thread.sleep(300); idle() } }
            assertTrue(sentNow().contains("UpdateEventPersonMutation"))
            assertEquals("Vegan", diet())
            // Finishing the editor and reopening the profile checks that the new value shows there
            // too.
            edit.finish(); idle()
            shows(myProfile(), "Vegan")
        } finally { fields.add("fields", saved) }
    }

    @Test fun eventFieldsTheServerRefusesShowTheError() {
        val answer = server.data("UpdateEventPersonMutation")["Core_updateEventPerson"].asJsonObject
        // A PayloadError with the message "Too long" in errors is what the editor must report; the
        // finally block sets errors back to null.
        answer.add("errors", JsonParser.parseString("""[{"__typename": "Core_PayloadError", "message": "Too long"}]"""))
        try {
            val profile = myEventProfile()
            editSection(profile, "Preferences")
            val edit = next(profile)
            // The change from Vegetarian to Pescatarian is what sends the refused update.
            all(edit.window.decorView).filterIsInstance<EditText>().first { it.text.toString() == "Vegetarian" }.setText("Pescatarian")
            repeat(10) { if (!texts(edit).contains("Your profile could not be updated")) { Thread.sleep(300); idle() } }
            shows(edit, "Your profile could not be updated")
        } finally { answer.add("errors", com.google.gson.JsonNull.INSTANCE) }
    }
}
