/*
 * States the system can report: servicing, restoring or unsupported.
 */
package com.ui.unifi.play.ucore.data

enum class SystemState {
  SERVICING,
  RESTORING,
  UNSUPPORTED,
}
