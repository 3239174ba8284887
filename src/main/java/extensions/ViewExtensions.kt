package extensions

import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * A LayoutInflater for this view's context.
 */
fun View.getLayoutInflater(): LayoutInflater = LayoutInflater.from(context)

/**
 * Closes the soft keyboard open for this view's window.
 */
fun View.hideKeyboard() {
    val imm = context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Links these tabs to [viewPager]'s pages (TabLayoutMediator); [configureTab] sets up the tab of each position.
 */
fun com.google.android.material.tabs.TabLayout.attachViewPager(
    viewPager: androidx.viewpager2.widget.ViewPager2,
    configureTab: (com.google.android.material.tabs.TabLayout.Tab, Int) -> Unit
) = com.google.android.material.tabs.TabLayoutMediator(this, viewPager) { tab, position -> configureTab(tab, position) }.attach()
