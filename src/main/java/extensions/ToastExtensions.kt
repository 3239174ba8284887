package extensions

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Shows the string resource [messageId] as a toast (short by default).
 */
fun Context.showToast(@StringRes messageId: Int, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, messageId, duration).show()
}

/**
 * Shows [message] as a toast (short by default).
 */
fun Context.showToast(message: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}

/**
 * Same as [Context.showToast], for callers that pass the context.
 */
fun showToast(context: Context, message: CharSequence) {
    context.showToast(message)
}
