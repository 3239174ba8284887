package com.dravono.apps.feature.scan.base

/**
 * How the scan screen reads a code: a QR code through the camera, or a photographed business card.
 */
enum class ScanMode {
    QR_CODE,
    CARD,
}

/**
 * The modes the scan screen offers as tabs.
 */
enum class AvailableScanModes {
    QrCodeAndCard,
    Card,
}
