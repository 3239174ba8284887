package com.dravono.apps.android.jobs

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.allViews
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.chat.video.ChatVideoFragment
import app.chat3.ParticipantsFragment
import app.navigation.AppIntentFactory
import app.video.MeetingListRequest
import app.video.VscType
import com.dravono.apps.android.AppHost
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.core.ui.widget.EmptyView
import com.dravono.apps.feature.chat.VideoCallRoomActivity
import com.dravono.apps.feature.chat.chatroom.ChatRoomActivity
import com.dravono.apps.feature.chat.chatroom.ChatRoomArgs
import com.dravono.apps.feature.chat.chatroom.ReactionsDialogFragment
import com.dravono.apps.feature.chat.chatroom.detail.group.GroupChatDetailsFragment
import com.dravono.apps.feature.chat.chatroom.question.QuestionFragment
import com.dravono.apps.feature.chat.chatroom.detail.live.ChatDetailsFragment
import com.dravono.apps.feature.chat.list.account.AccountChatListFragment
import com.dravono.apps.feature.chat.video.ParticipantsDialogFragment
import com.google.gson.JsonPrimitive
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The chat area's jobs, from the app's start against the stand-in's stubs/server-data-chat.json. */
class ChatJobsTest : AppHost() {

    /** The stored data of a record: "Op" (the operation's own data) or "Op[variable=value]" (the case that answers it). */
    private fun record(name: String) = Regex("""(\w+)(?:\[(\w+)=(.*)])?""").matchEntire(name)!!.destructured
        .let { (op, variable, value) -> if (variable.isEmpty()) server.data(op) else server.data(op, variable, value) }!!

    /** Runs [job], then puts back the stored data of [records] (what the job's mutations changed). */
    private fun <T> keeping(vararg records: String, job: () -> T): T {
        // Copies are taken before the job runs, so what the job changes can't reach them.
        val saved = records.associateWith { record(it).deepCopy() }
        // The finally restores the records even when an assertion inside the job fails, so one
        // failing test can't corrupt the data the next one reads.
        try {
            return job()
        } finally {
            // Each record is emptied and refilled in place: keys are copied to a list before
            // removing, and the server keeps its reference to the same object.
            saved.forEach { (name, copy) -> record(name).run { keySet().toList().forEach(::remove); copy.entrySet().forEach { add(it.key, it.value) } } }
        }
    }

    /** The device's network reaches the internet (the room checks before sending). */
    private fun online() {
        // Gives the active network a capabilities object holding only the internet capability, so
        // the room's connectivity check before sending passes.
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    private fun chatList(): Fragment {
        logIn()
        // The extra idle lets the list's queries answer and the rows bind before callers look for
        // them.
        return tab(launch(), R.id.actionChat)!!.also { idle() }
    }

    private fun row(list: View, name: String): View {
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        // Searches only rows currently laid out; first throws NoSuchElementException when no bound
        // row shows that name.
        return (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<TextView>(R.id.name)?.text == name }
    }

    /**
     * Unlike the forms test's helper, this collects the text of every TextView, shown or hidden,
     * in child order.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    /** A call as the meetings screen opens it (AppIntentFactory), the camera and microphone allowed or not. */
    private fun call(type: VscType, allowed: Boolean = true): Activity {
        logIn()
        // A meeting request with fixed ids and title; only the call type differs between tests.
        val config = MeetingListRequest("meeting-1", "room-1", "Olive oil roundtable", "token", type, null, null, false)
        val call = start<Activity>(AppIntentFactory().createMeetingListIntent(app, config))
        val answer = if (allowed) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Calls the permission callback directly with the camera permission and the chosen answer,
        // as the system would after its prompt.
        call.onRequestPermissionsResult(250, arrayOf(android.Manifest.permission.CAMERA), intArrayOf(answer))
        idle()
        return call
    }

    @Test
    fun chatTabListsConversationsOpensOneAndSwitchesAccount() {
        val fragment = chatList()
        val list = fragment.requireView()
        // The list's title shows the current account's name.
        assertEquals("Dana Visitor", list.findViewById<TextView>(R.id.titleText).text.toString())
        row(list, "Omar Haddad").performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ChatRoomActivity::class.java.name, opened.component!!.className)
        // The started intent carries the room id as ChatRoomArgs, read back from its extras.
        assertEquals("11111111-1111-1111-1111-111111111111", ChatRoomArgs.fromBundle(opened.extras!!).chatRoomId)
        // The count of requests so far, so only those sent after the account switch are checked
        // below.
        val sent = server.received.size
        list.findViewById<View>(R.id.accountSelector).performClick()
        idle()
        val accounts = fragment.parentFragmentManager.fragments.filterIsInstance<AccountChatListFragment>().single()
        row(accounts.requireView(), "Olive Grove Ltd").performClick()
        idle()
        assertEquals("Olive Grove Ltd", list.findViewById<TextView>(R.id.titleText).text.toString())
        // Switching accounts must reload the channel users for the newly chosen account.
        assertTrue(server.received.drop(sent).contains("ChannelUsersQuery"))
    }

