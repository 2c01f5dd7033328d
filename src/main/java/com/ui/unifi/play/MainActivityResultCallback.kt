/*
 * Handles activity results for the main activity, chosen by kind: kind 0 handles the location
 * request result, and any other kind handles the sign-in result. The sign-in path first resets the
 * SSO flag. On RESULT_OK it decodes the auth_response JSON from the result extras and passes the
 * user, OAuth token, cookie and finish-sign-in task to the shared SSO view model. Any other result
 * code finishes the activity.
 */
package com.ui.unifi.play

import android.app.Activity

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope

import app.sso.AuthResponse

import com.ui.unifi.play.model.repository.sso.data.toAppData

import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import logging.AppLogger

import app.console.tasks.resetSsoFlag
import app.console.tasks.updateOauthToken
import app.console.tasks.updateUbicCookie
import sso.FinishSignInTask

class MainActivityResultCallback(
    val activity: MainActivity,
    val kind: Int,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                // The result code is only logged; Wi-Fi info is requested whatever the user chose.
                AppLogger.tree.log("LocationRequest: resultCode=" + result.resultCode)
                activity.networkManager.requestWiFiInfo()
            }

            else -> {
                AppLogger.tree.log("signInLauncher: resultCode=" + result.resultCode + ", data=" + result.data)
                val resetVm = activity.ssoSharedViewModel
                // The reset is launched for every sign-in result, cancels included, before the
                // result code is checked.
                resetVm.viewModelScope.launch { resetVm.resetSsoFlag() }
                if (result.resultCode == Activity.RESULT_OK) {
                    val vm = activity.ssoSharedViewModel
                    val bundle = result.data?.extras
                    if (bundle == null) {
                        AppLogger.tree.log("Auth bundle is null")
                    } else {
                        // decodeFromString throws SerializationException on malformed JSON; a
                        // missing key and a JSON null literal both give null and reach the
                        // parse-failure log.
                        val authResponse = bundle.getString("auth_response")?.let { json ->
                            Json.decodeFromString<AuthResponse?>(json)
                        }
                        if (authResponse != null) {
                            // updateSsoUser runs synchronously before the three launches below.
                            // These are separate coroutines on viewModelScope, so this code does
                            // not fix the order in which the token update, the cookie update and
                            // FinishSignInTask complete.
                            vm.ssoRepository.updateSsoUser(authResponse.user.toAppData())
                            val accessToken = authResponse.accessToken
                            vm.viewModelScope.launch { vm.updateOauthToken(accessToken) }
                            val uuid = authResponse.user.uuid
                            val refreshToken = authResponse.refreshToken
                            vm.viewModelScope.launch { vm.updateUbicCookie(uuid, refreshToken) }
                            vm.viewModelScope.launch { FinishSignInTask(vm)() }
                        } else {
                            AppLogger.tree.log("Parse auth response failed!")
                        }
                    }
                } else {
                    // Any result other than RESULT_OK closes the main activity.
                    activity.finish()
                }
            }
        }
    }
}
