package com.dravono.apps.feature.sessions.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import app.datetime.DatePatternFactory
import com.dravono.apps.core.ui.base.MessageListener
import com.dravono.apps.core.ui.base.carousel.BaseCarouselFragment
import com.dravono.feature.sessions.R

/**
 * One page of the program carousel: the session's title and time, then its description once loaded.
 * autoPlay marks the page the carousel opened on.
 */
class SessionDetailsFragment : BaseCarouselFragment<ProgramViewState, SessionDetailsViewModel>() {

    companion object FACTORY {
        fun newInstance(args: SessionDetailsArgs, autoPlay: Boolean = false): SessionDetailsFragment {
            return SessionDetailsFragment().apply {
                arguments = bundleOf("args" to args, "autoPlay" to autoPlay)
            }
        }
    }

    private val args: SessionDetailsArgs
        get() = requireArguments().getSerializable("args") as SessionDetailsArgs

    private val scrollView: NestedScrollView get() = requireView() as NestedScrollView

    fun updateProgram(args: SessionDetailsArgs) {
        requireArguments().putSerializable("args", args)
        view?.let { showProgram(it) }
        viewModel.loadProgram(args.id)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_session_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showProgram(view)
        viewModel.loadProgram(args.id)
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            pageChangeListener?.invoke(scrollY - oldScrollY)
        })
    }

    private fun showProgram(view: View) {
        val format = DatePatternFactory.createFormatter(view.context, "EEEE dd MMMM HH:mm")
        view.findViewById<TextView>(R.id.title).text = args.name
        view.findViewById<TextView>(R.id.time).text = "${args.startsAt.format(format)} - ${args.endsAt.format(format)}"
        (activity as? MessageListener)?.onMessage(args.name)
    }

    override fun createViewModel(): SessionDetailsViewModel =
        ViewModelProvider(this, viewModelFactory).get(SessionDetailsViewModel::class.java)

    override fun render(state: ProgramViewState) {
        val info = state.sections.filterIsInstance<InfoSection>().firstOrNull()?.info
        view?.findViewById<TextView>(R.id.info)?.text = info
    }

    override fun getLayoutResId(): Int = scrollView.getChildAt(0).height

    override fun getScreenTitle(): String = args.name

    override fun onVisibilityUpdated() {
        scrollView.smoothScrollTo(0, 0)
    }

    override fun isCarouselEnabled(): Boolean = scrollView.scrollY == 0
}
