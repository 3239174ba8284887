package app.chat2

import app.model2.PersonSummary

/**
 * The account of a person (the signed-in user or another chat user).
 */
data class AccountImpl(val user: PersonSummary) : Account() {
    override val id: String get() = user.id
    override val name: String get() = user.name
    override val image: String? get() = user.image
}
