/*
 * Full-screen bottom-sheet dialog that shows an advertisement image for one event. It reveals skip
 * and learn-more buttons after a delay and closes itself after a timeout. Every exit logs a show
 * event with how long the ad was visible. Image and learn-more taps also log an open and route to
 * a link or an exhibitor screen. One main-thread handler holds both delayed jobs, and
 * onDestroyView clears it.
 */
package com.dravono.apps.feature.community.event.details

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
import androidx.core.os.bundleOf
import androidx.transition.Slide
import androidx.transition.TransitionManager
import app.coloring.AppColoring
import com.dravono.apps.core.ui.base.SimpleBaseBottomSheet
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.feature.community.databinding.DialogAdvertisementBinding
import model.Advertisement as EventAdvertisement
import model.ExhibitorAdvertisement
import model.RedirectAdvertisement as LinkAdvertisement
import com.dravono.apps.tracking.AnalyticsTracker
import com.dravono.apps.tracking.event.AdvertisementEventSource
import common.Animations
import app.common2.AppNavigator
import common.ColorResources
import bravano.Exhibitor
import app.imagepicker.DeepLinkHandler
import app.imagepicker.resolveColor
import app.imagepicker.loadOptimizedImage

class AdvertisementDialogFragment : SimpleBaseBottomSheet() {

    companion object {

        /**
         * Bundle keys; newInstance and the lazy getters must use the same ones.
         */
        private const val KEY_ADVERTISEMENT = "key_advertisement"
        private const val KEY_EVENT_ID = "key_event_id"

        /**
         * Milliseconds until auto-dismiss; this fixed value is also reported as the duration of an
         * expired show.
         */
        private const val AUTO_DISMISS_TIMEOUT = 5000L

        /**
         * Stores the ad and event id as arguments; bundleOf throws if the advertisement's type
         * cannot go in a Bundle.
         */
        fun newInstance(
            advertisement: EventAdvertisement,
            eventId: String
        ): AdvertisementDialogFragment {
            return AdvertisementDialogFragment().apply {
                arguments = bundleOf(
                    KEY_ADVERTISEMENT to advertisement,
                    KEY_EVENT_ID to eventId
                )
            }
        }
    }

    /**
     * Read lazily on first use; requireArguments throws if the fragment was not built through
     * newInstance.
     */
    private val advertisement by lazy { requireArguments().get(KEY_ADVERTISEMENT) as EventAdvertisement }
    /**
     * Throws if no event id was stored.
     */
    private val eventId by lazy { requireArguments().getString(KEY_EVENT_ID)!! }
    /**
     * Renames the generated setter so it does not clash on the JVM with the private setBinding
     * function below.
     */
    @set:JvmName("assignBinding")
    private var binding by fragmentViewBinding<DialogAdvertisementBinding>()

    /**
     * Shared by the reveal transition and the timeout so one removeCallbacksAndMessages call
     * cancels both.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Both must be assigned from outside before the view is created and clicked; otherwise the
     * first access throws.
     */
    lateinit var navigator: AppNavigator
    lateinit var dravonoAnalytics: AnalyticsTracker

    override fun onStart() {
        super.onStart()

        // Skips the window setup when the fragment is not attached to a context.
        val context = context ?: return

        // Full screen dialog with a colored background.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        // Outside taps cannot close it.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(resolveColor(context, ColorResources.dialogBackground))
        )

        // Clearing this flag keeps the status bar visible over the full-size window.
        dialog?.window?.clearFlags(FLAG_FULLSCREEN)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only these two subtypes carry an image, so any other advertisement loads a null URL.
        val imageUrl = (advertisement as? LinkAdvertisement)?.imageUrl
            ?: (advertisement as? ExhibitorAdvertisement)?.imageUrl

        binding.image.loadOptimizedImage(imageUrl)

        scheduleTransition()
        bindClickListeners()

