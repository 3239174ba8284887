package com.dravono.apps.feature.scan.base

import app.model2.EventParticipant

/**
 * What a scanned code turned out to be.
 */
sealed class ScanResult

/**
 * Kept for later: the code is stored as scanned, without a lookup.
 */
data class OfflineScan(val content: String) : ScanResult()

data class ParticipantResult(val eventPerson: EventParticipant) : ScanResult()

data class UserResult(val userId: String) : ScanResult()

data class UrlResult(val url: String) : ScanResult()

/**
 * A code the server could not resolve to a person.
 */
sealed class ScanFailure : ScanResult()

data class ScanErrorResult(val redirectUrl: String?, val content: String) : ScanFailure()
