/*
 * Activity items that can carry a User2 payload, which may be null.
 */
package app.activity

import app.model2.User2

interface PayloadActivity : ActivityItem {
    val payload: User2?
}
