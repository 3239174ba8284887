/*
 * Turns a list of ButtonItem entries into view holders whose kind depends on layoutMode. LIST
 * creates tile holders and GRID creates button holders, and both get the same callback. Binding
 * hands each item, together with the inherited coloring, to its holder.
 */
package com.dravono.apps.feature.community.event.details.viewholder

import app.ui.viewholder.CommunityActions
import android.view.ViewGroup
import com.dravono.apps.feature.community.event.details.DisplayMode
import model.ButtonItem
import app.ui.diff.BaseListAdapter
import app.ui.diff.BaseViewHolder

class EventDetailsAdapter(private val callback: CommunityActions) : 
    BaseListAdapter<ButtonItem, BaseViewHolder<ButtonItem>>() {
    
    /**
     * Only onCreateViewHolder reads this, so a change affects holders created after it; holders
     * that already exist keep their kind.
     */
    var layoutMode = DisplayMode.LIST

    override fun onBindViewHolder(holder: BaseViewHolder<ButtonItem>, position: Int) {
        holder.bind(items[position], coloring)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ButtonItem> {
       
        // viewType is ignored and the choice rests on layoutMode alone; the when covers every
        // DisplayMode value without an else.
        return when (layoutMode) {
            DisplayMode.LIST -> TileViewHolder.create(parent, callback)
            DisplayMode.GRID -> ButtonViewHolder.create(parent, callback)
        }
        
    }
}
