// Stand-in for the view accessors the Kotlin Android Extensions plugin generated for
// layout/fragment_crop_card.xml (the plugin is gone in Kotlin 2): each looks the view up by its id.
package kotlinx.android.synthetic.main.fragment_crop_card

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.resources.R
import com.dravono.apps.feature.scan.card.crop.CropOverlayView
import com.google.android.material.floatingactionbutton.FloatingActionButton

val Fragment.cardImage: ImageView get() = requireView().findViewById(R.id.cardImage)
val Fragment.cropOverlay: CropOverlayView get() = requireView().findViewById(R.id.cropOverlay)
val Fragment.lottieLayout: View get() = requireView().findViewById(R.id.lottieLayout)
val Fragment.fabRotateCropCardRight: FloatingActionButton get() = requireView().findViewById(R.id.fabRotateCropCardRight)
val Fragment.fabRotateCropCardLeft: FloatingActionButton get() = requireView().findViewById(R.id.fabRotateCropCardLeft)
