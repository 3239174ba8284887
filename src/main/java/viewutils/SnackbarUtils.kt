package viewutils

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/**
 * A snackbar on [view] with the text of [textRes].
 */
fun makeSnackbar(view: View, @StringRes textRes: Int, duration: Int): Snackbar =
    Snackbar.make(view, textRes, duration)

/**
 * Paints the snackbar's background in [color]; returns the same snackbar.
 */
fun setSnackbarColor(snackbar: Snackbar, @ColorInt color: Int): Snackbar {
    snackbar.view.setBackgroundColor(color)
    return snackbar
}
