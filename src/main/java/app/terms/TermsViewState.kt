/*
 * Holds the terms screen's button and progress flags and prints them under a
 * TermsAndConditionsViewState label.
 */
package app.terms

data class TermsViewState(
    val isAcceptButtonEnabled: Boolean,
    val isProgressVisible: Boolean
) {
    override fun toString(): String {
        return "TermsAndConditionsViewState(" +
                "isAcceptButtonEnabled=$isAcceptButtonEnabled, " +
                "isProgressVisible=$isProgressVisible)"
    }
}
