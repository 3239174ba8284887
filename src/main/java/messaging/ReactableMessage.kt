package messaging

import model.Reaction

/**
 * A message people can react to with an emoji; myReaction is the signed-in user's own one.
 */
interface ReactableMessage {
    val id: String
    val reactions: List<Reaction>
    val myReaction: Reaction?

    fun copy(reactions: List<Reaction>, myReaction: Reaction?): ReactableMessage
}
