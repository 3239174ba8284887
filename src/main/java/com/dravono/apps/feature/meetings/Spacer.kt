/*
 * Data-free MeetingItem singleton; every reference shares one instance.
 */
package com.dravono.apps.feature.meetings

object Spacer : MeetingItem()
