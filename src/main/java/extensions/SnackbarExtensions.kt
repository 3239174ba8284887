package extensions

import android.app.Activity
import android.content.Context
import com.google.android.material.snackbar.Snackbar

/**
 * Shows [message] in a long snackbar over the content of the activity [context] is.
 */
fun showSnackbar(context: Context, message: CharSequence) {
    Snackbar.make((context as Activity).findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show()
}

/**
 * Paints the snackbar's background in [color]; returns the same snackbar.
 */
fun Snackbar.withBackgroundColor(@androidx.annotation.ColorInt color: Int): Snackbar = viewutils.setSnackbarColor(this, color)
