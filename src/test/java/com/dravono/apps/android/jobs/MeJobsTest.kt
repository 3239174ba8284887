/*
 * Robolectric tests for the main activity's Me tab and the screens it leads to: the swap code,
 * settings (theme, language, web preferences), logout, offline scans, and the contacts list with
 * sorting, tag filtering, tagging and deleting a contact. Screens are driven by clicking views by
 * id and by sending menu items to the activity. The destination shown is read as the primary
 * navigation fragment nested inside the activity's primary navigation fragment. Tests that edit
 * the server's stored JSON answers snapshot them with deepCopy and write the saved entries back in
 * finally. Settings that persist across the process, such as night mode and the default locale,
 * are reset at the end of the tests that change them.
 */
package com.dravono.apps.android.jobs

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import com.dravono.apps.android.AppHost
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.android.ui.contacts.ContactsFragment
import com.dravono.apps.android.ui.contacts.SortModeFragment
import com.dravono.apps.android.ui.main.MainActivity
import com.dravono.apps.android.ui.contacts.TagContactsFragment
import com.dravono.apps.android.ui.me.MeFragment
import com.dravono.apps.android.ui.me.language.LanguageFragment
import com.dravono.apps.android.ui.me.settings.SettingsFragment
import com.dravono.apps.android.ui.scan.offline.OfflineScanListFragment
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.google.gson.JsonNull
import com.dravono.apps.feature.scan.offline.details.OfflineScansActivity
import com.dravono.apps.feature.scan.swapcode.SwapcodeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * By name: logging out, last, leaves the session relays (shared by every SessionManager) logged out; removing a
 * contact comes after the contacts list's jobs (the removed id is replayed to each new list).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class MeJobsTest : AppHost() {
    /**
     * A TextView or any subclass such as a button or EditText yields its text. ViewGroups are
     * flattened depth-first in child order, and any other view yields nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns null when either level has no primary navigation fragment, so callers that assert a
     * fragment type simply fail.
     */
    private fun current(main: Activity): Fragment? = (main as MainActivity).supportFragmentManager
        .primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

    private fun click(main: Activity, id: Int): Fragment? {
        // Returns the destination after idle(), so a caller can assert which fragment the click
        // opened.
        main.findViewById<View>(id).performClick()
        idle()
        return current(main)
    }

    private fun menu(main: Activity, id: Int): Fragment? {
        // Dispatches a fake menu item with the given id through the options-panel feature, as if
        // it were chosen from the toolbar menu.
        main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(id))
        idle()
        return current(main)
    }

    private fun row(list: ViewGroup, text: String): View {
        // Lays the list out at 480 by 1600 pixels so its rows exist. A row matches when any of its
        // texts contains the given text as a substring, and first throws when none does.
        list.measure(0, 0); list.layout(0, 0, 480, 1600)
        return (0 until list.childCount).map(list::getChildAt).first { row -> texts(row).any { text in it } }
    }

    private fun meTab(): Activity {
        logIn()
        // The tab() call must leave MeFragment shown; otherwise every test built on meTab stops
        // here.
        return launch().also { assertTrue(tab(it, R.id.actionSettings) is MeFragment) }
    }

    /** The contacts list, once its connections have loaded. */
    private fun contacts(): Activity = meTab().also { main ->
        assertTrue(click(main, R.id.contactsButton) is ContactsFragment)
        // Calls idle() up to ten times while no known contact name is shown. The loop itself never
        // fails; a list that is still empty fails the caller's later assertions.
        repeat(10) { if (contactNames(main).isEmpty()) idle() }
    }

    /**
     * Keeps only the three known contact names, in display order, and drops headers and other
     * texts, so sort-order assertions can compare exact lists.
     */
    private fun contactNames(main: Activity) =
        texts(main.findViewById<ViewGroup>(R.id.recyclerView).also { it.measure(0, 0); it.layout(0, 0, 480, 1600) })
            .filter { it in setOf("Anna Baker", "Ben Young", "Zoe Adams") }

    @Test
    fun meTabShowsTheUsersCardAndOpensTheSwapcode() {
        val main = meTab()
        assertEquals("Dana Visitor", main.findViewById<TextView>(R.id.userName).text.toString())
        assertTrue(menu(main, R.id.actionScan) is SwapcodeFragment)
    }

    @Test
    fun settingsChangeTheTheme() {
        val main = meTab()
        assertTrue(click(main, R.id.settingsButton) is SettingsFragment)
        // Checking the dark radio button fires the group's listener, which must set night mode to
        // YES and restart MainActivity.
        main.findViewById<RadioGroup>(R.id.radioGroup).check(R.id.themeDark)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(MainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // The default night mode is static and outlives this activity, so it is put back to follow
        // the system for later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun openingTheSettingsSendsNoUpdate() {
        val main = meTab()
        // Counts the recorded operations before the click, so only updates sent from here on are
        // checked.
        val sent = server.received.size
        assertTrue(click(main, R.id.settingsButton) is SettingsFragment)
        assertTrue("UpdateUserMutation" !in server.received.drop(sent))
    }

    @Test
    fun notificationSettingsOpenTheWebSettings() {
        val config = server.data("ApplicationConfigQuery")!!.getAsJsonObject("config")
        // Gives the config a web domain only for this test; finally writes back a JSON null rather
        // than a saved copy.
        config.addProperty("appWebDomain", "https://app.example")
        try {
            val main = meTab()
            click(main, R.id.settingsButton)
            click(main, R.id.preferencesButton)
            val web = shadowOf(main).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        } finally { config.add("appWebDomain", JsonNull.INSTANCE) }
    }

    @Test
    fun theMeTabLogsOutAndRestartsTheApp() {
        val main = meTab()
        main.findViewById<View>(R.id.logoutButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertNull(app.getSessionComponent().accessToken)
        // After logout the app must start the package's launcher activity, compared by component.
        assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component,
            shadowOf(app).nextStartedActivity.component)
    }

    @Test
    fun contactsListTheConnectionsAndSortByCompany() {
        val main = contacts()
        assertEquals(listOf("Anna Baker", "Ben Young", "Zoe Adams"), contactNames(main))
        assertTrue(menu(main, R.id.actionSortOrder) is SortModeFragment)
        assertTrue(click(main, R.id.companyButton) is ContactsFragment)
        // The company sort order differs from the default name order, so the same three names
        // appear in a new sequence.
        assertEquals(listOf("Ben Young", "Zoe Adams", "Anna Baker"), contactNames(main))
    }

    @Test
    fun offlineScansAreListedOpenedAndSent() {
        logIn()
        // Runs the settings call on the io scheduler and blocks until it completes, before the
        // main activity launches.
        app.getAppSettings().findScanByContent("badge:kept-offline").subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).blockingGet()
        val main = launch().also { tab(it, R.id.actionSettings) }
        click(main, R.id.contactsButton)
        assertTrue(menu(main, R.id.actionOfflineScan) is OfflineScanListFragment)
        // Matches the first row whose text contains this character.
        row(main.findViewById(R.id.recyclerView), "·").performClick()
        assertEquals(OfflineScansActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Counted rather than tested for membership because the recorded list may already hold
        // this name; the sync must add exactly one.
        val sent = server.received.count { it == "ScanCodeMutation" }
        menu(main, R.id.actionSync)
        assertEquals(sent + 1, server.received.count { it == "ScanCodeMutation" })
    }

    @Test
    fun settingsChangeTheLanguage() {
        val main = meTab()
        // The default locale is process-wide, so it is saved here and restored at the end.
        val locale = java.util.Locale.getDefault()
        click(main, R.id.settingsButton)
        assertTrue(click(main, R.id.languageButton) is LanguageFragment)
        row(main.findViewById(R.id.recyclerView), "Deutsche").performClick()
        idle()
        assertTrue("UpdateUserMutation" in server.received)
        assertEquals("de", java.util.Locale.getDefault().language)
        // generateSequence keeps popping started intents until none is left, because the language
        // change can start several activities and MainActivity need not be the first.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.map { it.component!!.className }
        assertTrue(MainActivity::class.java.name in started.toList())
        java.util.Locale.setDefault(locale)
    }

    @Test
    fun contactsFilterByTag() {
        val main = contacts()
        val list = main.findViewById<ViewGroup>(R.id.recyclerView)
        // The outer call finds the row holding the tag. The inner call lays that row out and
        // clicks its child whose text contains the tag.
        row(row(list, "VIP") as ViewGroup, "VIP").performClick()
        idle()
        assertTrue(current(main) is TagContactsFragment)
        // Sorted because only the set of tagged contacts is checked, not their order.
        assertEquals(listOf("Ben Young", "Zoe Adams"), contactNames(main).sorted())
    }

    @Test
    fun aContactIsTaggedFromItsProfile() {
        val main = contacts()
        row(main.findViewById(R.id.recyclerView), "Ben Young").performClick()
        idle()
        // The profile is started from the intent the contact click recorded.
        val person = start<Activity>(shadowOf(main).nextStartedActivity)
        shownPage(person).findViewById<View>(R.id.tagsClickableArea).performClick()
        // The tags area starts the tag editor for a result, so the same request must later be
        // answered through receiveResult.
        val request = shadowOf(person).nextStartedActivityForResult.intent
        val editor = start<Activity>(request)
        // Typing a tag and sending the IME action adds it; pressing back then closes the editor
        // with its result set.
        editor.findViewById<EditText>(R.id.autoCompleteInput).apply { setText("Organic"); onEditorAction(EditorInfo.IME_ACTION_SEND) }
        editor.onBackPressed()
        val connection = server.data("ConnectionQuery", "connectionId", "contact-ben").getAsJsonObject("connection")
        // Snapshot taken before the result reaches the profile, since delivering it is expected to
        // update the stored connection.
        val saved = connection.deepCopy()
        try {
            shadowOf(person).receiveResult(request, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
            idle()
            // The new tag must follow the existing one in the stored connection's tags array.
            assertEquals(listOf("VIP", "Organic"), connection["tags"].asJsonArray.map { it.asJsonObject["value"].asString })
        } finally { saved.entrySet().forEach { connection.add(it.key, it.value) } }
    }

    private fun pager(person: Activity) = person.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)

    /** The page of the people carousel that the user sees (its neighbours are laid out beside it). */
    private fun shownPage(person: Activity): View =
        (pager(person).getChildAt(0) as androidx.recyclerview.widget.RecyclerView).findViewHolderForAdapterPosition(pager(person).currentItem)!!.itemView

    /** A contact's profile, opened from the contacts list. */
    private fun contactProfile(main: Activity, name: String): Activity {
        row(main.findViewById(R.id.recyclerView), name).performClick()
        idle()
        return start<Activity>(shadowOf(main).nextStartedActivity)
    }

    /**
     * Deletes [name] from its profile, opened from the contacts list, once [change] has edited the server's stored list;
     * the list is restored after.
     */
    private fun deleteContact(name: String, change: (com.google.gson.JsonObject) -> Unit = {}, check: (Activity) -> Unit) {
        // The stored connections list is snapshot whole so that any edit made by change, or any
        // removal made by the deletion, is undone in finally.
        val connections = server.data("MyConnectionsQuery").getAsJsonObject("Core_connections")
        val saved = connections.deepCopy()
        try {
            // The profile is opened before change runs, so the list and profile are read from the
            // unchanged data.
            val person = contactProfile(contacts(), name)
            change(connections)
            val sent = server.received.count { it == "DeleteConnectionMutation" }
            shownPage(person).findViewById<View>(R.id.deleteContactButton).performClick()
            // The first click asks to delete and the second confirms in the prompt that follows.
            shownPage(person).findViewById<View>(R.id.deleteButton).performClick()
            idle()
            // Exactly one delete mutation must be sent per call.
            assertEquals(sent + 1, server.received.count { it == "DeleteConnectionMutation" })
            check(person)
        } finally { saved.entrySet().forEach { connections.add(it.key, it.value) } }
    }

    @Test
    fun removingAContactTakesItOffTheList() = deleteContact("Ben Young") { person ->
        // Its page slides out of the carousel, and the contacts list no longer holds it.
        assertEquals(2, pager(person).adapter!!.itemCount)
        // contacts() opens a fresh Me tab and contacts list, so the names are read again after the
        // deletion.
        assertEquals(listOf("Anna Baker", "Zoe Adams"), contactNames(contacts()))
    }

    @Test
    fun removingAContactTheServerCannotFindKeepsIt() =
        // Gone from the server (removed elsewhere) after the list was read.
        deleteContact("Ben Young", { it["nodes"].asJsonArray.asList().removeIf { node -> node.asJsonObject["id"].asString == "contact-ben" } }) { person ->
            assertTrue(ShadowToast.showedToast("This contact could not be found"))
            // The carousel still holds all three contacts.
            assertEquals(3, pager(person).adapter!!.itemCount)
        }

    @Test
    fun contactTagsSuggestTheTagsPeopleUse() {
        val person = contactProfile(contacts(), "Ben Young")
        shownPage(person).findViewById<View>(R.id.tagsClickableArea).performClick()
        val editor = start<Activity>(shadowOf(person).nextStartedActivityForResult.intent)
        val input = editor.findViewById<AutoCompleteTextView>(R.id.autoCompleteInput)
        input.setText("or")
        // Suggestions come back asynchronously, so this waits up to ten rounds of 200 ms of real
        // time plus idle() while the adapter is still empty.
        repeat(10) { if (input.adapter.count == 0) { Thread.sleep(200); idle() } }
        assertTrue("UserTagsQuery" in server.received)
        // Clicks the suggestion at the position whose item is this tag; the parent and view
        // arguments are null and the id is 0.
        input.onItemClickListener.onItemClick(null, null, (0 until input.adapter.count).first { input.adapter.getItem(it) == "organic" }, 0)
        idle()
        // The editor's tag list must hold both the existing tag and the picked suggestion.
        assertTrue(texts(editor.findViewById(R.id.recyclerView)).containsAll(listOf("VIP", "organic")))
    }
}
