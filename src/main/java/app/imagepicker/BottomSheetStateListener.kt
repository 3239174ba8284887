/*
 * Adapts a lambda to BottomSheetBehavior's callback: each state change is passed to it with the
 * sheet view, and slide offsets are ignored.
 */
package app.imagepicker

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetStateListener(private val onStateChangedListener: (View, Int) -> Unit) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        onStateChangedListener.invoke(bottomSheet, newState)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
