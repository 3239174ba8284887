/*
 * Shows a chat's detail screen as a list of sections: shimmer placeholders, a description block
 * and program cards. getItemViewType maps each Section subtype to a number, onCreateViewHolder
 * builds the holder for that number, and onBindViewHolder casts the holder back and binds the
 * section with the adapter's coloring. Program card interactions go to the Listener passed in.
 */
package com.dravono.apps.feature.chat.chatroom.detail.live

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.agenda.ui.ProgramSectionViewHolder
import app.chat2.DescriptionSection
import app.chat2.ProgramSection
import app.chat2.Section
import app.chat2.ShimmerSection
import app.coloring.AppColoring
import app.imagepicker.inflate
import app.imagepicker.setTextOrHide
import app.imagepicker.toPlainText
import app.ui.diff.BaseListAdapter
import app.ui.diff.BaseViewHolder
import app.ui.diff.ShimmerViewHolder
import com.dravono.apps.core.ui.widget.ExpandableTextLayout
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds

class ChatDetailsAdapter(private val listener: Listener) :
  BaseListAdapter<Section, RecyclerView.ViewHolder>() {

  /**
   * These numbers must match the branches in onCreateViewHolder; for example a ProgramSection
   * gives 2, which builds a ProgramSectionViewHolder, so the cast in onBindViewHolder holds.
   */
  override fun getItemViewType(position: Int): Int {
    return when (val item = items[position]) {
      is ShimmerSection -> 0
      is DescriptionSection -> 1
      is ProgramSection -> 2
    }
  }
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = items[position]
    // Each cast relies on getItemViewType having chosen the holder type for this same section
    // class.
    when (item) {
      is DescriptionSection -> {
        (holder as DescriptionViewHolder).bind(item, coloring)
      }
      is ProgramSection -> {
        (holder as ProgramSectionViewHolder).bind(item.programCard, coloring)
      }
      is ShimmerSection -> {
        (holder as ShimmerViewHolder).bind(coloring)
      }
      else -> {
        throw IllegalArgumentException("Not supported ")
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      0 -> {
        val view = parent.inflate(ChatLayouts.shimmerItem)
        ShimmerViewHolder(view)
      }
      1 -> {
        val view = parent.inflate(ChatLayouts.descriptionItem)
        DescriptionViewHolder(view)
      }
      2 -> {
        ProgramSectionViewHolder.create(parent, listener)
      }
      else -> {
        throw IllegalArgumentException("Not supported view type: $viewType")
      }
    }
  }

  private inner class DescriptionViewHolder(view: View) :
    BaseViewHolder<DescriptionSection>(view) {
    private val expandableText = view.findViewById<ExpandableTextLayout>(ChatResourceIds.description)
    /**
     * This view receives the channel name, not the description.
     */
    private val descriptionView = view.findViewById<TextView>(ChatResourceIds.channelName)
    private val eventTitle = view.findViewById<TextView>(ChatResourceIds.eventTitle)

    override fun bind(
      item: DescriptionSection,
      coloring: AppColoring
    ) {
      // The description is turned into plain text and trimmed before it reaches the expandable
      // layout, so leading or trailing whitespace never shows.
      expandableText.setText(item.description.toPlainText().trim())
      descriptionView.text = item.channelName
      eventTitle.setTextOrHide(item.eventTitle)
    }

  }

  /**
   * Extending ProgramSectionViewHolder.Callbacks lets the adapter pass its listener straight to
   * ProgramSectionViewHolder.create.
   */
  interface Listener: ProgramSectionViewHolder.Callbacks
}
