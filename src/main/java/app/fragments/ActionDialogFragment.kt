/*
 * Bottom sheet that shows a title, message and action label read from its arguments bundle, above
 * a looping Lottie animation loaded asynchronously from an asset. It must be built through
 * newInstance, because onViewCreated calls requireArguments and reads the three keys. The action
 * button dismisses the sheet and then notifies the OnActionListener given to setActionListener,
 * while the close button only dismisses. The pending animation load is held in compositionLoader
 * and cancelled in onDestroyView.
 */
package app.fragments

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import app.common2.AppNavigator
import app.common2.Ids
import app.common2.LayoutIds
import app.common2.StringIds
import app.config.Config
import com.airbnb.lottie.Cancellable
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.dravono.apps.core.ui.base.SimpleBaseBottomSheet
import javax.inject.Inject

class ActionDialogFragment : SimpleBaseBottomSheet() {

    @Inject
    lateinit var navigator: AppNavigator

    @Inject
    lateinit var config: Config

    private var actionListener: OnActionListener? = null

    private var compositionLoader: Cancellable? = null

    fun interface OnActionListener {
        fun onAction()
    }

    companion object {
        fun newInstance(title: String, message: String, actionButtonText: String): ActionDialogFragment {
            return ActionDialogFragment().apply {
                arguments = bundleOf(
                    "key_title" to title,
                    "key_message" to message,
                    "key_action_button" to actionButtonText
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.actionDialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(Ids.closeButton).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<Button>(Ids.actionButton).setOnClickListener {
            // Dismiss runs before the callback, so the listener is invoked while the sheet is
            // already closing.
            dismiss()
            actionListener?.onAction()
        }

        requireView().findViewById<LottieAnimationView>(Ids.animationView).apply {
            // The infinite repeat count makes the animation loop once a composition is set and
            // playing.
            repeatCount = ValueAnimator.INFINITE
        }
        // The load completes later; a null composition leaves the animation view empty.
        compositionLoader = LottieComposition.Factory.fromAssetFileName(context, getString(StringIds.actionAnimationAsset)) {
            it?.let {
                requireView().findViewById<LottieAnimationView>(Ids.animationView).apply {
                    setComposition(it)
                    playAnimation()
                }
            }
        }

        // A missing key yields null, which shows as empty text.
        requireView().findViewById<TextView>(Ids.titleText).text = requireArguments().getString("key_title")
        requireView().findViewById<TextView>(Ids.messageText).text = requireArguments().getString("key_message")
        requireView().findViewById<Button>(Ids.actionButton).text = requireArguments().getString("key_action_button")
    }

    override fun onDestroyView() {
        // Cancelling before super stops a late load callback from calling requireView after the
        // view is gone.
        compositionLoader?.cancel()
        compositionLoader = null
        super.onDestroyView()
    }

    fun setActionListener(listener: OnActionListener?) {
        actionListener = listener
    }
}
