/*
 * A key that always carries a non-null user id.
 */
package app.identity

interface UserKey : Key {
    val userId: String
}
