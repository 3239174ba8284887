package api

/**
 * What a connection is: a user of the platform, or a contact record without a user.
 */
enum class ApiContactType {
    USER,
    CONTACT
}
