/*
 * Supplies the content of the MFA navigation destinations as four-argument composable lambdas.
 * Each call casts its arguments to an AnimatedContentScope, a NavBackStackEntry, a Composer and a
 * changed-flags int. It resolves a view model of a branch-specific type from that back-stack entry
 * and hands it to a screen composable. Code-entry screens go through
 * AuthCodeLayoutUi.AuthCodeScreen with a method type, a boolean flag and optional autofill types,
 * and push screens go through PushAuthScreens.PushAuthScreen. The index given at construction
 * picks the branch, and the companion holds one shared instance per destination.
 */
package mfa

import access.MfaPushViewModel
import access.PushAuthScreens
import access.SecondaryMfaPushViewModel
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.autofill.AutofillType
import androidx.navigation.NavBackStackEntry
import app.ui.actions.ItemClickAction
import app.ui.layout.AuthCodeLayoutUi
import app.ui.layout.MfaBackupParams
import app.ui.layout.MfaChooserParams
import app.ui.layout.MfaCodeParams
import app.ui.layout.MfaEmailParams
import app.ui.layout.MfaSmsCodeParams
import app.ui.layout.MfaSmsOtpParams
import app.ui.layout.MfaSmsParams
import app.ui.layout.MfaTotpParams
import app.ui.layout.RecoveryCodeParams
import app.ui.layout.RecoveryEmailParams
import app.util.autofillTypeSet
import app.viewmodel.resolveViewModel
import kotlin.jvm.internal.Lambda
import ui.authcode.AuthMethodType