    @Test
    fun exhibitorAccountWithoutChannelsIsNotOfferedSoTheListKeepsItsTitle() {
        // The second owned user in the stored data is given zero channel users; the removed value
        // is kept for the finally.
        val exhibitor = server.data("OwnedUsersQuery")!!.getAsJsonObject("viewer").getAsJsonArray("ownedUsers")[1].asJsonObject
        val channels = exhibitor.remove("channelUserCount")
        exhibitor.add("channelUserCount", JsonPrimitive(0))
        try {
            val list = chatList().requireView()
            assertEquals(app.getString(R.string.chat_chats_title), list.findViewById<TextView>(R.id.titleText).text.toString())
            // With no other account offered, the title falls back to the generic chats string and
            // the selector can't be clicked.
            assertFalse(list.findViewById<View>(R.id.accountSelector).isClickable)
        } finally {
            exhibitor.add("channelUserCount", channels)
        }
    }

    @Test
    fun aChatListTheServerCannotAnswerShowsTheError() {
        val page = server.data("ChannelUsersQuery")!!
        val chats = page.remove("channelsUsers")
        try {
            val list = chatList().requireView()
            assertEquals(app.getString(R.string.chat_error_message), list.findViewById<EmptyView>(R.id.emptyView).message)
        } finally {
            page.add("channelsUsers", chats)
        }
    }

    @Test
    fun roundtableShowsTheParticipantsGridAndTheirList() {
        val call = call(VscType.ROUNDTABLE) as FragmentActivity
        // The participants grid includes the local user's own tile, labelled with the "you"
        // string.
        assertTrue(texts(call.findViewById(R.id.flexbox)).contains(app.getString(R.string.chat_you)))
        call.findViewById<View>(R.id.moreButton).performClick()
        idle()
        val participants = call.supportFragmentManager.fragments.filterIsInstance<ParticipantsDialogFragment>().single()
        // The participants dialog's list holds exactly one entry for this meeting.
        assertEquals(1, (participants.requireView() as RecyclerView).adapter!!.itemCount)
    }

    @Test
    fun audioRoundtableHasNoCameraAndARefusedPermissionEndsTheCall() {
        val audio = call(VscType.ROUNDTABLE_AUDIO) as FragmentActivity
        // An audio roundtable still hosts ChatVideoFragment, but its camera button is not shown.
        assertTrue(audio.supportFragmentManager.fragments.any { it is ChatVideoFragment })
        assertFalse(audio.findViewById<View>(R.id.cameraButton).isShown)
        // A second call, a video call whose camera permission is refused, finishes its activity.
        assertTrue(call(VscType.VIDEO_CALL, allowed = false).isFinishing)
    }

