/*
 * ViewPager2 adapter that gets page fragments, count, stable ids and membership checks from a
 * FragmentFactory. It also reads fragments already created and removes pages through the factory.
 */
package com.dravono.apps.core.ui.base.carousel

import androidx.collection.LongSparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class CarouselFragmentAdapter(
    private val fragmentFactory: FragmentFactory,
    fragmentManger: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManger, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        return fragmentFactory.createFragment(position)
    }

    override fun getItemCount(): Int {
        return fragmentFactory.getCount()
    }

    /**
     * FragmentStateAdapter matches fragments by these ids, so the factory must keep an id with its
     * page as positions shift.
     */
    override fun getItemId(position: Int): Long {
        return fragmentFactory.getItemId(position)
    }

    /**
     * Checked after data changes to decide which cached fragments to keep, so it must agree with
     * getItemId.
     */
    override fun containsItem(itemId: Long): Boolean {
        return fragmentFactory.contains(itemId)
    }

    // Reads the private "mFragments" cache of FragmentStateAdapter via reflection.
    fun getPageAt(position: Int): BaseCarouselFragment<*, *>? {
        // Yields null when the field is missing or no fragment exists yet for that position's id;
        // a non-LongSparseArray value throws ClassCastException.
        val fragments: BaseCarouselFragment<*, *>? = CarouselFragmentAdapter::class.java.superclass?.getDeclaredField("mFragments")?.run {
            isAccessible = true
            (get(this@CarouselFragmentAdapter) as LongSparseArray<*>).get(getItemId(position)) as? BaseCarouselFragment<*, *>
        }
        return fragments
    }

    /**
     * The factory is changed before notifyItemRemoved so getItemCount already reflects the removal
     * when ViewPager2 rebinds.
     */
    fun removePage(position: Int) {
        fragmentFactory.remove(position)
        notifyItemRemoved(position)
    }
}
