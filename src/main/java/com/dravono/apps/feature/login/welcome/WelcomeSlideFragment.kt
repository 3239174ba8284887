package com.dravono.apps.feature.login.welcome

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravono.apps.core.ui.base.SimpleBaseFragment
import com.dravono.apps.feature.login.R
import kotlinx.android.synthetic.main.view_login_pager.*
import q2.e_2
import w0.b_2

class WelcomeSlideFragment : SimpleBaseFragment(), Animator.AnimatorListener {

    interface OnAnimationFinishedListener {

        fun onFinished()
    }

    var listener: OnAnimationFinishedListener? = null

    private val lottieFile by lazy {
        // ARG_LOTTIE must be set, as newInstance does; without it the first read throws.
        u4().getString(ARG_LOTTIE)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.view_login_pager, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tv_login_text_title.text = u4().getString(ARG_TITLE)
        tv_login_text_subtitle.text = u4().getString(ARG_DESCRIPTION)
        // Registers this fragment so onAnimationEnd can pass the finish to the listener.
        lav_login_lottie.g(this)

        e_2.b_2.a(p2(), lottieFile) {
            onCompositionLoaded(it)
        }
    }

    private fun onCompositionLoaded(composition: e_2?) {
        // A null composition leaves the view without an animation.
        if (composition == null) {
            return
        }

        val animationView = lav_login_lottie

        // The ?. covers the view being gone when the composition arrives.
        animationView?.setComposition(composition)
    }

    fun playAnimation() {
        // Resetting progress makes a revisited slide play from its start.
        lav_login_lottie.progress = 0f
        lav_login_lottie.duration
        lav_login_lottie.t()
    }

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        // Only the end of an animation, not cancel or repeat, reaches the listener; without one
        // nothing happens.
        listener?.onFinished()
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    companion object {

        private const val ARG_LOTTIE = "lottie"
        private const val ARG_TITLE = "title"
        private const val ARG_DESCRIPTION = "description"

        fun newInstance(lottieFile: String, title: String, description: String) =
            WelcomeSlideFragment()
                .apply {
                    arguments = b_2.a(
                        ARG_LOTTIE to lottieFile,
                        ARG_TITLE to title,
                        ARG_DESCRIPTION to description
                    )
                }
    }
}
