/*
 * Wraps the product list in a filter bottom-sheet screen whose content is a ProductsFragment2
 * built from this fragment's navigation arguments. The label is sent to a MessageListener host on
 * each start. The background takes its colour from the args once the view exists.
 */
package com.dravono.apps.feature.items.list

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import res.Strings
import com.dravono.apps.core.ui.base.MessageListener
import com.dravono.apps.core.ui.base.SimpleViewModel
import com.dravono.apps.core.ui.base.ViewState
import com.dravono.apps.core.ui.base.filter.FilterBottomSheetFragment

class ProductsFragment : FilterBottomSheetFragment<ViewState, SimpleViewModel>() {

    /**
     * Parsed on first use; requireArguments throws if the fragment was created without arguments.
     */
    private val args by lazy { ProductsFragmentArgs.fromBundle(requireArguments()) }

    override val subtitleResId: Int = Strings.preference_category_visitors

    override fun createViewModel(): SimpleViewModel =
        ViewModelProvider(this, viewModelFactory)[SimpleViewModel::class.java]

    /**
     * Each call creates a new ProductsFragment2.
     */
    override fun createContentFragment(): ProductsFragment2 =
        ProductsFragment2.newInstance(args.viewId, args.categoryId, args.eventId, args.color)

    override fun render(state: ViewState) {
        // Nothing to render.
    }

    /**
     * Runs on every start, so the host gets the label again, for example after returning from the
     * background. A host that is not a MessageListener gets nothing.
     */
    override fun onStart() {
        super.onStart()
        (activity as? MessageListener)?.onMessage(args.label)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateBackgroundColor(args.color)
    }
}
