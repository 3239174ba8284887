/*
 * Shows one offline scan's details and lets the user edit its rating, tags and note. The scan
 * comes in as a fragment argument, which onAttach reads; onViewCreated then sets up the handlers
 * and calls renderScan to fill the views. Each edit entry point goes through openEditor, which
 * launches the editor activity with three edits in rating, tags, text order. onActivityResult
 * passes the returned list to applyEditResult, which copies the values into scan, saves it through
 * the view model and re-renders. onColoringChanged recolors the views that follow the app
 * coloring.
 */
package com.dravono.apps.feature.scan.offline.details

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.coloring.AppColoring
import app.datetime.DatePatternFactory as DateFormats
import app.imagepicker.ViewUtils
import app.imagepicker.colorRatingBar
import app.model2.BaseEdit
import app.model2.RatingEdit
import app.model2.TagsEdit
import app.model2.TextEdit
import resources.R
import app.resources.ScanNavigator
import app.tag.TextTagAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.core.ui.base.ViewState
import com.dravono.apps.core.ui.base.carousel.BaseCarouselFragment
import com.dravono.apps.core.ui.model.EditFocus
import com.dravono.apps.core.ui.utils.TagsHintSource as TagSource
import com.dravono.apps.core.data.db.room.model.OfflineScan
import org.threeten.bp.format.DateTimeFormatter as DateFormatter
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.logging.Logger
import java.util.Locale
import javax.inject.Inject

class OfflineScanDetailsFragment : BaseCarouselFragment<ViewState, OfflineScanDetailsViewModel>() {

    override fun createViewModel(): OfflineScanDetailsViewModel {
        return ViewModelProvider(this, viewModelFactory).get(OfflineScanDetailsViewModel::class.java)
    }

    companion object {

        /**
         * Stores the scan under the "scan" key, and onAttach reads it back with getSerializable,
         * so OfflineScan must be Serializable.
         */
        fun newInstance(scan: OfflineScan): OfflineScanDetailsFragment {
            return OfflineScanDetailsFragment().apply {
                arguments = bundleOf(
                    "scan" to scan
                )
            }
        }

        /**
         * Captures the alphanumeric id that follows the "?id=" prefix; renderScan shows this id as
         * the title when the content matches.
         */
        private val scanIdRegex = Regex("^c\\.scanhost\\.example\\?id=([a-zA-Z0-9]+$)")
    }

    /**
     * Set in onAttach before any view work and replaced in applyEditResult, so the views always
     * show the latest edited copy.
     */
    private lateinit var scan: OfflineScan
    private lateinit var dateFormatter: DateFormatter
    private lateinit var timeFormatter: DateFormatter
    @Inject
    lateinit var navigator: ScanNavigator

    private val tagsAdapter = TextTagAdapter()

    override fun getLayoutResId() = 0

    override fun isCarouselEnabled() = true

    override fun getScreenTitle() = ""

    private fun deleteScan() {
        viewModel.deleteScan(scan)
        this.onPageShown()
    }

    /**
     * Returns without launching anything if the fragment is detached. The current rating is read
     * from the rating bar, not from scan, so a value just touched on the bar is passed on. The
     * list order here must match the indexes that applyEditResult reads.
     */
    private fun openEditor(focus: EditFocus) {
        val context = context ?: return
        val editTitle = getString(R.string.qrcode_edit_title)
        val ratingBar = requireView().findViewById<RatingBar>(R.id.ratingBar)

        val edits = listOf(
            RatingEdit(
                getString(R.string.profile_edit_qualification_title),
                ratingBar.rating,
                1f,
                isFocused = focus == EditFocus.NO_FOCUS
            ),
            TagsEdit(
                getString(R.string.common_tags),
                getString(R.string.edit_tags_explanation_sentence),
                TagSource.USER_TAGS,
                scan.tags,
                focus == EditFocus.TAGS
            ),
            TextEdit(
                getString(R.string.common_note),
                getString(R.string.note_divers_empty_view_text),
                scan.note,
                isFocused = focus == EditFocus.TEXT
            )
        )

        val intent = navigator.createEditIntent(context, editTitle, edits)
        // The same request code is checked in onActivityResult; changing one without the other
        // drops every edit result.
        startActivityForResult(intent, 241)
    }

    /**
     * Accepts only exactly three entries, matched by position to the list built in openEditor.
     * Each entry is cast with as?, so an entry of the wrong type gives null for its field and the
     * copy sets that field to null.
     */
    private fun applyEditResult(data: List<BaseEdit>) {
        if (data.size != 3) {
            Logger.warn("Expecting data of size 3, actual size: ${data.size}")
            return
        }
        val ratingEdit = data[0] as? RatingEdit
        val tagsEdit = data[1] as? TagsEdit
        val textEdit = data[2] as? TextEdit

        scan = scan.copy(
            note = textEdit?.text,
            tags = tagsEdit?.tags,
            rating = ratingEdit?.rating?.toDouble()
        )
        viewModel.saveScan(scan)
        renderScan()
    }

