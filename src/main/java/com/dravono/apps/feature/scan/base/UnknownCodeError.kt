package com.dravono.apps.feature.scan.base

/**
 * Scanned content that is not a known code.
 */
data class UnknownCodeError(private val redirectUrl: String?, val content: String) :
    ScanFailure()
