/*
 * Java-callable wrappers over this package's Kotlin extensions, plus a few platform checks. The
 * JvmStatic members can be called as static methods from Java; the others need the INSTANCE
 * object.
 */
package app.imagepicker

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.coloring.AppColoring
import extensions.showToast
import extensions.toColorStateList as colorList
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * View helpers for callers that pass the view or context; most stand as extensions in this package.
 */
object ViewUtils {

    /**
     * The app's coloring, from the application (a [SetupProvider]).
     */
    @JvmStatic
    fun getColoring(context: Context): AppColoring =
        (context.applicationContext as SetupProvider).getPreferences()

    @JvmStatic
    fun getContext(holder: RecyclerView.ViewHolder): Context = holder.context

    /**
     * The Int overload widens to Float, and the result is truncated: 3 dp at density 1.5 gives
     * 4.5, which returns 4 pixels.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = dpToPx(context, dp.toFloat())

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = context.dpToPx(dp)

    /**
     * Every view below [layout], depth first.
     */
    @JvmStatic
    fun children(layout: ViewGroup): List<View> {
        // Each child is added before its own descendants, and the layout itself is left out. A
        // layout holding B and D, where B holds C, gives B, C, D.
        val views = mutableListOf<View>()
        for (i in 0 until layout.childCount) {
            val child = layout.getChildAt(i)
            views.add(child)
            if (child is ViewGroup) views.addAll(children(child))
        }
        return views
    }

    @JvmStatic
    @ColorInt
    fun withAlpha(@ColorInt color: Int, alpha: Int): Int = color.withAlpha(alpha)

    @JvmStatic
    fun colorStateList(@ColorInt color: Int): ColorStateList = color.colorList()

    @JvmStatic
    fun toColorStateList(@ColorInt color: Int): ColorStateList = color.colorList()

    /**
     * Resolves attr through the context's theme; an id that is not a theme attribute is read as a
     * colour resource.
     */
    @JvmStatic
    fun resolveThemeColor(context: Context, attr: Int): Int = context.resolveColor(attr)

    /** The colour of a "#RRGGBB" text, or fallback when it isn't one. */
    @JvmStatic
    @ColorInt
    fun parseColor(color: String, @ColorInt fallback: Int): Int =
        runCatching { android.graphics.Color.parseColor(color) }.getOrDefault(fallback)

    /**
     * Whether the list cannot scroll further down.
     */
    fun isScrolledToEnd(recyclerView: RecyclerView): Boolean = !recyclerView.canScrollVertically(1)

    /**
     * With no permissions passed, all returns true; one denied permission makes the whole result
     * false.
     */
    @JvmStatic
    fun hasPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    @JvmStatic
    fun showToast(context: Context, @StringRes messageId: Int, duration: Int) {
        context.showToast(messageId, duration)
    }

    /**
     * Leaves the duration to the showToast extension's default.
     */
    @JvmStatic
    fun showDefaultToast(context: Context, @StringRes messageId: Int) {
        context.showToast(messageId)
    }

    /**
     * Error messages use the long duration.
     */
    @JvmStatic
    fun showErrorToast(context: Context, message: String) {
        context.showToast(message, Toast.LENGTH_LONG)
    }

    @JvmStatic
    fun findActivity(context: Context): Activity? = context.findActivity()

    /**
     * Any result other than SUCCESS, including services that need an update or are disabled,
     * counts as unavailable.
     */
    fun isPlayServicesAvailable(context: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    /**
     * A null res leaves the current text and visibility unchanged.
     */
    @JvmStatic
    fun setTextRes(textView: TextView, @StringRes textRes: Int?) {
        textRes?.let { textView.setText(it) }
    }

    /**
     * With attachToRoot true, LayoutInflater returns parent itself rather than the inflated view.
     */
    @JvmStatic
    fun inflate(parent: ViewGroup, @LayoutRes layoutId: Int, attachToRoot: Boolean): View =
        parent.inflateLayout(layoutId, attachToRoot)

    /**
     * Links the tabs to the pager's pages; the caller sets each tab's icon or text afterwards.
     */
    @JvmStatic
    fun attachTabs(tabLayout: TabLayout, pager: ViewPager2) {
        // attach throws IllegalStateException if the pager has no adapter yet, so the adapter must
        // be set first. The empty callback leaves each tab blank.
        TabLayoutMediator(tabLayout, pager) { _, _ -> }.attach()
    }
}
