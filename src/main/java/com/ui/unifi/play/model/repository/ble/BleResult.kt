/*
 * Names the outcomes that BLE operations report: the finished step (connect, scan, Wi-Fi scan, one
 * of two Wi-Fi connection versions, disconnect), plus invalid-parameter, timeout and failure
 * cases.
 */
package com.ui.unifi.play.model.repository.ble

enum class BleResult {
    Connection,

    Scan,

    WifiScan,

    WifiConnectionVersion1,
    WifiConnectionVersion2,

    Disconnection,

    InvalidParameter,

    ConnectionTimeout,

    ConnectionFailed,
    ConnectionFailed133,

    WifiScanTimeout,

    WifiScanFailed,

    WifiConnectionTimeout,
    WifiConnectionDeviceReturnError,
    WifiConnectionAuthenticationFailed,

    DisconnectionTimeout,
    DisconnectionFailed,
}
