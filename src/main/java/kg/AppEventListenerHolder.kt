package kg

import de.AppEventListener

/** The one listener the application was given. */
object AppEventListenerHolder {
    var listener: AppEventListener? = null
}
