package com.dravono.apps.feature.people.mask

import java.io.Serializable

/**
 * The profile the user shows at an event: the event profile (ProfileMask) or none (NoMask).
 */
sealed class Mask : Serializable

object NoMask : Mask()
