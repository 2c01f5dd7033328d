/*
 * Collects sharedEventFlow from ssoSharedViewModel through MainActivityFlowCollector with kind 1,
 * so each true value opens the login screen; run stays suspended while collecting.
 */
package com.ui.unifi.play

internal class WifiSsidCollector(private val activity: MainActivity) {
   suspend fun run() {
      activity.let { currentMainActivity ->
         with(currentMainActivity) {
            ssoSharedViewModel
               .sharedEventFlow
               .collect(
                  MainActivityFlowCollector(
                     currentMainActivity,
                     1,
                  )
               )
         }
      }
   }
}
