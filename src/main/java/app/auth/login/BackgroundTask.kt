/*
 * Runs one of several unrelated background jobs as a Callable, chosen by the integer kind fixed at
 * construction. Target and payload are untyped, and each branch casts them to the types its job
 * needs, so a kind paired with the wrong objects fails with a ClassCastException only when call
 * runs. Kinds 0 and 1 serve the login flow: 0 saves an AuthResponse into the session's auth store,
 * and 1 turns a two-factor-required error into a LaunchMFAAuth event on the view model. The other
 * kinds handle cached crash reports, consent data and app instance lookups, and return Unit, null,
 * a Task or a computed value depending on the branch.
 */
package app.auth.login

import android.os.Bundle
import android.util.Log
import mfa.MfaMethods
import mfa.MfaMethodsFactory
import app.sso.AuthResponse
import app.sso.MfaParams
import app.sso.PkceParams
import content.description.ResStringWithParams
import com.google.android.gms.internal.measurement.y3_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.ui.core.ui.sso.R
import com.ui.core.ui.sso.UiSSO
import com.ui.unifi.core.sso.exceptions.TwoFaRequiredException
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import w1.g0
import w1.j1_2
import w1.o0_2
import w1.p0_2
import w1.q1_2

/**
 * Work run in the background; [kind] selects which job this instance performs.
 */
internal class BackgroundTask : Callable<Any?> {
    /**
     * Selects the branch in call; any value other than 0 to 6 falls to the last branch, which
     * expects a j1_2 target and a q1_2 payload.
     */
    private val kind: Int
    private val target: Any?
    private val payload: Any?

    constructor(viewModel: LoginViewModel, authResponse: AuthResponse) {
        // The login constructor fixes kind 0, so call saves this response through the view model's
        // session.
        kind = 0; target = authResponse; payload = viewModel
    }
    constructor(kind: Int, target: Any?, payload: Any?) {
        // Nothing checks that kind, target and payload match here; a mismatch shows up only as a
        // failed cast inside call.
        this.kind = kind; this.target = target; this.payload = payload
    }

