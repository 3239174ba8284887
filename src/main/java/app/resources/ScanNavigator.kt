package app.resources

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.model2.BaseEdit
import app.model2.User2

/**
 * Intents the scan screens open for a scanned person, contact, link or scan edit.
 */
interface ScanNavigator {
    fun mainActivityForUri(context: Context, uri: Uri): Intent
    fun peopleCarouselForUser(context: Context, user: User2, title: String?): Intent
    fun createContactIntent(context: Context, profile: User2): Intent
    fun createRoomIntent(context: Context, userId: String): Intent
    fun createEditIntent(context: Context, title: String, editables: List<BaseEdit>): Intent
}
