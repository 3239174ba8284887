/*
 * Onboarding screen with a pager of animated slides that advances by itself, plus login,
 * legal-page and guest buttons. Only the selected slide has this activity as its listener, and
 * when that slide's animation ends, onFinished moves to the next page, wrapping to the first after
 * the last. The view model's state decides whether the guest button is shown.
 */
package com.dravono.apps.feature.login.welcome

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionManager
import androidx.viewpager2.widget.ViewPager2
import com.dravono.apps.core.ui.base.BaseMvvmActivity
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.dravono.apps.feature.login.LoginNavigator
import com.dravono.apps.feature.login.LoginWebViewActivity
import com.dravono.apps.feature.login.R
import javax.inject.Inject
import me.relex.circleindicator.CircleIndicator3

class WelcomeActivity : BaseMvvmActivity<WelcomeViewState, WelcomeViewModel>(),
  WelcomeSlideFragment.OnAnimationFinishedListener {

  @Inject
  lateinit var navigtor: LoginNavigator

  private var currentPage = 0

  /**
   * Views are looked up on each access, so they only resolve after setContentView in onCreate.
   */
  private val cl_welcome get() = findViewById<ViewGroup>(R.id.cl_welcome)
  private val guestButton get() = findViewById<View>(R.id.guestButton)
  private val pager get() = findViewById<ViewPager2>(R.id.pager)
  private val indicator get() = findViewById<CircleIndicator3>(R.id.indicator)
  private val btn_login get() = findViewById<View>(R.id.btn_login)
  private val tv_hint get() = findViewById<TextView>(R.id.tv_hint)

  private val pagerAdapter by lazy {
    WelcomePagerAdapter(this)
  }

  private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
      // The old page is detached before switching, so a slide that is no longer shown cannot
      // advance the pager when its animation ends.
      pagerAdapter.getFragmentAt(currentPage)?.listener = null
      currentPage = position
      pagerAdapter.getFragmentAt(position)?.let {
        it.listener = this@WelcomeActivity
        it.playAnimation()
      }
    }
  }

  override fun createViewModel(): WelcomeViewModel {
    return ViewModelProvider(this, viewModelFactory).get(WelcomeViewModel::class.java)
  }

  override fun onLoggedOut(forced: Boolean) {}

  override fun renderState(state: WelcomeViewState) {
    // Animates the guest button appearing or disappearing within the root layout.
    TransitionManager.beginDelayedTransition(cl_welcome)
    guestButton.visibility = if (state.isGuestModeEnabled) View.VISIBLE else View.GONE
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_welcome)

    pager.adapter = pagerAdapter
    // Keeping every page alive lets getFragmentAt find a created fragment for any position.
    pager.offscreenPageLimit = pagerAdapter.itemCount
    pager.registerOnPageChangeCallback(pageChangeListener)
    indicator.setViewPager(pager)

    // Set clickListeners
    btn_login.setOnClickListener { openLogin() }
    tv_hint.setOnClickListener { openLegalPage() }
    guestButton.setOnClickListener { continueAsGuest() }
  }

  override fun onFinished() {
    // Don't advance while the pager is being scrolled.
    if (pager.scrollState != ViewPager2.SCROLL_STATE_IDLE) {
      return
    }

    val currentItem = pager.currentItem
    // Example: with 3 slides, item 2 wraps to 0, while items 0 and 1 step forward by one.
    pager.setCurrentItem(if (currentItem < pagerAdapter.itemCount - 1) currentItem + 1 else 0)
  }

  private fun continueAsGuest() {
    viewModel.refreshAccess()
    startActivity(navigtor.createLauncherIntent(this))
  }

  private fun openLogin() {
    // With no event id and performLogin false, the login screen hands its tokens to LoginNavigator
    // instead of logging in itself.
    startActivity(LoginWebViewActivity.createIntent(this, config, null, false))
  }

  private fun openLegalPage() {
    startActivity(
      WebViewActivity.createIntent(
        applicationContext,
        getString(R.string.url_legal),
        getString(R.string.terms_title)
      )
    )
  }

  companion object {
    fun createIntent(context: Context): Intent {
      val intent = Intent(context, WelcomeActivity::class.java)
      intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK // Clear all previous activities.
      return intent
    }
  }
}
