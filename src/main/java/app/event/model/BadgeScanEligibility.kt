/*
 * Decides whether badge scanning is allowed, using the event query data.
 */
package app.event.model

class BadgeScanEligibility {

    fun canScanBadges(data: EventContext): Boolean {
        val userStatus = data.data.core_event.userStatus?.isAttending == true
        val scannerPermission = data.data.core_event.eventPerson?.isScanningBadgesAllowed ?: false
        // Both must hold; any null along either path counts as false.
        return userStatus && scannerPermission
    }

}
