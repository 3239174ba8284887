/*
 * Turns a list of exhibitor items into carousel pages. createFragment builds the page for a
 * position. getItemId and contains identify items by the numeric id CollectionUtils.parseId
 * derives from each string id, and remove swaps in a shorter copy of the list. The list and the
 * hint position are written to a Parcel and read back in the same order, so a restored factory
 * yields the same pages.
 */
package com.dravono.apps.feature.bravano

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.dravono.apps.core.ui.base.carousel.FragmentFactory
import com.dravono.apps.feature.bravano.details.ExhibitorDetailsItem
import com.dravono.apps.feature.bravano.details.ExhibitorFragment
import utils.CollectionUtils

/**
 * The pages of the exhibitor carousel. Only the page at displayHintAt may show the bookmark hint.
 */
@Keep
class ExhibitorFragmentFactory(
    private var bravano: List<ExhibitorDetailsItem>,
    private val displayHintAt: Int = 0
) : FragmentFactory, Parcelable {

    /**
     * The position must lie in 0 until getCount(), or the list lookup throws. The section's name,
     * which may be null, is passed as the page's name.
     */
    override fun createFragment(position: Int): ExhibitorFragment {
        val item = bravano[position]
        return ExhibitorFragment.newInstance(
            item.id,
            item.eventId,
            item.infoSection?.name,
            item.infoSection,
            eligibleForHint = position == displayHintAt
        )
    }

    override fun getCount(): Int = bravano.size

    /**
     * Unlike createFragment, an out-of-range position gives -1 instead of throwing, e.g. position
     * 3 of a three-item list.
     */
    override fun getItemId(position: Int): Long =
        if (position in bravano.indices) CollectionUtils.parseId(bravano[position].id) else -1L

    override fun contains(itemId: Long): Boolean = bravano.any { CollectionUtils.parseId(it.id) == itemId }

    override fun remove(position: Int) {
        // displayHintAt does not move with the removal, so removing page 0 makes the former page 1
        // the hint page. An out-of-range position leaves the list as it is.
        bravano = bravano.filterIndexed { index, _ -> index != position }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeTypedList(bravano)
        out.writeInt(displayHintAt)
    }

    companion object CREATOR : Parcelable.Creator<ExhibitorFragmentFactory> {
        /**
         * Pages from ids alone; each page loads its exhibitor.
         */
        fun create(eventId: String, ids: List<String>) =
            ExhibitorFragmentFactory(ids.map { ExhibitorDetailsItem(it, eventId) })

        override fun createFromParcel(parcel: Parcel) = ExhibitorFragmentFactory(
            parcel.createTypedArrayList(ExhibitorDetailsItem.CREATOR)!!,
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<ExhibitorFragmentFactory?> = arrayOfNulls(size)
    }
}
