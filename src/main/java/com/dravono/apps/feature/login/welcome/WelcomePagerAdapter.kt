/*
 * Supplies one onboarding slide for each entry of three parallel string resource arrays (animation
 * file, title, description). getFragmentAt exposes fragments that have already been created, so
 * the activity can attach listeners and start animations.
 */
package com.dravono.apps.feature.login.welcome

import androidx.collection.LongSparseArray
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dravono.apps.feature.login.R

class WelcomePagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

  private val fileNameArray: Array<String> = activity.resources.getStringArray(R.array.onboarding_lottie_animation_array)
  private val titleArray: Array<String> = activity.resources.getStringArray(R.array.title_onboarding_array)
  private val descriptionArray: Array<String> = activity.resources.getStringArray(R.array.explanation_onboarding_array)

  init {
    // A length mismatch would make createFragment index past the end of a shorter array, so the
    // adapter fails at construction instead.
    if (fileNameArray.size != titleArray.size || titleArray.size != descriptionArray.size) {
      throw IllegalStateException("Illegal size of lottie animations defined for the welcome screen!")
    }
  }

  override fun getItemCount() = fileNameArray.size

  override fun createFragment(position: Int): WelcomeSlideFragment {
    val lottieFile = fileNameArray[position]
    val title = titleArray[position]
    val description = descriptionArray[position]
    return WelcomeSlideFragment.newInstance(lottieFile, title, description)
  }

  fun getFragmentAt(position: Int): WelcomeSlideFragment? {
    // Reads the base adapter's private fragment map by reflection and looks up this position's
    // item id. It returns null when nothing is stored for that id or the stored fragment is not a
    // slide.
    WelcomePagerAdapter::class.java.superclass?.getDeclaredField("mFragments")?.apply {
      isAccessible = true

      val map = get(this@WelcomePagerAdapter) as LongSparseArray<*>
      return map.get(getItemId(position)) as? WelcomeSlideFragment
    }

    return null
  }
}