        // Dismiss automatically if the user has not interacted in time.
        handler.postDelayed({
            // A dialog already closed by skip or an action must not also log an expired show.
            if (dialog?.isShowing == true) {
                dravonoAnalytics.trackAdvertisementShow(
                    eventId = eventId,
                    advertisementId = advertisement.id,
                    source = AdvertisementEventSource.EXPIRED,
                    duration = AUTO_DISMISS_TIMEOUT
                )
                dialog?.dismiss()
            }
        }, AUTO_DISMISS_TIMEOUT)
    }

    /**
     * The learn-more button is tinted with the current secondary color; SRC_OVER draws the tint
     * over its background.
     */
    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)

        binding.learnMore.backgroundTintList =
            ColorStateList.valueOf(coloring.secondaryColor)
        binding.learnMore.backgroundTintMode = PorterDuff.Mode.SRC_OVER
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogAdvertisementBinding.inflate(inflater, container, false)

        // Apply dialog window animation.
        dialog?.window?.attributes?.windowAnimations = Animations.dialog

        // Stored through the private setter because the delegated property's own setter is
        // renamed.
        setBinding(binding)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cancels the pending reveal and timeout so neither runs against a destroyed binding.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * About 1 s after the view is created, skip and learn more slide up from the bottom over 600
     * ms.
     */
    private fun scheduleTransition() {
        val transition = Slide(Gravity.BOTTOM).apply { setDuration(600) }
        transition.addTarget(binding.learnMore)
        transition.addTarget(binding.skip)

        val runTransition = {
            // Transition skip/learn more into view!
            TransitionManager.beginDelayedTransition(binding.container, transition)

            binding.learnMore.visibility = View.VISIBLE
            binding.skip.visibility = View.VISIBLE
        }

        // Delay transition.
        handler.postDelayed(runTransition, 1000)
    }

    private fun bindClickListeners() {
        // Start time for all actions.
        val startTime = System.currentTimeMillis()

        // Skip logs only a show, with no open, and then closes.
        binding.skip.setOnClickListener {
            val endTime = System.currentTimeMillis()
            dravonoAnalytics.trackAdvertisementShow(
                eventId = eventId,
                advertisementId = advertisement.id,
                source = AdvertisementEventSource.SKIP,
                duration = endTime - startTime
            )
            dialog?.dismiss()
        }

        // The image and learn-more handlers match except for the source they report: each logs an
        // open, then a timed show, then acts.
        binding.image.setOnClickListener {
            val endTime = System.currentTimeMillis()
            // User actually opened the link for the dialog.
            dravonoAnalytics.trackAdvertisementOpen(
                eventId = eventId,
                advertisementId = advertisement.id,
                source = AdvertisementEventSource.IMAGE
            )
            dravonoAnalytics.trackAdvertisementShow(
                eventId = eventId,
                advertisementId = advertisement.id,
                source = AdvertisementEventSource.IMAGE,
                duration = endTime - startTime
            )
            handleAction()
        }

        binding.learnMore.setOnClickListener {
            val endTime = System.currentTimeMillis()
            // User actually opened the link for the dialog.
            dravonoAnalytics.trackAdvertisementOpen(
                eventId = eventId,
                advertisementId = advertisement.id,
                source = AdvertisementEventSource.LEARN_MORE
            )
            dravonoAnalytics.trackAdvertisementShow(
                eventId = eventId,
                advertisementId = advertisement.id,
                source = AdvertisementEventSource.LEARN_MORE,
                duration = endTime - startTime
            )
            handleAction()
        }

    }

    private fun handleAction() {
        // The local copy allows smart casts, which the lazy property itself does not permit.
        when (val advertisement = advertisement) {
            is LinkAdvertisement -> {
                // A null redirect URL is passed on as an empty string.
                DeepLinkHandler.handleLinkForFragment(this, advertisement.redirectUrl.orEmpty())
            }
            is ExhibitorAdvertisement -> {
                val context = requireContext()
                openLink(context, advertisement.exhibitor)
            }
            else -> {}
        }

        // Dismisses after any branch, including advertisement types that trigger no action.
        dismiss()
    }

    private fun openLink(context: Context, exhibitor: Exhibitor) {
        // Opens the exhibitor screen using the exhibitor's own id and event id.
        startActivity(navigator.createExhibitorIntent(context, exhibitor.id, exhibitor.eventId))
    }

    private fun setBinding(binding: DialogAdvertisementBinding) {
        this.binding = binding
    }
}
