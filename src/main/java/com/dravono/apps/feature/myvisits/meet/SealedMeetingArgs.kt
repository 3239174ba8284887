/*
 * Sealed base type whose every subclass inherits java.io.Serializable.
 */
package com.dravono.apps.feature.myvisits.meet

import java.io.Serializable

sealed class SealedMeetingArgs : Serializable
