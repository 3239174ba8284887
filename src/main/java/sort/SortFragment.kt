/*
 * newInstance stores the current and default orders as enum names in the arguments, and
 * onCreateDialog parses them back with valueOf. The listener is held only in a field, so a
 * recreated dialog falls back to the parent fragment. A tap reports the chosen option to the
 * listener and leaves closing the dialog to it.
 */
package sort

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dravono.apps.feature.people.R

/**
 * Lets the user pick the order of the people list: the default order, last name or newest first.
 * The choice goes to the listener, which closes the dialog.
 */
class SortFragment : DialogFragment() {

    interface SortFragmentListener {
        fun onSortByDefault()
        fun onSortByLastName(checked: Boolean)
        fun onSortByCreationDate(checked: Boolean)
    }

    /**
     * Not saved with the fragment's state. After the system recreates the dialog this is null, and
     * the parent fragment is asked instead.
     */
    private var listener: SortFragmentListener? = null

    /**
     * TYPE is not offered. A current order of TYPE gives indexOf -1, which coerceAtLeast turns
     * into 0, so the default entry is shown as checked.
     */
    private val options = listOf(SortOption.DEFAULT, SortOption.LAST_NAME, SortOption.CREATED_AT)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Both lookups throw if the fragment was not made by newInstance or the stored name is not
        // a SortOption.
        val current = SortOption.valueOf(requireArguments().getString(ARG_CURRENT)!!)
        val defaultOrder = SortOption.valueOf(requireArguments().getString(ARG_DEFAULT)!!)
        val labels = options.map { option ->
            // The default entry names the order the event sorts by when nothing is chosen.
            val label = getString(labelOf(option))
            // With defaultOrder LAST_NAME, the first entry reads as the default label followed by
            // the last-name label in brackets.
            if (option == SortOption.DEFAULT && defaultOrder != SortOption.DEFAULT) {
                "$label (${getString(labelOf(defaultOrder))})"
            } else label
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.people_list_sort)
            .setSingleChoiceItems(labels.toTypedArray(), options.indexOf(current).coerceAtLeast(0)) { _, which ->
                val target = listener ?: parentFragment as? SortFragmentListener ?: return@setSingleChoiceItems
                when (options[which]) {
                    SortOption.LAST_NAME -> target.onSortByLastName(true)
                    SortOption.CREATED_AT -> target.onSortByCreationDate(true)
                    else -> target.onSortByDefault()
                }
            }
            .create()
    }

    private fun labelOf(option: SortOption): Int = when (option) {
        SortOption.DEFAULT -> R.string.sort_default
        SortOption.LAST_NAME -> R.string.sort_last_name
        SortOption.CREATED_AT -> R.string.sort_created_at
        SortOption.TYPE -> R.string.sort_type
    }

    companion object {
        private const val ARG_CURRENT = "current"
        private const val ARG_DEFAULT = "default"

        fun newInstance(listener: SortFragmentListener, current: SortOption, defaultOrder: SortOption) =
            SortFragment().apply {
                this.listener = listener
                arguments = Bundle().apply {
                    putString(ARG_CURRENT, current.name)
                    putString(ARG_DEFAULT, defaultOrder.name)
                }
            }
    }
}
