package header

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A list heading: one text view showing the header's text.
 */
class HeaderViewHolder(itemView: View, private val headerTextView: TextView) : RecyclerView.ViewHolder(itemView) {

    fun bindText(text: CharSequence) {
        headerTextView.text = text
    }
}
