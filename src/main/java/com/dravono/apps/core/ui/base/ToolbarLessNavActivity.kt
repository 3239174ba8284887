/*
 * Hosts a nav graph in a NavHostFragment it creates itself, and lets the host's current primary
 * fragment supply the action bar toolbar. onCreate sets the content layout and commits the host.
 * Once the commit has run, a back-stack listener re-reads the primary navigation fragment on each
 * change. The activity observes only that fragment's lifecycle, so the fragment's ON_START
 * reapplies its toolbar after its view exists.
 */
package com.dravono.apps.core.ui.base

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import app.common2.Ids
import app.common2.LayoutIds

abstract class ToolbarLessNavActivity<S : ViewState, VM : BaseEventViewModel<S>> :
  BaseMvvmActivity<S, VM>(), LifecycleObserver {

  open val contentLayoutId = LayoutIds.toolbarLessNavActivity
  override var toolbar: Toolbar? = null
  protected abstract val navGraphId: Int
  protected open val startArgs: Bundle? = null
  private var currentFragment: Fragment? = null
  private var initialized = false

  val navController get() = Navigation.findNavController(this, Ids.navHostContainer)

  protected fun initNavHost() {
    // The host is built from navGraphId and startArgs, so subclasses must supply both before
    // onCreate runs.
    val navHostFragment = NavHostFragment.create(navGraphId, startArgs)
    supportFragmentManager.beginTransaction()
      .replace(Ids.navHostContainer, navHostFragment)
      .setPrimaryNavigationFragment(navHostFragment)
      .runOnCommit {
        bindNavHost(navHostFragment, this)
      }
      .commit()
  }

  private fun bindNavHost(navHostFragment: NavHostFragment, that: ToolbarLessNavActivity<*, *>) {
    navHostFragment.childFragmentManager.addOnBackStackChangedListener {
      that.updateCurrentFragment(navHostFragment)
    }

    that.setCurrentFragment(navHostFragment.childFragmentManager.primaryNavigationFragment)
  }

  private fun updateCurrentFragment(navHostFragment: NavHostFragment) {
    setCurrentFragment(navHostFragment.childFragmentManager.primaryNavigationFragment)
  }

  open fun setCurrentFragment(current: Fragment?) {
    // A fragment without a view yet gets its toolbar later, from onFragmentViewCreated on its
    // ON_START.
    if (current?.view != null) {
      applyFragmentToolbar(current)

      if (!initialized) {
        markInitialized()
      }
    }

    // Follow the lifecycle of the current fragment only.
    currentFragment?.lifecycle?.removeObserver(this)
    currentFragment = current
    currentFragment?.lifecycle?.addObserver(this)
  }

  private fun applyFragmentToolbar(fragment: Fragment?) {
    // A fragment that is not HasToolbar always clears the action bar, so no toolbar from a
    // previous fragment stays in place.
    if (fragment !is HasToolbar) {
      setSupportActionBar(null)
      toolbar = null
      onToolbarChanged(null)
    } else if (toolbar !== fragment.toolbar) {
      setSupportActionBar(fragment.toolbar)
      toolbar = fragment.toolbar
      onToolbarChanged(fragment.toolbar)
    }
  }

  open fun markInitialized() {
    initialized = true
  }

  protected open fun onToolbarChanged(toolbar: Toolbar?) {}

  override fun onSupportNavigateUp(): Boolean =
    navController.navigateUp() || super.onSupportNavigateUp()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(contentLayoutId)
    initNavHost()
  }

  /**
   * Fires on ON_START of the observed current fragment, by which time its view has been created.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  open fun onFragmentViewCreated() {
    applyFragmentToolbar(currentFragment)
    if (!initialized) {
      markInitialized()
    }
  }
}
