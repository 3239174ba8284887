/*
 * Three send states; TextMessage and VideoCallMessage import it as SendStatus.
 */
package app.chat2

enum class MessageStatus {
    NEW, UPDATED, DELETED
}
