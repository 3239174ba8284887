package extensions

import android.view.LayoutInflater
import android.view.View

/**
 * A LayoutInflater for this view's context.
 */
fun View.getLayoutInflater(): LayoutInflater = LayoutInflater.from(context)