// Content of the MFA navigation destinations; [index] selects the destination.
internal class MfaScreenLambdas(private val index: Int) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * The branch depends only on the stored index. Indices 0 to 12 have their own branches, and
     * index 13 or any other value falls to the chooser branch. Arguments of the wrong types throw
     * ClassCastException from the casts. The incoming changed value goes only to the trace call
     * and is never passed on to the screens.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (index) {
            // Branches 0 and 12 do the same work and differ only in their trace key and label.
            // Each resolves an ItemClickAction from the back-stack entry and passes it to e.
            0 -> {
                val scope = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // Each branch opens its trace section under its own key and lambda label and
                // closes it after the screen call. Both calls sit behind the same
                // isTraceInProgress check.
                if (isTraceInProgress()) {
                    traceEventStart(1097009534, changed, -1, "com.ui.core.ui.sso.mfa.ComposableSingletons\$UiMFAKt.lambda-1.<anonymous> (UiMFA.kt:196)")
                }

                val vm = resolveViewModel(it, ItemClickAction::class.java, composer)
                com.bumptech.glide.d.e(vm, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            1 -> {
                val scope = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(-377245760, changed, -1, "com.ui.core.ui.sso.mfa.ComposableSingletons\$UiMFAKt.lambda-10.<anonymous> (UiMFA.kt:388)")
                }

                // The SMS code screen is the only flag-true code screen that offers SMS OTP
                // autofill.
                val vm = resolveViewModel(it, MfaSmsCodeParams::class.java, composer)
                AuthCodeLayoutUi.AuthCodeScreen(
                    vm,
                    AuthMethodType.MFA,
                    true,
                    autofillTypeSet(arrayOf(AutofillType.SmsOtpCode)),
                    composer,
                    3504,
                    0,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            2 -> {
                val scope = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(-1214040703, changed, -1, "com.ui.core.ui.sso.mfa.ComposableSingletons\$UiMFAKt.lambda-11.<anonymous> (UiMFA.kt:402)")
                }

                // The email screen passes no autofill types; null is given in their place.
                val vm = resolveViewModel(it, MfaEmailParams::class.java, composer)
                AuthCodeLayoutUi.AuthCodeScreen(vm, AuthMethodType.MFA, true, null, composer, 432, 8)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            3 -> {
                val scope = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(-2050835646, changed, -1, "com.ui.core.ui.sso.mfa.ComposableSingletons\$UiMFAKt.lambda-12.<anonymous> (UiMFA.kt:413)")
                }

                // The push screen here passes true, whereas branch 9 passes false with
                // MfaPushViewModel. Across all branches, indices 1 to 5 and the chooser pass true,
                // and 6 to 11 pass false.
                val vm = resolveViewModel(it, SecondaryMfaPushViewModel::class.java, composer)
                PushAuthScreens.PushAuthScreen(vm, true, composer, 48, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            4 -> {
                val scope = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(1407336707, changed, -1, "com.ui.core.ui.sso.mfa.ComposableSingletons\$UiMFAKt.lambda-13.<anonymous> (UiMFA.kt:423)")
                }

                // The SMS screen uses the same call shape as the email branch but resolves
                // MfaSmsParams.
                val vm = resolveViewModel(it, MfaSmsParams::class.java, composer)
                AuthCodeLayoutUi.AuthCodeScreen(vm, AuthMethodType.MFA, true, null, composer, 432, 8)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            5 -> {
                val scope = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(570541764, changed, -1, "com.ui.core.ui.sso.mfa.ComposableSingletons\$UiMFAKt.lambda-14.<anonymous> (UiMFA.kt:434)")
                }

                // RecoveryCodeParams is paired with AuthMethodType.RECOVERY, as is branch 11.
                // Every other code screen passes AuthMethodType.MFA.
                val vm = resolveViewModel(it, RecoveryCodeParams::class.java, composer)
                AuthCodeLayoutUi.AuthCodeScreen(vm, AuthMethodType.RECOVERY, true, null, composer, 432, 8)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            6 -> {
                val scope = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(809815605, changed, -1, "com.ui.core.ui.sso.mfa.ComposableSingletons\$UiMFAKt.lambda-2.<anonymous> (UiMFA.kt:205)")
                }

                // The trailing integer pair is a fixed constant at each call site. Flag-true code
                // screens pass 432 and 8, and flag-false ones mostly pass 48 and 12.
                val vm = resolveViewModel(it, MfaCodeParams::class.java, composer)
                AuthCodeLayoutUi.AuthCodeScreen(vm, AuthMethodType.MFA, false, null, composer, 48, 12)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            7 -> {
                val scope = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(696205110, changed, -1, "com.ui.core.ui.sso.mfa.ComposableSingletons\$UiMFAKt.lambda-3.<anonymous> (UiMFA.kt:215)")
                }

                // This is the only flag-false branch that supplies SMS OTP autofill, and it passes
                // its own trailing pair, 3120 and 4.
                val vm = resolveViewModel(it, MfaSmsOtpParams::class.java, composer)
                AuthCodeLayoutUi.AuthCodeScreen(
                    vm,
                    AuthMethodType.MFA,
                    false,
                    autofillTypeSet(arrayOf(AutofillType.SmsOtpCode)),
                    composer,
                    3120,
                    4,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            8 -> {
                val scope = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(582594615, changed, -1, "com.ui.core.ui.sso.mfa.ComposableSingletons\$UiMFAKt.lambda-4.<anonymous> (UiMFA.kt:226)")
                }

                // MfaBackupParams resolves to the same flag-false MFA code screen as branches 6
                // and 10.
                val vm = resolveViewModel(it, MfaBackupParams::class.java, composer)
                AuthCodeLayoutUi.AuthCodeScreen(vm, AuthMethodType.MFA, false, null, composer, 48, 12)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            9 -> {
                val scope = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(468984120, changed, -1, "com.ui.core.ui.sso.mfa.ComposableSingletons\$UiMFAKt.lambda-5.<anonymous> (UiMFA.kt:236)")
                }

                // The push screen for MfaPushViewModel passes false, and its trailing pair is 8
                // and 2.
                val vm = resolveViewModel(it, MfaPushViewModel::class.java, composer)
                PushAuthScreens.PushAuthScreen(vm, false, composer, 8, 2)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            10 -> {
                val scope = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(355373625, changed, -1, "com.ui.core.ui.sso.mfa.ComposableSingletons\$UiMFAKt.lambda-6.<anonymous> (UiMFA.kt:245)")
                }

                // The TOTP code entry uses the plain flag-false MFA screen with no autofill.
                val vm = resolveViewModel(it, MfaTotpParams::class.java, composer)
                AuthCodeLayoutUi.AuthCodeScreen(vm, AuthMethodType.MFA, false, null, composer, 48, 12)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            11 -> {
                val scope = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(241763130, changed, -1, "com.ui.core.ui.sso.mfa.ComposableSingletons\$UiMFAKt.lambda-7.<anonymous> (UiMFA.kt:255)")
                }

                // Recovery by email is the flag-false counterpart to branch 5 and also uses
                // AuthMethodType.RECOVERY.
                val vm = resolveViewModel(it, RecoveryEmailParams::class.java, composer)
                AuthCodeLayoutUi.AuthCodeScreen(vm, AuthMethodType.RECOVERY, false, null, composer, 48, 12)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            12 -> {
                val scope = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(-2122395640, changed, -1, "com.ui.core.ui.sso.mfa.ComposableSingletons\$UiMFAKt.lambda-8.<anonymous> (UiMFA.kt:368)")
                }

                // This is identical to branch 0, so a change to one destination's content may need
                // to be made in both.
                val vm = resolveViewModel(it, ItemClickAction::class.java, composer)
                com.bumptech.glide.d.e(vm, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            else -> {
                // The else branch is reached by index 13, which is the chooser destination, and by
                // any index not matched above.
                val scope = p1 as AnimatedContentScope
                val it = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(459549183, changed, -1, "com.ui.core.ui.sso.mfa.ComposableSingletons\$UiMFAKt.lambda-9.<anonymous> (UiMFA.kt:377)")
                }
                // MfaChooserParams is shown with the flag-true MFA code screen and no autofill.
                val vm2 = resolveViewModel(it, MfaChooserParams::class.java, composer)
                AuthCodeLayoutUi.AuthCodeScreen(vm2, AuthMethodType.MFA, true, null, composer, 432, 8)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

        // Every branch ends here, so invoke always returns Unit and the call carries no result
        // data.
        return Unit
    }

    /**
     * The fields are not in index order: lambda1 is index 0, lambda2 to lambda8 are indices 6 to
     * 12, lambda9 is index 13, and lambda10 to lambda14 are indices 1 to 5. Each field's number
     * matches the lambda-N label in its branch's trace string.
     */
    internal companion object {
        @JvmField
        val lambda1 = MfaScreenLambdas(0)
        @JvmField
        val lambda2 = MfaScreenLambdas(6)
        @JvmField
        val lambda3 = MfaScreenLambdas(7)
        @JvmField
        val lambda4 = MfaScreenLambdas(8)
        @JvmField
        val lambda5 = MfaScreenLambdas(9)
        @JvmField
        val lambda6 = MfaScreenLambdas(10)
        @JvmField
        val lambda7 = MfaScreenLambdas(11)
        @JvmField
        val lambda8 = MfaScreenLambdas(12)
        /**
         * Index 13 has no branch of its own and reaches the else branch, which is the chooser
         * screen.
         */
        @JvmField
        val lambda9 = MfaScreenLambdas(13)
        /**
         * Index 1 carries the lambda-10 trace label, so this field name and that label stay in
         * step.
         */
        @JvmField
        val lambda10 = MfaScreenLambdas(1)
        @JvmField
        val lambda11 = MfaScreenLambdas(2)
        @JvmField
        val lambda12 = MfaScreenLambdas(3)
        @JvmField
        val lambda13 = MfaScreenLambdas(4)
        @JvmField
        val lambda14 = MfaScreenLambdas(5)
    }
}
