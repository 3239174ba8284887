package core.exception

/**
 * The action needs a signed-in user.
 */
class LoginRequiredException : Exception("Login required")
