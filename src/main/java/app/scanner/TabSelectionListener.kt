package app.scanner

import com.google.android.material.tabs.TabLayout

/**
 * Listener with empty bodies, so implementations override only what they need.
 */
interface TabSelectionListener : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onTabUnselected(tab: TabLayout.Tab) {}
}
