/*
 * Bottom-sheet dialog for exporting an event's visits, either as a calendar or as a PDF. The event
 * id and name come from the arguments that newInstance sets. exportEventCalendar is called with
 * the id on every attach, the save button asks for a calendar with meetings and sessions, and the
 * share button asks for the PDF. render reacts to the URLs in the state: it hands each URL that is
 * present to the download holder, shows a toast and dismisses the dialog.
 */
package com.dravono.apps.feature.myvisits.export

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dravono.apps.core.ui.base.BaseFragment
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.feature.myvisits.R
import databinding.FragmentExportMyvisitBinding
import downloads.SettingsHolder
import javax.inject.Inject
import app.imagepicker.ViewUtils

class MyVisitsExportFragment : BaseFragment<ExportMyVisitsViewState, MyVisitsExportViewModel>() {

    @Inject
    lateinit var downloadManager: SettingsHolder

    /**
     * Both values are read lazily from the newInstance arguments, and each throws through !! if
     * absent.
     */
    private val eventId by lazy { requireArguments().getString(KEY_EVENT_ID)!! }
    private val eventName by lazy { requireArguments().getString(KEY_EVENT_NAME)!! }

    /**
     * Assigned in onCreateView. The click listeners in onViewCreated depend on that assignment
     * having happened first.
     */
    private var binding: FragmentExportMyvisitBinding by fragmentViewBinding()

    override fun createViewModel() = ViewModelProvider(this, viewModelFactory).get(MyVisitsExportViewModel::class.java)

    /**
     * Uses a BottomSheetDialog with the fragment's theme. setStyle in onCreate sets STYLE_NO_FRAME
     * and passes 0 as the theme, so no custom theme is given.
     */
    override fun onCreateDialog(savedViewState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_FRAME,
            0,
        )
    }

    override fun onStart() {
        super.onStart()

        // The dialog built in onCreateDialog exists by onStart. Here its bottom-sheet container is
        // made transparent and the window fills the screen in both directions.
        dialog?.window?.run {
            // findViewById may return null, and in that case the background change is skipped.
            findViewById<View>(R.id.design_bottom_sheet)
                ?.setBackgroundColor(Color.TRANSPARENT)
            setLayout(MATCH_PARENT, MATCH_PARENT)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs on attach, before any view or button exists, so it does not depend on the save
        // or share buttons.
        viewModel.exportEventCalendar(eventId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedViewState: Bundle?): View? {
        return FragmentExportMyvisitBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)
        binding.closeButton.setOnClickListener { onCloseClicked(it) }
        binding.saveButton.setOnClickListener { onSaveClicked(it) }
        binding.shareButton.setOnClickListener { onShareClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        dialog?.dismiss()
    }

    private fun onSaveClicked(view: View) {
        // Save always asks for both bravano and agenda in one calendar.
        viewModel.exportCalendar(withMeetings = true, withSessions = true)
    }

    private fun onShareClicked(view: View) {
        viewModel.exportMyVisitsPdf()
    }

    override fun render(state: ExportMyVisitsViewState) {
        // The two URLs are checked independently, so a state that carries both starts two
        // downloads and shows two toasts.
        state.myVisitsPdfUrl?.let { myVisitsPdfUrl ->
            val fileName = getString(R.string.my_visits_export_download_started)
            downloadManager.download(myVisitsPdfUrl, fileName)
            // context?. skips the toast when the fragment is no longer attached.
            context?.let { ViewUtils.showToast(it, R.string.my_visits_export_download_started, Toast.LENGTH_LONG) }
            dialog?.dismiss()
        }

        state.calendarUrl?.let { calendarUrl ->
            val template = getString(R.string.my_visits_export_download_description)
            // The description template is formatted with the event name. For example, a template
            // "%s calendar" with the name "Expo" gives "Expo calendar".
            val fileName =  String.format(template, eventName)
            downloadManager.download(calendarUrl, fileName)
            context?.let { ViewUtils.showToast(it, R.string.my_visits_export_download_started, Toast.LENGTH_LONG) }
            dialog?.dismiss()
        }
    }

    companion object {
        private const val KEY_EVENT_ID = "event_id"
        private const val KEY_EVENT_NAME = "event_name"

        /**
         * Create the fragment through this method, because eventId and eventName are later read
         * from these arguments with !!.
         */
        fun newInstance(eventId: String, eventName: String): MyVisitsExportFragment {
            return MyVisitsExportFragment()
                .apply {
                    arguments = bundleOf(
                        KEY_EVENT_ID to eventId,
                        KEY_EVENT_NAME to eventName
                    )
                }
        }
    }
}
