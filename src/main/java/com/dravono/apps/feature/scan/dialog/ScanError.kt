package com.dravono.apps.feature.scan.dialog

/**
 * Why a scanned code led to the error screen.
 */
enum class ScanError {
    UNKNOWN_CODE,
    NOT_AVAILABLE,
}
