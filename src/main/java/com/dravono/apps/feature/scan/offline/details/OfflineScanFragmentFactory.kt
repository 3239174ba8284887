/*
 * Backs the offline scans carousel with a mutable list of scans: one details fragment per
 * position, each page identified by its scan's id. Being Serializable lets it travel in a Bundle.
 */
package com.dravono.apps.feature.scan.offline.details

import com.dravono.apps.core.data.db.room.model.OfflineScan
import com.dravono.apps.core.ui.base.carousel.FragmentFactory
import java.io.Serializable

/**
 * The pages of the offline scans carousel; a scan's id is its page id.
 */
data class OfflineScanFragmentFactory(private val scans: ArrayList<OfflineScan>) : FragmentFactory, Serializable {
    override fun createFragment(position: Int) = OfflineScanDetailsFragment.newInstance(scans[position])

    override fun getCount(): Int = scans.size

    /**
     * A position outside the list gives -1 instead of throwing.
     */
    override fun getItemId(position: Int): Long = scans.getOrNull(position)?.id ?: -1

    override fun contains(itemId: Long): Boolean = scans.any { it.id == itemId }

    override fun remove(position: Int) {
        // Shrinks the list in place, so the count and every later position shift down by one.
        scans.removeAt(position)
    }
}