    @Test
    fun webCallRoomOpensWherebyWithoutThePromptAndLeavesOnClose() {
        logIn()
        val intent = VideoCallRoomActivity.createIntent(app, "https://example.whereby.com/fair-room?embed", "22222222-2222-2222-2222-222222222222")
        // Built directly rather than through start() so the controller can be paused, stopped and
        // destroyed here.
        val room = Robolectric.buildActivity(VideoCallRoomActivity::class.java, intent).setup()
        idle()
        val web = room.get().findViewById<WebView>(R.id.webView)
        // The loaded URL is the given one with one more query parameter appended after the
        // existing one.
        assertEquals("https://example.whereby.com/fair-room?embed&skipMediaPermissionPrompt", shadowOf(web).lastLoadedUrl)
        room.pause().stop().destroy()
        idle()
        // Destroying the room is what sends the leave mutation.
        assertTrue(server.received.contains("LeaveVideoCallRoomMutation"))
    }

    /** The conversation with Omar opened from the chat tab, as the list opens it. */
    private fun room(): Activity {
        // online comes first because the room checks connectivity before sending.
        online()
        val list = chatList()
        row(list.requireView(), "Omar Haddad").performClick()
        // next takes the activity the list started and builds it; the trailing idle loads its
        // messages.
        return next(list.requireActivity()).also { idle() }
    }

    @Test
    fun openingAConversationShowsItsMessages() {
        val room = room()
        val messages = texts(room.findViewById(R.id.channelMessages))
        assertTrue(messages.toString(), messages.containsAll(listOf("See you at hall 3", "Great, at 11?")))
        assertEquals(ChatRoomActivity::class.java, room.javaClass)
    }

    @Test
    fun sendingAMessageSendsItAndShowsIt() = keeping("OwnedChannelMessagesQuery", "ChannelUsersQuery", "UserActivitySubscription") {
        val room = room()
        room.findViewById<EditText>(R.id.channelInput).setText("Booth B12 then")
        room.findViewById<View>(R.id.channelSend).performClick()
        idle()
        assertTrue(server.received.contains("SendMessageMutation"))
        val messages = room.findViewById<RecyclerView>(R.id.channelMessages)
        val sent = (0 until messages.childCount).map { messages.getChildAt(it) }.first { texts(it).contains("Booth B12 then") }
        // The new message's date label starts with the "today" string, since it was just sent.
        assertTrue(sent.findViewById<TextView>(R.id.channelMessageDate).text.startsWith(app.getString(R.string.common_today)))
    }

    @Test
    fun sendingAnImageUploadsItToTheServerAndShowsIt() = keeping("OwnedChannelMessagesQuery", "ChannelUsersQuery", "UserActivitySubscription") {
        val room = room()
        val sentBefore = server.received.size
        room.findViewById<View>(R.id.channelAttach).performClick()
        val picker = shadowOf(room)
        // The attach click starts the picker; a picked content URI is fed back as its result.
        picker.receiveResult(picker.nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/7")))
        idle()
        // The crop screen writes the square image where it was asked to.
        val crop = picker.nextStartedActivity
        // The crop request names the output file through EXTRA_OUTPUT, and !! fails if it is
        // missing.
        val output = crop.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // 2048 generated bytes stand in for the cropped image the crop screen would write.
        File(output.path!!).writeBytes(ByteArray(2048) { it.toByte() })
        picker.receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(MediaStore.EXTRA_OUTPUT, output))
        idle()
        // Only mutations sent after the pick are compared, and their order matters: the upload
        // request comes before the message.
        assertEquals(listOf("RequestFileUploadMutation", "SendMessageMutation"), server.received.drop(sentBefore).filter { it.endsWith("Mutation") })
        assertTrue(texts(room.findViewById(R.id.channelMessages)).contains("tasting.jpg"))
    }