    @SuppressLint("SetTextI18n")
    private fun renderScan() {
        val context = context ?: return

        val tags = scan.tags
        tagsAdapter.setItems(
            tags?.map { TextTag(it, ContextCompat.getColor(context, R.color.tagColor)) } ?: emptyList())

        val content = scan.content
        // Titles are taken from the regex id with the first letter uppercased, so an id of "abc12"
        // becomes "Abc12". With no match, or an empty id, the raw content is shown.
        var title = scanIdRegex.find(content)?.groupValues?.getOrNull(1)
        if (!title.isNullOrEmpty()) {
            title = title[0].toString().uppercase(Locale.ROOT) +
                    title.substring(1)
        }
        requireView().findViewById<TextView>(R.id.scanTitle).text = title ?: content

        requireView().findViewById<TextView>(R.id.invalidCodeInfo).isVisible = !scan.isValid
        requireView().findViewById<TextView>(R.id.emptyTagsNote).isVisible = tags.isNullOrEmpty()

        // The date and time come from the two formatters built in onAttach and are joined with a
        // middle dot.
        requireView().findViewById<TextView>(R.id.dateTime).text =
            dateFormatter.format(scan.date) + " · " + timeFormatter.format(scan.date)

        renderNote()

        val ratingBar = requireView().findViewById<RatingBar>(R.id.ratingBar)
        ratingBar.rating = scan.rating?.toFloat()
            ?: 0f // 0 when no rating
    }

    /**
     * A blank or null note shows the placeholder text in the hint color. Otherwise the note uses
     * the current coloring's text color, which is why onColoringChanged calls this again.
     */
    private fun renderNote() {
        val context = context ?: return

        val noteView = requireView().findViewById<TextView>(R.id.noteText)
        val note = scan.note
        if (note.isNullOrBlank()) {
            noteView.text = getString(R.string.note_divers_empty_view_text)
            noteView.setTextColor(ContextCompat.getColor(context, R.color.hint))
        } else {
            noteView.text = note
            noteView.setTextColor(appColoringManager.getColoring().textColor)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tagsRecycler = requireView().findViewById<RecyclerView>(R.id.tagsRecycler)
        tagsRecycler.adapter = tagsAdapter
        tagsRecycler.layoutManager = FlexboxLayoutManager(view.context)

        requireView().findViewById<AppCompatButton>(R.id.deleteButton)
            .setOnClickListener { deleteScan() }

        // Open the editor as soon as the finger is lifted from the rating bar
        val ratingBar = requireView().findViewById<RatingBar>(R.id.ratingBar)
        // The editor launch is posted so that it runs after the rating bar has handled ACTION_UP
        // and stored the new rating, which openEditor then reads. The event is still passed to
        // onTouchEvent so the bar keeps its normal drag behavior.
        ratingBar.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                ratingBar.post {
                    openEditor(EditFocus.NO_FOCUS)
                }
            }
            return@setOnTouchListener ratingBar.onTouchEvent(event)
        }

        requireView().findViewById<Button>(R.id.ratingButton)
            .setOnClickListener { openEditor(EditFocus.NO_FOCUS) }

        listOf(
            requireView().findViewById<View>(R.id.tagsContainer),
            requireView().findViewById<View>(R.id.emptyTagsNote)
        ).forEach { view -> view.setOnClickListener { openEditor(EditFocus.TAGS) } }

        requireView().findViewById<View>(R.id.noteContainer)
            .setOnClickListener { openEditor(EditFocus.TEXT) }

        // Renders only after the adapter and layout manager are attached, so the tag list can be
        // filled at once.
        renderScan()
    }

    override fun render(state: ViewState) {
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)

        // Re-run because the note color depends on whether the note is blank.
        renderNote()

        requireView().findViewById<TextView>(R.id.dateTime).setTextColor(coloring.textColor)

        val ratingBar = requireView().findViewById<RatingBar>(R.id.ratingBar)
        ratingBar.colorRatingBar(coloring)
        requireView().findViewById<TextView>(R.id.ratingValue)
            .setTextColor(coloring.secondaryColor)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val extras = data?.extras
        // Only a successful result for the editor request that has extras is handled. Because of
        // type erasure, the as? cast checks only that the extra is a List.
        if (resultCode == Activity.RESULT_OK && requestCode == 241 && extras != null) {
            (extras.getSerializable("data") as? List<BaseEdit>)?.let { result ->
                applyEditResult(result)
            }
        }
    }

    override fun onVisibilityUpdated() {
    }

    /**
     * The scan and the formatters are set up here, before onViewCreated runs renderScan. The cast
     * throws if the argument is missing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        scan = requireArguments().getSerializable("scan") as OfflineScan

        dateFormatter = DateFormats.createFormatter(context, "EEEE dd MMMM")
        timeFormatter = DateFormats.createFormatter(context, "T")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_offline_scan, container, false)
    }

}
