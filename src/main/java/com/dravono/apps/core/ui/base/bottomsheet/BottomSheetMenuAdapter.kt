/*
 * Lists BottomSheetMenuItem rows through a single item delegate, diffs them with DiffCallback and
 * forwards row taps to the given callback.
 */
package com.dravono.apps.core.ui.base.bottomsheet

import app.ui.diff.ColoringHolder
import com.dravono.apps.core.ui.base.recycler.adapter.BaseDelegateAdapter
import com.dravono.apps.core.ui.base.recycler.adapter.DiffCallback

class BottomSheetMenuAdapter(
    appColoringProvider: ColoringHolder,
    onItemClickListener: (BottomSheetMenuItem) -> Unit,
) : BaseDelegateAdapter<BottomSheetMenuItem>(
    DiffCallback(),
    appColoringProvider,
    menuItemDelegate(onItemClickListener),
)
