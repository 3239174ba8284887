/*
 * Binds one result row of a form: the option name, its percentage as text and as bar progress, a
 * tick icon for the correct answer, and a tint on the filled part of the bar for the selected
 * option. An unselected row gets a null tint list, which clears any tint left by an earlier bind.
 * Rows without a percentage show a full bar and hide the percentage text.
 */
package app.chat.form

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.chat.model.ProgressItem
import app.coloring.AppColoring
import extensions.toColorStateList
import app.imagepicker.inflateLayout
import app.ui.diff.BaseViewHolder
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds
import androidx.core.graphics.ColorUtils

class ProgressItemViewHolder private constructor(view: View) : BaseViewHolder<ProgressItem>(view) {

    /**
     * bind reads its progress drawable as a LayerDrawable. With any other drawable the tint step
     * is skipped.
     */
    private val progressBar = view.findViewById<ProgressBar>(ChatResourceIds.progressBar)
    private val titleText = view.findViewById<TextView>(ChatResourceIds.progressTitle)
    private val percentageText = view.findViewById<TextView>(ChatResourceIds.percentage)
    private val iconView = view.findViewById<ImageView>(ChatResourceIds.validIcon)

    @SuppressLint("SetTextI18n")
    override fun bind(item: ProgressItem, coloring: AppColoring) {
        titleText.setText(item.name)
        percentageText.text = "${item.percentage}%"
        // A null percentage fills the bar. For example, null gives 100 while 35 gives 35.
        progressBar.progress = item.percentage ?: 100

        // Layer 1 of the progress drawable is the filled part
        val progressColor = if (item.isSelected) blendColor(coloring.secondaryColor) else null
        ((progressBar.progressDrawable as? LayerDrawable)
            ?.getDrawable(1))?.setTintList(progressColor?.toColorStateList())

        // The icon shows only on the row for the correct answer.
        iconView.visibility = if (item.isCorrectAnswer) View.VISIBLE else View.GONE
        // Hidden when percentage is null, so the text set above is not seen in that case.
        percentageText.visibility = if (item.percentage != null) View.VISIBLE else View.GONE
    }

    private fun blendColor(color: Int): Int {
        // Mixes the colour halfway toward white, so pure black becomes a mid grey.
        return ColorUtils.blendARGB(color, Color.WHITE, 0.5f)
    }

    companion object {
        fun create(parent: ViewGroup): ProgressItemViewHolder {
            return ProgressItemViewHolder(parent.inflateLayout(ChatLayouts.formProgressItem))
        }
    }
}
