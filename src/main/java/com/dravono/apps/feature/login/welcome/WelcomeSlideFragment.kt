/*
 * One onboarding slide that shows a title, a subtitle and a Lottie animation named in the
 * arguments set by newInstance. The animation loads from assets after the view is created, but it
 * only plays when playAnimation is called. When it ends, the fragment notifies its listener, which
 * the pager activity sets for the selected page.
 */
package com.dravono.apps.feature.login.welcome

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.dravono.apps.core.ui.base.SimpleBaseFragment
import com.dravono.apps.feature.login.R

class WelcomeSlideFragment : SimpleBaseFragment(), Animator.AnimatorListener {

    interface OnAnimationFinishedListener {

        fun onFinished()
    }

    /**
     * Set and cleared by the hosting activity; while it is null, a finished animation is ignored.
     */
    var listener: OnAnimationFinishedListener? = null

    /**
     * These lookups go through requireView, so they throw if used before the view exists or after
     * it is destroyed.
     */
    private val tv_login_text_title get() = requireView().findViewById<TextView>(R.id.tv_login_text_title)
    private val tv_login_text_subtitle get() = requireView().findViewById<TextView>(R.id.tv_login_text_subtitle)
    private val lav_login_lottie get() = requireView().findViewById<LottieAnimationView>(R.id.lav_login_lottie)

    private val lottieFile by lazy {
        // A fragment created without newInstance's lottie argument crashes here on first use.
        requireArguments().getString(ARG_LOTTIE)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.view_login_pager, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tv_login_text_title.text = requireArguments().getString(ARG_TITLE)
        tv_login_text_subtitle.text = requireArguments().getString(ARG_DESCRIPTION)
        lav_login_lottie.addAnimatorListener(this)

        // Loading is asynchronous, so the callback may run after the view is gone, and
        // onCompositionLoaded tolerates that.
        LottieComposition.Factory.fromAssetFileName(context, lottieFile) {
            onCompositionLoaded(it)
        }
    }

    private fun onCompositionLoaded(composition: LottieComposition?) {
        if (composition == null) {
            return
        }

        // This uses view? instead of the requireView getter, so a late callback with no view does
        // nothing.
        val animationView = view?.findViewById<LottieAnimationView>(R.id.lav_login_lottie)

        animationView?.setComposition(composition)
    }

    fun playAnimation() {
        // Rewinds to the start so that each selection replays the whole animation.
        lav_login_lottie.progress = 0f
        lav_login_lottie.duration
        lav_login_lottie.playAnimation()
    }

    override fun onAnimationStart(animator: Animator) {
    }

    /**
     * Fires at every animation end, and the listener uses it to move the pager on.
     */
    override fun onAnimationEnd(animator: Animator) {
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
                    arguments = bundleOf(
                        ARG_LOTTIE to lottieFile,
                        ARG_TITLE to title,
                        ARG_DESCRIPTION to description
                    )
                }
    }
}
