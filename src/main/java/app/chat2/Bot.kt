/*
 * Data-class Account variant whose equality compares id, name and image.
 */
package app.chat2

data class Bot(
        override val id: String,
        override val name: String,
        override val image: String?
) : Account()
