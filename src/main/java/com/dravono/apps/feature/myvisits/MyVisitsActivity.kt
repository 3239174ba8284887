/*
 * Shows an event's visit sections as swipeable pages under a tab strip, with one page for each
 * entry in the MyVisitsConfig tab list passed in the launching intent. newIntent packs the event
 * id, name, config, starting tab and an optional toolbar colour into extras, and the lazy
 * properties read them back on first use. onCreate connects MyVisitsPagerAdapter to the
 * ViewPager2, jumps to the starting tab and then tints the tab icons. A page callback fades icon
 * opacity during swipes and resets it when scrolling stops, and onColoringChanged repeats the
 * tinting with the new colours.
 */
package com.dravono.apps.feature.myvisits

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import app.coloring.AppColoring
import app.imagepicker.ViewUtils
import com.google.android.material.tabs.TabLayout
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig
import com.dravono.apps.core.ui.base.ActivityViewBindingDelegate
import com.dravono.apps.core.ui.base.SimpleBaseActivity
import com.dravono.apps.feature.myvisits.databinding.ActivityMyVisitsBinding
import com.dravono.apps.feature.myvisits.export.MyVisitsExportFragment

class MyVisitsActivity: SimpleBaseActivity() {

    /**
     * Each extra is read lazily on first access, and the !! makes a missing id, name, config or
     * default tab fail with a NullPointerException, so the activity should be launched through
     * newIntent.
     */
    private val eventId by lazy { intent.extras?.getString(KEY_EVENT_ID)!! }
    private val eventName by lazy { intent.extras?.getString(KEY_EVENT_NAME)!! }
    private val visitsConfig by lazy { intent.extras?.getSerializable(KEY_VISITS_CONFIG)!! as MyVisitsConfig }
    private val defaultTab by lazy { intent.extras?.getSerializable(KEY_DEFAULT_TAB)!! as MyVisitTabType }
    /**
     * getInt gives 0 when the key is absent, and 0 is also newIntent's default, so 0 means the
     * toolbar text colour is left unchanged.
     */
    private val color by lazy { intent.extras?.getInt(KEY_COLOR) }

    private val binding: ActivityMyVisitsBinding by ActivityViewBindingDelegate(this, ActivityMyVisitsBinding::inflate)
    /**
     * The adapter gets the same visitsConfig.tabs list that setupTabs indexes, so page i and tab i
     * refer to the same tab type.
     */
    private val pagerAdapter: MyVisitsPagerAdapter by lazy { MyVisitsPagerAdapter(this, supportFragmentManager, lifecycle, eventId, eventName, visitsConfig.tabs) }

    companion object IntentFactory {
        private const val KEY_EVENT_ID = "event_id"
        private const val KEY_EVENT_NAME = "event_name"
        private const val KEY_VISITS_CONFIG = "visits_config"
        private const val KEY_DEFAULT_TAB = "default_tab"
        private const val KEY_COLOR = "color"

        /**
         * The config and the default tab are stored as Serializable extras, because the lazy
         * properties read them back with getSerializable.
         */
        fun newIntent(context: Context, eventId: String, eventName: String, visitsConfig: MyVisitsConfig, defaultTab: MyVisitTabType, color: Int = 0): Intent {
            val args = bundleOf(
                KEY_EVENT_ID to eventId,
                KEY_EVENT_NAME to eventName,
                KEY_VISITS_CONFIG to visitsConfig,
                KEY_DEFAULT_TAB to defaultTab,
                KEY_COLOR to color
            )
            return Intent(context, MyVisitsActivity::class.java).apply { putExtras(args) }
        }
    }

    override val toolbar: Toolbar
        get() = binding.toolbarView

    /**
     * The order matters: the adapter and the indicator take the new colours first, and then
     * setupTabs builds freshly tinted icons and reapplies the opacities, which the new drawables
     * would otherwise lack.
     */
    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        pagerAdapter.setColoring(coloring)

