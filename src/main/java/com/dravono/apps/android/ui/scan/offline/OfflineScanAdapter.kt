/*
 * Shows a mixed list of section headers, scanned people and offline scan records, each kind with
 * its own view holder. getItemViewType turns each item's class into a number from 0 to 2, and
 * onCreateViewHolder turns that number back into a holder. onBindViewHolder then casts the item
 * back to the same class. The two date formatters are built when the adapter is attached to a
 * RecyclerView, which must happen before any scan row is bound. Separators are hidden around
 * headers so that no line sits right next to a section title.
 */
package com.dravono.apps.android.ui.scan.offline

import adapters.BaseListAdapter
import app.ui.list.ListItemViewHolder
import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.coloring.AppColoring
import app.databinding.OfflineScanItemBinding
import app.datetime.DatePatternFactory as DateFormats
import extensions.getLayoutInflater
import org.threeten.bp.format.DateTimeFormatter as DateFormatter
import app.ui.diff.BaseViewHolder
import app.people.StatusViewHolder

class OfflineScanAdapter(private val callbacks: Callbacks) :
        BaseListAdapter<ListItem, RecyclerView.ViewHolder>() {

    private lateinit var formatter: DateFormatter
    private lateinit var timeFormatter: DateFormatter

    /**
     * The numbers must match the cases in onCreateViewHolder: 0 is a status row, 1 is a scan row
     * and 2 is a header.
     */
    override fun getItemViewType(position: Int): Int =
            when (items[position]) {
                is ScannedUserItem -> 0
                is OfflineScanWrapper -> 1
                is HeaderItem -> 2
            }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Both formatters are lateinit, so binding a scan row before this runs would throw when
        // the formatter is read.
        formatter = DateFormats.createFormatter(recyclerView.context, "EEEE dd MMMM")
        timeFormatter = DateFormats.createFormatter(recyclerView.context, "T")
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val coloring = coloring
        when (holder) {
            is ListItemViewHolder -> holder.bind(items[position] as HeaderItem, coloring)
            is ScannedItemViewHolder -> {
                holder.bind(items[position] as OfflineScanWrapper, coloring)
                // The separator is hidden on the first row and on any row right under a header.
                // For example, in [Header, Scan, Scan] the row at 1 has no line and the row at 2
                // shows one.
                holder.bind.separator.root.isGone =
                        (position > 0 && items[position - 1] is HeaderItem) || position == 0
            }
            is StatusViewHolder -> {
                holder.bind((items[position] as ScannedUserItem).person, coloring)
                // A status row hides its separator when the next item is a header, but not at
                // position 0. The last row, which has no next item, always shows it.
                if (position + 1 < items.size) {
                    holder.binding.separatorIncluded.root.isGone =
                            position > 0 && items[position + 1] is HeaderItem
                } else {
                    holder.binding.separatorIncluded.root.isGone = false
                }
            }
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> return StatusViewHolder.create(parent, callbacks)
            1 -> return ScannedItemViewHolder(OfflineScanItemBinding.inflate(parent.getLayoutInflater(), parent,false))
            2 -> return ListItemViewHolder.create(parent)
            else -> throw IllegalArgumentException("Unsupported viewType: $viewType. It's internal adapter error, it should never happen!")
        }
    }

    /**
     * This is an inner class, so it can use the adapter's formatters and its onItemClick.
     */
    inner class ScannedItemViewHolder(val bind: OfflineScanItemBinding) : BaseViewHolder<OfflineScanWrapper>(bind.root) {

        init {
            itemView.setOnClickListener {
                openItem(this, it)
            }
        }

        private fun openItem(
                viewHolder: ScannedItemViewHolder,
                @Suppress("unused") view: View
        ) {
            // The position is read when the click happens, so it follows any changes to the list
            // made after binding.
            onItemClick(viewHolder.adapterPosition)
        }

        @SuppressLint("SetTextI18n")
        override fun bind(item: OfflineScanWrapper, coloring: AppColoring) {
            super.bind(item, coloring)
            // The text reads "<date> · <time>", and both parts are formatted from the same scan
            // date.
            bind.date.text = "${formatter.format(item.scan.date)} · ${timeFormatter.format(item.scan.date)}"
            // The error icon is shown only for scans that are not valid.
            bind.errorIcon.isVisible = !item.scan.isValid
            for (view in arrayOf(bind.title, bind.date)) {
                view.setTextColor(coloring.textColor)
            }
        }
    }

    /**
     * This extends the status holder's listener so the same object can be passed to
     * StatusViewHolder.create.
     */
    interface Callbacks : StatusViewHolder.ClickListener
}
