/*
 * Hosts either a swipeable carousel of session details or a playlist in one navigation graph,
 * chosen by the launching intent. The companion builders put the chosen destination's argument
 * bundle and graph id into two intent extras. The activity reads them lazily, using the bundle as
 * start arguments and setting the id as the graph's start destination once the graph is inflated.
 * In onCreate it listens for user-leaving events, which onUserLeaveHint emits, and finishes when
 * one arrives during picture-in-picture mode.
 */
package com.dravono.apps.feature.sessions.details

import app.agenda.ui.Program
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavGraph
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import com.dravono.apps.core.ui.base.SimpleViewModel
import com.dravono.apps.core.ui.base.ToolbarNavActivity
import com.dravono.apps.core.ui.base.ViewState
import com.dravono.apps.feature.sessions.playlist.PlaylistArguments
import com.dravono.feature.sessions.R
import extensions.requireBundleExtra
import extensions.requireIntExtra
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.threeten.bp.ZonedDateTime

class ProgramCarouselActivity : ToolbarNavActivity<ViewState, SimpleViewModel>() {
    companion object {
        fun createForProgram(context: Context, program: Program): Intent {
            return createForCarousel(context, listOf(program))
        }

        fun createForProgramId(context: Context, programId: String): Intent {
            // Only the id comes from the caller: the title is empty, both times are the current
            // time and the counts are 0, and these values reach the details args as name,
            // startsAt, endsAt and followersCount.
            val program = Program(
                programId,
                null,
                "",
                ZonedDateTime.now(),
                ZonedDateTime.now(),
                false,
                null,
                null,
                emptyList(),
                0,
                0,
                null,
                false,
                format = ProgramFormat.UNKNOWN
            )
            return createForCarousel(context, listOf(program))
        }

        fun createForCarousel(context: Context, program: List<Program>, startIndex: Int = 0): Intent {
            // Keep at most 500 programs on each side of the start index
            val startIndexFrom = (startIndex - 500).coerceAtLeast(0)
            // Example: startIndex 700 with 1000 programs gives from 200 and to 1000, since 1200 is
            // capped at the size, so relativeIndex is 500. subList needs from ≤ to, so startIndex
            // must not exceed program.size + 500.
            val startIndexTo = (startIndex + 500).coerceAtMost(program.size)
            val relativeIndex = startIndex - startIndexFrom
            // subList returns a view backed by the caller's list, and the ArrayList copy detaches
            // the kept range from it.
            val reduced = ArrayList(program.subList(startIndexFrom, startIndexTo))

            val destination = Destination.CarouselDestination(
                args = ProgramCarouselArgs(
                    startIndex = relativeIndex,
                    fragmentFactory = ProgramFragmentFactory(
                        programs = reduced.map {
                            SessionDetailsArgs(
                                id = it.id,
                                name = it.title,
                                startsAt = it.startsAt,
                                endsAt = it.endsAt,
                                followed = it.isBookmarked,
                                followersCount = it.attendeeCount
                            )
                        },
                        startIndex = relativeIndex
                    )
                )
            )

            return buildIntent(context, destination)
        }

        fun createForPlaylist(
            context: Context,
            viewId: String,
            eventId: String,
            label: String,
            startIndex: Int
        ): Intent {
            val destination = Destination.PlaylistDestination(
                args = PlaylistArguments(
                    viewId = viewId,
                    eventId = eventId,
                    label = label,
                    startSessionId = startIndex
                )
            )
            return buildIntent(context, destination)
        }

        private fun buildIntent(context: Context, destination: Destination): Intent {
            return Intent(context, ProgramCarouselActivity::class.java).apply {
                // These two keys must match the ones read by startArgs and destinationId below.
                putExtra("destinationArgs", destination.destinationArgs)
                putExtra("destinationId", destination.destinationId)
            }
        }
    }

    override val navGraphId = R.navigation.program_carousel_graph

    override val screenName: String = "ProgramCarousel"

    override val startArgs: Bundle? by lazy { intent.requireBundleExtra("destinationArgs") }

    private val destinationId by lazy { intent.requireIntExtra("destinationId") }

    /**
     * Must be assigned before onCreate subscribes to it; otherwise lateinit access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var communicator: Communicator

    override fun onGraphInflated(graph: NavGraph) {
        super.onGraphInflated(graph)
        // Makes the graph open the carousel or the playlist fragment, according to the id the
        // builder stored.
        graph.setStartDestination(destinationId)
    }

    override fun createViewModel(): SimpleViewModel {
        return ViewModelProvider(this, viewModelFactory).get(SimpleViewModel::class.java)
    }

    override fun renderState(state: ViewState) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavHost()

        trackDisposable(
            communicator.observeUserLeaving().subscribeBy(onNext = {
                if (isInPictureInPictureMode && it) {
                    finish()
                }
            })
        )
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Android calls this when the user leaves by choice, such as pressing Home, and the true
        // value feeds the subscription set up in onCreate.
        communicator.notifyUserLeaving(true)
    }

    /**
     * Pairs each navigation-graph fragment id with the argument bundle that fragment reads.
     */
    private sealed class Destination(
        val destinationId: Int,
        val destinationArgs: Bundle?
    ) {
        class CarouselDestination(args: ProgramCarouselArgs) :
            Destination(R.id.programCarouselFragment, args.toBundle())

        class PlaylistDestination(args: PlaylistArguments) :
            Destination(R.id.playlistFragment, args.toBundle())
    }
}
