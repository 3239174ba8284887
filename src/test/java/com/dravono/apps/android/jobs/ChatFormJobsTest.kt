package com.dravono.apps.android.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.android.AppHost
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.feature.chat.form.PlanningFormFragment
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The chat room's form page, from the chat tab, against stubs/server-data-chatform.json. */
class ChatFormJobsTest : AppHost() {

    /**
     * The operations whose stored data tests change in place and which are therefore saved and
     * restored.
     */
    private val ops = listOf("FormsQuery", "AddReplyToFormMutation")
    /**
     * Filled by save before every test; restore reads it with getValue, which throws if an
     * operation is missing.
     */
    private lateinit var saved: Map<String, JsonObject>

    /** The conversation with Omar links the olive oil tasting (its forms page); what a test changes is put back after it. */
    @Before
    fun save() {
        // deepCopy is needed because tests edit the server's objects in place; a plain reference
        // would change along with them.
        saved = ops.associateWith { server.data(it)!!.deepCopy() }
    }

    /**
     * Restores in place instead of swapping objects, because the server keeps using the same
     * JsonObject instances.
     */
    @After
    fun restore() = ops.forEach { op ->
        val data = server.data(op)!!
        // Keys are copied to a list first, since removing entries while iterating the live keySet
        // would throw a ConcurrentModificationException.
        data.keySet().toList().forEach(data::remove)
        saved.getValue(op).entrySet().forEach { data.add(it.key, it.value) }
    }

    /**
     * Depth-first: each fragment is checked before its children, and the first match wins; null
     * means no fragment of that type exists anywhere in the tree.
     */
    private fun <T : Fragment> FragmentManager.find(type: Class<T>): T? =
        fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else it.childFragmentManager.find(type) }

    /**
     * Collects text only from TextViews that are shown, in child order, so hidden labels don't
     * count; a non-TextView leaf adds nothing.
     */
    private fun texts(view: View): List<String> =
        if (view !is ViewGroup) listOfNotNull((view as? TextView)?.takeIf { it.isShown }?.text?.toString())
        else (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }

    /** The conversation opened from the chat tab, on its page [page] (1 questions, 2 forms). */
    private fun room(page: Int): FragmentActivity {
        // A fresh login and launch per call, so each test starts from the chat tab with the stored
        // data as restored.
        logIn()
        val list = tab(launch(), R.id.actionChat)!!.also { idle() }.requireView()
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.name)?.text == "Omar Haddad" }.performClick()
        // The list starts the room from the application context, so its intent is taken from the
        // application's shadow queue.
        val room = start<FragmentActivity>(shadowOf(app).nextStartedActivity) as FragmentActivity
        // Selecting the tab by clicking its view, as a user would; getTabAt returns null, and !!
        // fails, if the layout has fewer tabs.
        room.findViewById<TabLayout>(R.id.tabLayout).getTabAt(page)!!.view.performClick()
        idle()
        return room
    }

    /**
     * Page 2 is the forms page; !! fails the test if no PlanningFormFragment was added.
     */
    private fun forms(): View = room(2).supportFragmentManager.find(PlanningFormFragment::class.java)!!.requireView()

    private fun answer(page: View) {
        (page.findViewById<RadioGroup>(R.id.radioGroup).getChildAt(0) as RadioButton).performClick()
        idle()
    }

    @Test
    fun answeringThePollSendsTheReplyAndShowsItsResults() {
        val page = forms()
        assertTrue(texts(page).containsAll(listOf("Which oil do you cook with?", "Olive", "Sunflower")))
        answer(page)
        assertTrue(server.received.contains("AddReplyToFormMutation"))
        // After answering, the option list reads label then percentage for each option in order,
        // so the reply's results replace the choices.
        assertEquals(listOf("Olive", "75%", "Sunflower", "25%"), texts(page.findViewById(R.id.optionList)))
    }

    // Rules the jobs rest on

    @Test
    fun formsThatFailToLoadShowTheEmptyState() {
        // Removing Core_planning makes the query answer without a planning, which the page shows
        // as its info (empty) group.
        server.data("FormsQuery")!!.remove("Core_planning")
        assertEquals(View.VISIBLE, forms().findViewById<View>(R.id.infoGroup).visibility)
    }

    @Test
    fun thePollsOwnManagerSeesItsResultsWithoutAnswering() {
        // The first form is marked as created by the signed-in user and manageable before the page
        // opens.
        val form = server.data("FormsQuery")!!.getAsJsonObject("Core_planning").getAsJsonObject("forms").getAsJsonArray("nodes")[0].asJsonObject
        form.add("creator", JsonParser.parseString("""{"__typename": "Core_SelfUser"}"""))
        form.addProperty("isAllowedToManage", true)
        val page = forms()
        // No radio group is inflated for the owner, and the option list shows labels without
        // percentages.
        assertNull(page.findViewById<View>(R.id.radioGroup))
        assertEquals(listOf("Olive", "Sunflower"), texts(page.findViewById(R.id.optionList)))
    }

}
