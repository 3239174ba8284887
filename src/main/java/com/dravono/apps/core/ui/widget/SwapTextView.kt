/*
 * A text view that turns URL spans into the app's own click spans and, unless switched off in XML,
 * attaches a link handler once construction has finished. Three styleable flags are read once in
 * init: one skips installing the shared spannable factory, one decides whether links are handled
 * at all, and one picks HTML link handling over the Linkify-based one. The factory wraps text in a
 * SpannableString subclass whose setSpan replaces each URLSpan with a LinkClickSpan carrying the
 * same URL.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import links.LinkHandling
import resources.Styleable
import utils.DefaultLinkClickListener
import utils.LinkClickSpan

open class SwapTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val skipSpannableFactory: Boolean
    private val htmlLinkHandling: Boolean

    val openLinksInApp: Boolean

    /**
     * Reads and writes the style bits of the current typeface. Setting an equal style does
     * nothing; otherwise a typeface derived from the current one is applied and the view is
     * redrawn.
     */
    var textStyle: Int
        get() = typeface.style
        set(style) {
            if (typeface.style != style) {
                setTypeface(Typeface.create(typeface, style), style)
                invalidate()
            }
        }

    init {
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            Styleable.SwapTextView,
            defStyleAttr, 0
        )
        try {
            skipSpannableFactory = attributes.getBoolean(Styleable.SwapTextView_skipSpannableFactory, false)
            openLinksInApp = attributes.getBoolean(Styleable.SwapTextView_openLinksInApp, true)
            htmlLinkHandling = attributes.getBoolean(Styleable.SwapTextView_htmlLinkHandling, true)
        } finally {
            attributes.recycle()
        }

        // One factory instance, held in the companion object, is shared by every SwapTextView.
        if (!skipSpannableFactory) {
            setSpannableFactory(spannableFactory)
        }

        if (openLinksInApp) {
            // Deferred with post, so the handler is set up after the constructor rather than
            // inside it. The defaults are Linkify.ALL or HTML handling, each with a new
            // DefaultLinkClickListener.
            post {
                if (htmlLinkHandling) setLinkHandlerHtml() else setLinkHandler()
            }
        }
    }

    fun setLinkHandler(
        type: Int = Linkify.ALL,
        clickListener: LinkHandling.ClickListener = DefaultLinkClickListener()
    ) {
        LinkHandling.forType(type, this).setClickListener(clickListener)
    }

    fun setLinkHandlerHtml(
        clickListener: LinkHandling.ClickListener = DefaultLinkClickListener()
    ) {
        LinkHandling.forHtml(this).setClickListener(clickListener)
    }

    private class LinkSpannableFactory : Spannable.Factory() {
        override fun newSpannable(source: CharSequence): Spannable {
            return LinkSpannableString(source)
        }
    }

    // Swaps plain URL spans for the app's own link span.
    private class LinkSpannableString(source: CharSequence) : SpannableString(source) {

        /**
         * Spans that are not URLSpan pass through unchanged.
         */
        override fun setSpan(what: Any, start: Int, end: Int, flags: Int) {
            @Suppress("NAME_SHADOWING") val what = if (what is URLSpan) {
                LinkClickSpan(what.url)
            } else what

            super.setSpan(what, start, end, flags)
        }
    }

    companion object {
        private val spannableFactory: Spannable.Factory = LinkSpannableFactory()
    }

}