    override fun call(): Any? {
        return when (kind) {
            0 -> {
                val viewModel = payload as LoginViewModel
                viewModel.sessionVm.requireSession().authStore.save(target as AuthResponse)
                // Returns Unit rather than a save result, so this job completes with no value.
                Unit
            }
            1 -> {
                val viewModel = payload as LoginViewModel
                val error = target as TwoFaRequiredException
                var mfaMethods: MfaMethods?
                try {
                    // Only InvalidMFAParams is caught: a missing response, or that error from the
                    // factory, shows the internal MFA error and leaves mfaMethods null, so no
                    // event is emitted; any other exception propagates out of call.
                    val response = error.response ?: throw UiSSO.Error.InvalidMFAParams("mfa params unavailable")
                    mfaMethods = MfaMethodsFactory.buildMfaMethods(response)
                } catch (exp: UiSSO.Error.InvalidMFAParams) {
                    viewModel.errorMessage.value = ResStringWithParams(R.string.ui_sso_login_error_internal_mfa)
                    mfaMethods = null
                }

                val pkceParams = if (mfaMethods != null) {
                    // PKCE parameters are forwarded only when the session's method is exactly
                    // "S256"; any other method, or no pkceParams at all, gives null.
                    val method = viewModel.sessionVm.requireSession().pkceParams?.method == "S256"
                    if (method) {
                        PkceParams(
                            method = viewModel.sessionVm.requireSession().pkceParams?.method ?: "S256",
                            verifier = viewModel.sessionVm.requireSession().pkceParams?.verifier,
                        )
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (mfaMethods != null) {
                    // A missing two-factor cookie throws MissingMFAToken out of call instead of
                    // emitting the event.
                    viewModel.eventChannel.tryEmit(
                        LaunchMFAAuth(
                            mfaParams = MfaParams(
                                twoFactorAuthCookie = viewModel.sessionVm.requireSession().ssoStorage.getTwoFaAuthCookie()
                                    ?: throw UiSSO.Error.MissingMFAToken(),
                                mfaMethods = mfaMethods,
                            ),
                            pkceParams = pkceParams,
                        ),
                    )
                }
                Unit
            }
            2 -> {
                // true sends the cached reports and false deletes them.
                val send = payload as Boolean
                val task = target as S.k_2
                if (!send) {
                    // Level 2 is Log.VERBOSE and level 3 below is Log.DEBUG, so each message is
                    // written only when the tag is loggable at that level.
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
                    }
                    val controller = task.c as c2.o_2
                    // Deletes every file the filtered listing returns; the result of each delete
                    // is not checked.
                    for (file in h2.b.M((controller.g_2.b_2 as File).listFiles(c2.o_2.r)) as List<File>) {
                        file.delete()
                    }
                    val cleared = task.c as c2.o_2
                    val reportFiles = (cleared.m.b_2 as h2.a_2).b_2
                    h2.a_2.a(h2.b.M((reportFiles.d_2 as File).listFiles()))
                    h2.a_2.a(h2.b.M((reportFiles.e_2 as File).listFiles()))
                    h2.a_2.a(h2.b.M((reportFiles.f as File).listFiles()))
                    // Completes q with null and returns an already finished Task, so the delete
                    // path ends without waiting on other work.
                    cleared.q.trySetResult(null)
                    Tasks.forResult<Any?>(null)
                } else {
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
                    }
                    val dataCollection = (task.c as c2.o_2).b_2
                    if (!send) {
                        throw IllegalStateException("An invalid data collection token was used.")
                    }
                    (dataCollection.f as TaskCompletionSource<Any?>).trySetResult(null)
                    // The S.k_2(21, ...) continuation runs on this executor once task.b succeeds,
                    // and the Task it produces is what this branch returns.
                    val executor = (task.c as c2.o_2).e_2.b_2 as ExecutorService
                    (task.b as Task<Any?>).onSuccessTask(executor, S.k_2(21, this, executor))
                }
            }
            3 -> {
                // Passes false as the third argument and returns null whatever that call does.
                c2.o_2.a(target as c2.o_2, payload as String, false)
                null
            }
            4 -> c2.r_2.a(target as c2.r_2, payload as b9.m_2)
            5 -> {
                val service = target as g0
                service.a.P()
                val appId = (payload as q1_2).a_3
                val measurement = service.a
                measurement.zzl().G0()
                measurement.Q()
                y3_2.a()
                val consentStore = measurement.a
                j1_2.q(consentStore)
                // A Bundle is built only when consentStore.V0(appId) is non-null; otherwise null
                // is passed to w1.j_2.
                val bundle: Bundle? = if (consentStore.V0(appId) != null) {
                    val result = Bundle()
                    val consent = measurement.z(appId)
                    val consentBundle = Bundle()
                    // Each entry with a non-null Boolean becomes a string under the key's zze
                    // name, "granted" for true and "denied" for false; null entries are left out.
                    for (entry in consent.a.entries) {
                        val value = entry.value as Boolean?
                        if (value != null) {
                            consentBundle.putString((entry.key as o0_2).zze, if (value) "granted" else "denied")
                        }
                    }
                    result.putAll(consentBundle)
                    val settings = measurement.c(appId, measurement.H(appId), consent, j3.f())
                    val settingsBundle = Bundle()
                    for (entry in settings.e.entries) {
                        val value = entry.value as Boolean?
                        if (value != null) {
                            settingsBundle.putString((entry.key as o0_2).zze, if (value) "granted" else "denied")
                        }
                    }
                    // is_dma_region and cps_display_str are added only when they are set.
                    val isDmaRegion = settings.c
                    if (isDmaRegion != null) {
                        settingsBundle.putString("is_dma_region", isDmaRegion.toString())
                    }
                    val cpsDisplay = settings.d
                    if (cpsDisplay != null) {
                        settingsBundle.putString("cps_display_str", cpsDisplay)
                    }
                    result.putAll(settingsBundle)
                    val config = measurement.o
                    j1_2.q(config)
                    // If config.s1(appId) is true, ad personalization counts as denied. Otherwise
                    // an _npa record decides: e equal to 1L means denied, and any other value
                    // means granted. Without a record, it is granted only when W0 reports
                    // AD_PERSONALIZATION consent.
                    val adPersonalizationDenied = if (!config.s1(appId)) {
                        val storage = measurement.c
                        j1_2.q(storage)
                        val npa = storage.v1(appId, "_npa")
                        if (npa != null) {
                            npa.e.equals(1L)
                        } else if (consentStore.W0(appId, o0_2.AD_PERSONALIZATION)) {
                            false
                        } else {
                            true
                        }
                    } else {
                        true
                    }
                    // The flag is inverted on output: adPersonalizationDenied false is written as
                    // "granted".
                    result.putString("ad_personalization", if (!adPersonalizationDenied) "granted" else "denied")
                    result
                } else {
                    null
                }
                w1.j_2(bundle)
            }
            6 -> {
                val service = target as g0
                service.a.P()
                val storage = service.a.c
                j1_2.q(storage)
                storage.z1(payload as String)
            }
            else -> {
                val appInfo = payload as q1_2
                val appId = appInfo.a_3
                g1.x.h(appId)
                val measurement = target as j1_2
                val consent = measurement.z(appId)
                val analyticsStorage = o0_2.ANALYTICS_STORAGE
                // Returns the app instance id only when both the stored consent and the value
                // p0_2.c builds from appInfo.S allow ANALYTICS_STORAGE; otherwise it logs the
                // denial and returns null.
                if (consent.e(analyticsStorage) && p0_2.c(100, appInfo.S).e(analyticsStorage)) {
                    measurement.d(appInfo).O()
                } else {
                    measurement.zzj().L.d("Analytics storage consent denied. Returning null app instance id")
                    null
                }
            }
        }
    }
}
