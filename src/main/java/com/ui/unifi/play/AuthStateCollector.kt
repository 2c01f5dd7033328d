/*
 * Collects ssoUiState from the activity's ssoSharedViewModel and hands every auth state to
 * MainActivityFlowCollector with kind 0; run stays suspended for as long as the collection lasts.
 */
package com.ui.unifi.play

internal class AuthStateCollector(private val activity: MainActivity) {
   suspend fun run() {
      activity.let { currentMainActivity ->
         with(currentMainActivity) {
            ssoSharedViewModel
               .ssoUiState
               .collect(
                  MainActivityFlowCollector(
                     currentMainActivity,
                     0,
                  )
               )
         }
      }
   }
}
