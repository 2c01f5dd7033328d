/*
 * Lists the states a file passes through, from uploading to ready or failed.
 */
package com.ui.unifi.play.ucore.data

enum class FileState {
    UPLOADING,
    PROCESSING,
    READY,
    PENDING,
    FAILED
}