    @Test
    fun openingAConversationMarksItReadInTheChats() = keeping("ChannelUsersQuery", "UserActivitySubscription") {
        // The first entry in both the query and the subscription gets one unseen message, so the
        // badge shows on both paths.
        server.data("ChannelUsersQuery")!!.getAsJsonArray("channelsUsers")[0].asJsonObject.addProperty("notSeenMessageCount", 1)
        server.data("UserActivitySubscription")!!.getAsJsonObject("userActivity").getAsJsonArray("channelsUsers")[0].asJsonObject.addProperty("notSeenMessageCount", 1)
        // A local function re-finds the row each time, since the list may have rebound its views.
        fun unread(list: Fragment) = row(list.requireView(), "Omar Haddad").findViewById<View>(R.id.unreadCount)
        val list = chatList()
        assertTrue(unread(list).isShown)
        row(list.requireView(), "Omar Haddad").performClick()
        next(list.requireActivity())
        assertTrue(server.received.contains("DeclareLatestMessageSeenMutation"))
        // A new chat list, from a fresh launch, no longer shows the badge once the seen mutation
        // was sent.
        assertFalse(unread(chatList()).isShown)
    }

    @Test
    fun talkingToAnExhibitorOpensTheChatCreatedWithThem() = keeping("ChannelUsersQuery", "UserActivitySubscription") {
        logIn()
        // The person page is opened from the main activity returned by launch, with the exhibitor
        // and event ids.
        val page = start<Activity>(AppIntentFactory().createPersonIntent(launch(), "exh-1", "event-1"))
        // allViews also yields hidden views, so the first shown view with the main button id is
        // clicked.
        page.window.decorView.allViews.first { it.id == R.id.mainButton && it.isShown }.performClick()
        idle()
        val room = next(page)
        assertTrue(server.received.contains("CreateChannelMutation"))
        // A new channel: its room opens empty, and the chats list it under the exhibitor's name.
        assertTrue(texts(room.findViewById(R.id.channelMessages)).isEmpty())
        // A new channel shows no error text although its message list is empty.
        assertFalse(room.findViewById<TextView>(R.id.channelError).isShown)
        assertTrue(texts(chatList().requireView()).contains("Alpine Dairy"))
    }

    @Test
    fun aChannelTheServerCannotCreateShowsTheError() = keeping("CreateChannelMutation[inviteUsers_id=exh-1]", "ChannelUsersQuery", "UserActivitySubscription") {
        record("CreateChannelMutation[inviteUsers_id=exh-1]").remove("createChannel")
        logIn()
        // The chat intent opens the room directly; the failed creation shows the error text.
        val room = start<Activity>(AppIntentFactory().createChatIntent(launch(), "exh-1", "event-1", "Alpine Dairy", false))
        assertTrue(room.findViewById<TextView>(R.id.channelError).isShown)
    }

    /** "Spice market", a public room the user has not joined: the owned channels don't hold it. */
    private fun spiceMarket(): Activity {
        online()
        // chatList logs in and launches first, so the session exists before the room is started
        // directly.
        chatList()
        // The room is started with a channel id missing from the owned channels, which is what
        // makes it load as public.
        return start<Activity>(ChatRoomActivity.createIntent(app, "room-2", "Spice market", isDirectChat = true, showInput = true)).also { idle() }
    }

    @Test
    fun aChannelTheUserDoesNotOwnIsReadAsAPublicOneAndJoinedOnSending() =
        keeping("PublicChannelMessagesQuery[channelId=room-2]", "QuestionsQuery[channelId=room-2]", "PublicChannelsQuery") {
            val room = spiceMarket()
            // Reading goes through the public messages query instead of the owned one.
            assertTrue(server.received.contains("PublicChannelMessagesQuery"))
            assertTrue(texts(room.findViewById(R.id.channelMessages)).contains("Which saffron grade suits rice?"))
            val sentBefore = server.received.size
            room.findViewById<EditText>(R.id.channelInput).setText("Hello from booth B12")
            room.findViewById<View>(R.id.channelSend).performClick()
            idle()
            // Sending first joins the channel, and only then sends the message, in that order.
            assertEquals(listOf("JoinChannelMutation", "SendMessageMutation"), server.received.drop(sentBefore).filter { it.endsWith("Mutation") })
            assertTrue(texts(room.findViewById(R.id.channelMessages)).contains("Hello from booth B12"))
        }

