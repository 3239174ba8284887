package app.identity

/**
 * Marker for the ways a profile can be identified: UserKey (a user id) and EventUserKey (a user
 * within an event, with a token).
 */
interface Key
