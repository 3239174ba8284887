/*
 * Entries of the contacts speed-dial menu; their position in the menu is set by the adapter's
 * list.
 */
package com.dravono.apps.android.ui.contacts

enum class ContactsMenuItem {
    ScanCard,
    CreateQr
}
