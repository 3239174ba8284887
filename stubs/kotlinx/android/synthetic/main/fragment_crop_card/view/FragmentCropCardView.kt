// Stand-in for the Kotlin Android Extensions accessors on a View inflated from
// layout/fragment_crop_card.xml (the plugin is gone in Kotlin 2).
package kotlinx.android.synthetic.main.fragment_crop_card.view

import android.view.View
import androidx.appcompat.widget.Toolbar
import app.resources.R

val View.toolbar: Toolbar get() = findViewById(R.id.toolbar)
