package app.scanner

import com.google.android.material.tabs.TabLayout

/**
 * Open base class with empty bodies, so subclasses override only what they need.
 */
open class TabSelectionListener : TabLayout.d_2 {
    override fun E1(tab: TabLayout.Tab) {}

    override fun L(tab: TabLayout.Tab) {}
}
