/*
 * Lists the one-off terms screen actions: acceptance done, a titled web page, or a toast.
 */
package app.terms

sealed class UiEvent {
    object TermsAccepted : UiEvent()
    data class OpenWebview(val url: String, val title: String) : UiEvent()

    data class ShowToast(val message: String) : UiEvent() {
        override fun toString(): String {
            return "ShowToastEvent(message=$message)"
        }
    }
}
