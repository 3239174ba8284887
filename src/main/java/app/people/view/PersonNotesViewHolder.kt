package app.people.view

import android.text.Spannable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.TransitionManager
import com.google.android.flexbox.FlexboxLayoutManager
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.core.ui.model.EditFocus as EditorFocus
import com.dravono.apps.core.ui.widget.SwapTextView
import com.dravono.apps.feature.people.PeopleColors
import com.dravono.apps.feature.people.PeopleStrings
import com.dravono.apps.feature.people.PeopleTextStyles
import com.dravono.apps.feature.people.person.ContactInfoSection
import app.coloring.AppColoring
import app.datetime.DatePattern
import app.imagepicker.LinkSpan
import app.imagepicker.TextUtils2
import app.imagepicker.colorRatingBar
import app.imagepicker.context
import app.tag.TextTagAdapter
import app.ui.diff.BaseViewHolder
import databinding.PersonNotesBinding

/**
 * ViewHolder display the fields of the [ContactInfoSection]
 */
class PersonNotesViewHolder(binding: PersonNotesBinding, private val callbacks: NotesCallbacks) :
    BaseViewHolder<ContactInfoSection>(binding.root) {

    /**
     * ViewHolder callbacks interface
     */
    interface NotesCallbacks {
        /**
         * The user wants to go an event from where a note was created
         * @param contextEventId The unique id of the event
         */
        fun onContextEventClick(contextEventId: String)

        /**
         * The user wants to open an editor for the note associated with a person
         * @param note The current note
         * @param tags The tags associated with the note
         * @param focus Indicates if the editor should be focused on a specific element or not
         */
        fun openEditor(rating: Float, note: String?, tags: List<TextTag>?, focus: EditorFocus)

        /**
         * The user wants to open the item link
         */
        fun openPdf(pdfUrl: String)

        /**
         * The user wants to delete the current note
         */
        fun onDeleteNote()

        /**
         * The user wants to export the current note
         */
        fun exportNote(vCardUrl: String?)

        /**
         * The user wants the a new rating for his note
         */
        fun onRatingChanged(newRating: Float)
    }

    private val qualificationHeader: TextView = binding.qualificationHeader
    private val ratingBar: RatingBar = binding.ratingBar
    private val editNotesButton: Button = binding.editNotesButton
    private val tagsClickableArea: View = binding.tagsClickableArea
    private val notesClickableArea: View = binding.notesClickableArea
    private val tagsExplanation: TextView = binding.tagsExplanation
    private val tagsRecyclerView: RecyclerView = binding.recyclerView
    private val noteText: TextView = binding.note
    private val contextInfo: SwapTextView = binding.contextInfo
    private val contextHeader: TextView = binding.contextHeader
    private val contextSeparator: View = binding.contextSeparator.root

    private val exportButton: Button = binding.exportButton
    private val printButton: Button = binding.printButton
    private val deleteButton: Button = binding.deleteButton
    private val deleteContactButton: Button = binding.deleteContactButton
    private val cancelDeleteButton: Button = binding.cancelDeleteButton

    private val tagsAdapter = TextTagAdapter()

    init {
        deleteButton.setOnClickListener { onDeleteClick() }
        deleteContactButton.setOnClickListener { showDeleteConfirm() }
        cancelDeleteButton.setOnClickListener { hideDeleteConfirm() }

        // create and attach the adapter
        tagsRecyclerView.adapter = tagsAdapter
        // Flexbox wraps the tags onto several lines instead of a single scrolling row.
        tagsRecyclerView.layoutManager = FlexboxLayoutManager(context)

        // Don't use change animations
        (tagsRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    /**
     * Reports the rating to the listener once the user releases the rating bar.
     */
    private fun onRatingTouch(view: View, event: MotionEvent): Boolean {
        // OnTouchListener runs before the RatingBar's own onTouchEvent, so at ACTION_UP the bar
        // has not yet applied the final touch position. Posting defers the commit until after
        // that.
        if (event.action == MotionEvent.ACTION_UP) {
            // Don't call commitRating() synchronously
            ratingBar.post { commitRating() }
        }
        // The event is consumed only when performClick reports a handled click. Otherwise false is
        // returned and the RatingBar still processes the touch and updates its stars.
        return view.performClick()
    }

    private fun commitRating() {
        // re-apply the current rating before reporting it
        ratingBar.setRating(ratingBar.rating)
        // Reports the bar's value rather than payload.rating, so the value the user just set is
        // the one sent.
        callbacks.onRatingChanged(ratingBar.rating)
    }

    /**
     * onClick method for the "Export" button
     */
    private fun onExportClick(payload: ContactInfoSection) {
        callbacks.exportNote(payload.vCardUrl)
    }

    /**
     * Start editing the document
     * @param payload The section payload to edit
     */
    private fun openNotesEditor(payload: ContactInfoSection) {
        // Uses the bar's current rating, not payload.rating, which can be stale after a touch
        // until the section is rebound.
        callbacks.openEditor(ratingBar.rating, payload.note, payload.tags, EditorFocus.NO_FOCUS)
    }

    /**
     * Start editing the document with the text editor focused
     */
    private fun openTextEditor(payload: ContactInfoSection) {
        callbacks.openEditor(ratingBar.rating, payload.note, payload.tags, EditorFocus.TEXT)
    }

    /**
     * Start editing the document with the tags editor focused
     */
    private fun openTagsEditor(payload: ContactInfoSection) {
        callbacks.openEditor(ratingBar.rating, payload.note, payload.tags, EditorFocus.TAGS)
    }

    private fun openItemLink(payload: ContactInfoSection) {
        // Nothing happens when the payload has no PDF URL.
        payload.pdfUrl?.let(callbacks::openPdf)
    }

    /** Shows the delete confirmation buttons, or the delete contact button when hidden */
    private fun setActionsVisible(visible: Boolean, animated: Boolean) {
        if (animated) {
            // Animates the visibility changes below inside the whole item, not just the buttons.
            TransitionManager.beginDelayedTransition(itemView as ViewGroup)
        }
        // The confirm pair (cancel, delete) and the single delete-contact button are never visible
        // at the same time.
        for (button in listOf(cancelDeleteButton, deleteButton)) {
            button.visibility = if (visible) View.VISIBLE else View.GONE
        }
        deleteContactButton.visibility = if (!visible) View.VISIBLE else View.GONE
    }

    /**
     * The user confirmed the deletion */
    private fun onDeleteClick() {
        callbacks.onDeleteNote()
    }

    /** Show the delete confirmation buttons */
    private fun showDeleteConfirm() {
        setActionsVisible(true, true)
    }

    /** Hide the delete confirmation buttons on cancel */
    private fun hideDeleteConfirm() {
        setActionsVisible(false, true)
    }

    override fun bind(payload: ContactInfoSection, coloring: AppColoring) {
        super.bind(payload, coloring)

        // A missing rating shows as zero stars.
        ratingBar.rating = payload.rating ?: 0F

        // pass the tags list
        tagsAdapter.setItems(payload.tags ?: listOf())
        tagsRecyclerView.visibility =
                // if there's no item, hide the tag list and display the explanation instead
                if (payload.tags.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        tagsExplanation.visibility = if (payload.tags.isNullOrEmpty()) View.VISIBLE else View.GONE

        // Only null gets the placeholder; an empty note is shown as blank text.
        if (payload.note == null) {
            noteText.setText(PeopleStrings.note_placeholder)
        }
        else {
            noteText.text = payload.note
        }

        val deleteContactText = context.getString(PeopleStrings.delete_contact_detail_popup_menu)
        deleteContactButton.text = TextUtils2.decorate(deleteContactText, context, PeopleTextStyles.delete_contact_style, ContextCompat.getColor(context, PeopleColors.delete_color), "  " )

        // The context block appears only when the date, event id and event name are all present;
        // otherwise the header, text and separator are hidden together.
        if (payload.contextDate != null && payload.contextEventId != null && payload.contextEventName != null) {
            listOf(contextInfo, contextHeader, contextSeparator).forEach { it.visibility = View.VISIBLE }
            val infoFormat = context.getString(PeopleStrings.note_context_info, setup.formatWithPattern(payload.contextDate, DatePattern.DATETIME_SHORT_YEAR), payload.contextEventName)
            val spannableContextText = Spannable.Factory().newSpannable(infoFormat)
            // The link covers the first occurrence of the event name in the formatted text. For
            // example, a name of length 9 found at index 20 is spanned over 20 to 29.
            val eventIndexStart = infoFormat.indexOf(payload.contextEventName)
            val spanEnd = eventIndexStart + payload.contextEventName.length
            spannableContextText.setSpan(object : LinkSpan(coloring.secondaryColor, coloring.secondaryColor, true, false) {
                override fun onClick(widget: View) = callbacks.onContextEventClick(payload.contextEventId)
            }, eventIndexStart, spanEnd, 0)
            contextInfo.text = spannableContextText
        } else {
            listOf(contextInfo, contextHeader, contextSeparator).forEach { it.visibility = View.GONE }
        }

        // Listeners are set on every bind so that they capture the current payload of this
        // recycled holder.
        exportButton.setOnClickListener { onExportClick(payload) }
        editNotesButton.setOnClickListener { openNotesEditor(payload) }
        notesClickableArea.setOnClickListener { openTextEditor(payload) }
        tagsClickableArea.setOnClickListener { openTagsEditor(payload) }
        printButton.setOnClickListener { openItemLink(payload) }

        // reset the section
        setActionsVisible(false, false)
        ratingBar.setOnTouchListener { view: View, event: MotionEvent -> onRatingTouch(view, event) }

        qualificationHeader.setTextColor(coloring.secondaryColor)

        ratingBar.colorRatingBar(coloring)
        tagsAdapter.coloring = coloring

        contextInfo.setLinkTextColor(coloring.secondaryColor)
    }

}