    @Test
    fun aPublicChannelTheServerCannotAnswerShowsTheError() = keeping("PublicChannelMessagesQuery[channelId=room-2]") {
        record("PublicChannelMessagesQuery[channelId=room-2]").remove("publicChannels")
        assertTrue(spiceMarket().findViewById<TextView>(R.id.channelError).isShown)
    }

    /** The questions tab of the room with Omar, its channel linked to the olive oil tasting as a live session's chat is. */
    private fun <T> questions(check: (QuestionFragment) -> T): T {
        val room = room() as FragmentActivity
        // Pager item 1 is the questions page; idle lets its fragment attach and load.
        room.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager).currentItem = 1
        idle()
        // single fails if no questions fragment, or more than one, exists anywhere in the tree.
        return check(fragments(room.supportFragmentManager).filterIsInstance<QuestionFragment>().single())
    }

    /**
     * Flattens the fragment tree depth-first, each fragment before its children.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Test
    fun aLiveChannelWithAPlanningHasAQuestionsTabWhereOneAsks() = keeping("QuestionsQuery") {
        // The page's root view is returned out of questions so the checks run on it afterwards.
        val questions = questions { it.requireView() }
        assertTrue(texts(questions).contains("Is the olive oil tasting open to buyers?"))
        questions.findViewById<EditText>(R.id.messageInput).setText("Is there a vegan menu?")
        questions.findViewById<View>(R.id.sendButton).performClick()
        idle()
        assertTrue(server.received.contains("SendMessageMutation"))
        assertTrue(texts(questions).contains("Is there a vegan menu?"))
    }

    @Test
    fun typingAnAtSignInAQuestionOffersTheParticipantsToMention() = questions { page ->
        val input = page.requireView().findViewById<EditText>(R.id.messageInput)
        // Appending through the editable triggers the input's text watchers, which open the
        // participants list.
        input.text!!.append("@")
        idle()
        val offered = page.childFragmentManager.fragments.filterIsInstance<ParticipantsFragment>().single()
        val list = offered.requireView().findViewById<RecyclerView>(R.id.participantsList)
        // Exactly one participant is offered; clicking it replaces the at sign with the name and a
        // trailing space.
        assertEquals(1, list.adapter!!.itemCount)
        assertTrue(texts(list).contains("Omar Haddad"))
        list.getChildAt(0).performClick()
        idle()
        assertEquals("@Omar Haddad ", input.text.toString())
    }

    @Test
    fun votingForAQuestionCountsTheVote() = keeping("QuestionsQuery") {
        questions { page ->
            val vote = page.requireView().findViewById<Button>(R.id.button_action)
            // Starts with 3 and holds one 3 in total, which rules out counts like 33.
            assertTrue(vote.text.startsWith("3"))
            assertEquals(1, vote.text.count { it == '3' })
            vote.performClick()
            idle()
            assertTrue(server.received.contains("VoteOnMessageMutation"))
            // The button is looked up again after the vote, since the list may rebind it.
            assertTrue(page.requireView().findViewById<Button>(R.id.button_action).text.startsWith("4"))
        }
    }

    @Test
    fun longPressingAMessageOffersReactionsAndSendsTheChosenOne() {
        val room = room() as FragmentActivity
        val messages = room.findViewById<RecyclerView>(R.id.channelMessages)
        // Re-finds the message each time, since its row may be rebound after the reaction.
        fun omars() = (0 until messages.childCount).map { messages.getChildAt(it) }.first { texts(it).contains("See you at hall 3") }
        // A long press opens the reactions sheet as a dialog fragment in the room.
        omars().performLongClick()
        idle()
        val sheet = fragments(room.supportFragmentManager).filterIsInstance<ReactionsDialogFragment>().single()
        sheet.requireView().findViewById<View>(R.id.first_reaction).performClick()
        idle()
        assertTrue(server.received.contains("AddReactionMutation"))
        // The message then shows the chosen reaction followed by its count of 1.
        assertTrue(texts(omars()).contains("\uD83D\uDC4D 1"))
    }

    @Test
    fun aDirectChatsTitleOpensItsDetails() {
        chatList()
        // Started directly as a direct chat; the toolbar click opens the details page in the
        // navigation host.
        val room = start<Activity>(ChatRoomActivity.createIntent(app, "11111111-1111-1111-1111-111111111111", "Omar Haddad", isDirectChat = true)) as FragmentActivity
        room.findViewById<View>(R.id.toolbar).performClick()
        idle()
        val details = room.supportFragmentManager.fragments.single().childFragmentManager.primaryNavigationFragment
        assertTrue(details is ChatDetailsFragment)
        // The details page loads through the public channel details query.
        assertTrue(server.received.contains("PublicChannelDetailsQuery"))
        val shown = texts(details!!.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Tasting stage chat", "Tasting notes and questions for the stage.", "Olive oil tasting")))
    }

    /** The group's members page, opened from its title (Lina Saab joins the room, so it lists more than one other member). */
    private fun groupDetails(): Fragment {
        // An extra member entry; deepCopy below gives each record its own copy instead of one
        // shared element.
        val lina = com.google.gson.JsonParser.parseString("""{"__typename": "ChannelUser", "id": "cu-chat-user-3", "userId": "user-12", "isChannelAdmin": false,
            "user": {"__typename": "User", "id": "chat-user-3", "unreadMessageCount": 0, "externalRessource": {"__typename": "ExternalUser", "id": "user-12",
            "firstName": "Lina", "lastName": "Saab", "jobTitle": "Chef", "organization": "Olive Grove Ltd", "pictureUrl": null, "displayName": "Lina Saab"}}}""")
        for (op in listOf("OwnedChannelMessagesQuery", "OwnedChannelDetailsQuery")) {
            // The member is added to the first owned channel in both records, so messages and
            // details agree.
            server.data(op)!!.getAsJsonArray("ownedChannels")[0].asJsonObject.getAsJsonArray("channelUsers").add(lina.deepCopy())
        }
        chatList()
        // No direct-chat flag, so the room opens as a group and its title leads to the member
        // list.
        val room = start<Activity>(ChatRoomActivity.createIntent(app, "11111111-1111-1111-1111-111111111111", "Tasting stage chat")) as FragmentActivity
        room.findViewById<View>(R.id.toolbar).performClick()
        idle()
        return room.supportFragmentManager.fragments.single().childFragmentManager.primaryNavigationFragment!!
    }

    @Test
    fun aGroupChatsTitleOpensItsMembers() = keeping("OwnedChannelMessagesQuery", "OwnedChannelDetailsQuery") {
        val details = groupDetails()
        assertTrue(details is GroupChatDetailsFragment)
        val members = details.requireView().findViewById<RecyclerView>(R.id.membersList)
        // The member list counts three entries once the extra member is added.
        assertEquals(3, members.adapter!!.itemCount)
        assertTrue(texts(members).containsAll(listOf("Omar Haddad", "Lina Saab")))
    }

    @Test
    fun leavingAGroupTakesItOffTheChats() = keeping("OwnedChannelMessagesQuery", "OwnedChannelDetailsQuery", "ChannelUsersQuery", "UserActivitySubscription") {
        val details = groupDetails()
        details.requireView().findViewById<View>(R.id.leaveButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(server.received.contains("RemoveChannelUserMutation"))
        assertTrue(details.requireActivity().isFinishing)
        // A new chat list no longer lists the conversation after the remove mutation.
        assertFalse(texts(chatList().requireView()).contains("Omar Haddad"))
    }
}