        val selectedIndicatorColor = coloring.primaryColor
        binding.tabLayout.setSelectedTabIndicatorColor(selectedIndicatorColor)
        setupTabs()
    }

    /**
     * Replaces every tab icon with a newly loaded drawable for the tab type at the same index,
     * tinted with the current primary colour, and then restores the selected and unselected
     * opacity.
     */
    private fun setupTabs() {
        val tabs = visitsConfig.tabs

        // Assign icons on tabs
        for (i in 0 until binding.tabLayout.tabCount) {
            binding.tabLayout.getTabAt(i)?.icon = getTabIcon(tabs[i])
        }
        updateTabAlphas()
    }

    private fun getTabIcon(tab: MyVisitTabType): Drawable? {
        val drawableResId = when (tab) {
            MyVisitTabType.SCHEDULE -> TabIcons.scheduleIcon
            MyVisitTabType.BRAVANO -> TabIcons.bravanoIcon
            MyVisitTabType.PEOPLE -> TabIcons.peopleIcon
            MyVisitTabType.MEETINGS -> TabIcons.meetingsIcon
            MyVisitTabType.PRODUCTS -> TabIcons.productsIcon
            MyVisitTabType.MY_VIDEOS -> TabIcons.videosIcon
        }
        return AppCompatResources.getDrawable(applicationContext, drawableResId)?.apply {
            // SRC_IN keeps the icon's shape but paints all of it in the primary colour of the
            // coloring current at the time of the call.
            setColorFilter(appColoringManager.getColoring().primaryColor, PorterDuff.Mode.SRC_IN)
        }
    }

    // Set icon opacity of selected tab to 255 (opaque), while the other tabs have an opacity of 75
    private fun updateTabAlphas() {
        val selectedPosition = binding.viewPager.currentItem
        for (i in 0 until binding.tabLayout.tabCount) {
            binding.tabLayout.getTabAt(i)?.run {
                if (position != selectedPosition) {
                    icon?.alpha = 75
                } else {
                    icon?.alpha = 255
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_visits)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(MyVisitsStrings.title)

        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.offscreenPageLimit = 4 // each tab has its own fragment
        ViewUtils.attachTabs(binding.tabLayout, binding.viewPager)
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.viewPager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                // Once a swipe settles, the opacities snap to exactly 255 and 75, because
                // onPageScrolled can leave values in between.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    updateTabAlphas()
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // On the last page there is no next tab to fade in; with 6 tabs, position 5 gives
                // 6 > 5 and the method returns.
                if (position + 1 > pagerAdapter.itemCount - 1) {
                    return
                }

                // position offset goes from 0 to 1
                val previousTab = binding.tabLayout.getTabAt(position)
                // The current tab fades from 255 to 75 while the next one rises from 75 to 255; at
                // an offset of 0.5 both are 255 - 90 = 75 + 90 = 165.
                previousTab?.icon?.alpha = 255 - (180 * positionOffset).toInt()
                val nextTab = binding.tabLayout.getTabAt(position + 1)
                nextTab?.icon?.alpha = 75 + (180 * positionOffset).toInt()
            }
        })
        // Jumps without animation; indexOfTab returns -1 when defaultTab is not in the config's
        // tab list.
        binding.viewPager.setCurrentItem(pagerAdapter.indexOfTab(defaultTab), false)
        // This runs after the page is set, so updateTabAlphas highlights the starting tab and not
        // page 0.
        setupTabs()

        // A value of 0 means no colour was supplied, so the base activity's toolbar text colour
        // stays as it is.
        if (color != 0) {
            toolbarTextColor = color
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MyVisitsRawIds.sections, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The export item shows MyVisitsExportFragment for this event through
        // supportFragmentManager with no tag, and every other item goes to the base handling.
        return if (item.itemId == MyVisitsIds.export && baseContext != null) {
            MyVisitsExportFragment.newInstance(eventId, eventName).show(supportFragmentManager, null)
            true
        } else super.onOptionsItemSelected(item)
    }
}
