package header

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A plain header row showing one text.
 */
class HeaderViewHolder(itemView: View, private val headerTextView: TextView) : RecyclerView.ViewHolder(itemView) {

    fun bindText(text: CharSequence) {
        headerTextView.text = text
    }
}
