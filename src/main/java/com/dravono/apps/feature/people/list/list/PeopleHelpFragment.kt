/*
 * Shows a matchmaking help screen built from an empty-state view with a message and an action
 * button. The binding is created in onCreateView and then used by onViewCreated and
 * onColoringChanged. The message is the tutorial string formatted with the title from the
 * arguments, and the same title goes to the activity if it implements MessageListener. The action
 * button navigates back up.
 */
package com.dravono.apps.feature.people.list.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.coloring.AppColoring
import com.dravono.apps.core.ui.base.MessageListener
import com.dravono.apps.core.ui.base.SimpleBaseFragment
import com.dravono.apps.core.ui.base.fragmentViewBinding
import io.reactivex.rxjava3.functions.Supplier
import com.dravono.apps.feature.people.PeopleStrings
import com.dravono.apps.feature.people.databinding.FragmentAttendeeHelpBinding

class PeopleHelpFragment : SimpleBaseFragment() {

    private var binding: FragmentAttendeeHelpBinding by fragmentViewBinding()

    private val args: PeopleHelpArgs by lazy {
        PeopleHelpArgs.fromBundle(requireArguments())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This screen adds no items to the options menu.
        setHasOptionsMenu(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? MessageListener)?.onMessage(args.title)

        // String.format fills the tutorial string's placeholder with args.title.
        binding.emptyView.message =
            getString(PeopleStrings.matchmaking_tutorial_explain).format(args.title)
        // The Supplier returns navigateUp's Boolean, which tells whether navigation happened.
        binding.emptyView.onActionClickedListener = Supplier {
            findNavController().navigateUp()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentAttendeeHelpBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)

        // This reads the binding, so it depends on the view from onCreateView existing when
        // coloring changes.
        binding.emptyView.applyColoring(coloring)
    }
}
