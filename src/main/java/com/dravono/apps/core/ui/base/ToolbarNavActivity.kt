/*
 * Shows the activity's own toolbar by default and switches the action bar to a fragment's toolbar
 * when the nav host's current fragment provides one. onCreate sets the layout and binds the
 * activity toolbar. A subclass then calls setupNavHost, which inflates the graph, watches for
 * fragment views being created, sets the graph and applies the toolbar of the fragment already
 * shown. Titles received through onMessage are kept and reapplied whenever the toolbar changes.
 */
package com.dravono.apps.core.ui.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavGraph
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import app.common2.Ids
import app.common2.LayoutIds

abstract class ToolbarNavActivity<S : ViewState, VM : BaseEventViewModel<S>> : BaseMvvmActivity<S, VM>(), MessageListener {
  protected abstract val navGraphId: Int
  protected open val startArgs: Bundle? = null

  private var title: String? = null
  private var currentToolbar: Toolbar? = null

  /**
   * Holds the views found by getCachedView for the activity's lifetime; nothing here removes
   * entries.
   */
  val viewCache = mutableMapOf<Int, View>()
  val navController get() = Navigation.findNavController(this, Ids.navHostContainer)
  override val toolbar: Toolbar? get() = currentToolbar

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(LayoutIds.toolbarNavActivity)
    bindToolbar()
  }

  protected fun setupNavHost() {
    // The layout must already hold a NavHostFragment under navHostContainer; otherwise the cast
    // throws.
    val navHostFragment = supportFragmentManager.findFragmentById(Ids.navHostContainer) as NavHostFragment
    val graph = navHostFragment.navController.navInflater.inflate(navGraphId)
    onGraphInflated(graph)

    // The callback is registered before setGraph so the start destination's view is caught too;
    // false limits it to the host's direct child fragments.
    navHostFragment.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
      override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
        super.onFragmentViewCreated(fm, f, v, savedInstanceState)
        updateToolbarFor(f)
      }
    }, false)

    navHostFragment.navController.setGraph(graph, startArgs)
    onNavHostReady(navHostFragment)
    // Covers a fragment that is already primary and has its view, which the callback would not
    // report again.
    updateToolbarFor(navHostFragment.childFragmentManager.primaryNavigationFragment)
  }

  protected open fun onGraphInflated(graph: NavGraph) {}

  protected open fun onNavHostReady(host: NavHostFragment) {}

  fun bindToolbar() {
    setToolbar(getCachedView(Ids.toolbar) as Toolbar?)
  }

  open fun setToolbar(toolbar: Toolbar?) {
    // An unchanged toolbar returns early, which skips resetting the action bar and rebuilding the
    // options menu.
    if (currentToolbar == toolbar) {
      return
    }

    currentToolbar = toolbar
    // A title from onMessage takes priority over the activity's own title and survives toolbar
    // switches.
    val title = this.title ?: getTitle()

    // this.toolbar reads currentToolbar, which was just assigned.
    setSupportActionBar(this.toolbar)

    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    val textColor = toolbarTextColor

    if (textColor != null && toolbar != null) {
      toolbar.setTitleTextColor(textColor)
    }

    invalidateOptionsMenu()

    // The activity's own toolbar layout is only shown while its toolbar is in use.
    getCachedView(Ids.toolbarLayout)!!.visibility = if (toolbar == getCachedView(Ids.toolbar) as Toolbar?) View.VISIBLE else View.GONE
    // The title is set on a later pass of the main loop, on whichever toolbar is now in use.
    toolbar?.post { setToolbarTitle(toolbar, title) }
  }

  override fun onMessage(title: String) {
    this.title = title
    toolbar?.post { applyTitle(title) }
  }

  override fun onSupportNavigateUp(): Boolean {
    if (navController.navigateUp()) {
      return true
    } else {
      return super.onSupportNavigateUp()
    }
  }

  private fun updateToolbarFor(fragment: Fragment?) {
    // A fragment that is not HasToolbar, or whose toolbar is null, falls back to the activity's
    // own toolbar.
    if (fragment is HasToolbar) {
      val toolbar = fragment.toolbar
      if (toolbar != null) {
        setToolbar(toolbar)
        return
      }
    }

    bindToolbar()
  }

  private fun setToolbarTitle(toolbar: Toolbar, toolbarTitle: CharSequence?) {
    toolbar.title = toolbarTitle
  }

  private fun applyTitle(title: String) {
    toolbar?.title = title
  }

  // Looks up a view by id, caching the views that were found.
  open fun getCachedView(id: Int): View? =
    viewCache[id]
      ?: findViewById<View>(id)?.also { viewCache[id] = it }
}
