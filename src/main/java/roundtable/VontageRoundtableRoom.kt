package roundtable

/**
 * The video room a roundtable is held in, as joining it returns: built from the Vonage room data's
 * apiKey, sessionId and token, in that order.
 */
data class VontageRoundtableRoom(
    val roomId: String,
    val roomName: String,
    val vontageToken: String
)
