/*
 * Gathers several unrelated function bodies in one two-argument function class: kind chooses the
 * body, and captured holds the single value that body closed over. Kinds 0, 2, 3 and the default
 * branch are composable bodies that take a Composer and changed flags and return Unit. They draw a
 * password visibility icon, toolbar actions, a route-driven navigation screen for the SSO
 * fragment, and a plain icon. Kind 1 is a fold step over a CoroutineContext that returns an Int.
 * Kinds 4 to 6 turn a Throwable and a CommonString into an error-handling value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.settings

import android.os.Build
import android.os.Parcelable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.Navigator
import androidx.navigation.compose.rememberNavController
import app.navhost.UiNativeFragmentProvider
import app.sso.AuthMode
import app.sso.AuthStep
import app.sso.DescriptorProvider
import app.sso.NavHostContentLambda
import com.ui.core.ui.theme.UiTheme
import app.factory.CommonIconContent
import app.ui.layout.ErrorHandlerAction
import app.ui.layout.ErrorHandlerHost
import app.ui.layout.ErrorHandlerOwner
import app.ui.layout.ErrorHandlerScreen
import app.ui.layout.ErrorRetryAction
import content.description.CommonString
import content.description.ResStringWithParams
import content.description.TintedResIcon
import com.ui.core.ui.common.CommonIcon
import com.ui.unifi.play.R
import com.ui.core.ui.sso.UiSSOAccountFragment
import com.ui.unifi.core.http.exceptions.UnauthorisedException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import ui.icons.IconSet
import ui.component.toolbar.UiToolbarComponents
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import java.util.concurrent.TimeUnit

// Several lambda bodies share this class; [kind] selects the one that [invoke] runs.
@OptIn(InternalComposeApi::class)
class MultiCaseLambda(@JvmField val captured: Any?, @JvmField val kind: Int) :
    Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * The meaning of p1 and p2 depends on kind. captured must have the type the chosen branch
     * casts it to, or the cast throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val composer = p1 as Composer
            val changed = (p2 as Number).toInt()
            // This skip test is shared by the composable kinds. For changed = 2, 2 and 0xb gives
            // 2, so a skipping composer jumps to the group end and draws nothing. For changed = 3
            // the masked value is 3, so the body runs.
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -542105664, changed, -1,
                        "com.ui.core.ui.component.settings.UiSettingsTextField.<anonymous>.<anonymous>.<anonymous> (UiSettingsTextField.kt:166)",
                    )
                }
                // captured is a MutableState holding a Boolean. When it is true the password is
                // shown, so the icon offers to hide it (eyeOff). When it is false the icon offers
                // to reveal it (eyeOn).
                val isPasswordVisible = (captured as MutableState<*>).value as Boolean
                val visibilityIconRes = if (isPasswordVisible) {
                    TintedResIcon(
                        icon = IconSet.eyeOff,
                        title = ResStringWithParams(R.string.ui_core_cnt_desc_password_hide),
                    )
                } else {
                    TintedResIcon(
                        icon = IconSet.eyeOn,
                        title = ResStringWithParams(R.string.ui_core_cnt_desc_password_reveal),
                    )
                }
                if (isTraceInProgress()) {
                    traceEventStart(2098144132, 0, -1, "com.ui.core.ui.theme.UiTheme.<get-colors> (UiTheme.kt:61)")
                }
                // Reads the current theme from the UiTheme.localTheme composition local. The inner
                // trace pair brackets only this read, and the tint passed below is the theme's
                // base iconTint.
                val colors = composer.consume(UiTheme.localTheme)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                CommonIconContent(visibilityIconRes, null, colors.scheme().base.iconTint, null, composer, 0, 5)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            Unit
        }

        // Checks that an emission comes from the coroutine that collects the flow.
        1 -> {
            // Acts as one fold step over the emission's context. acc counts the elements that
            // match the collector's context, and any other mismatched element gives Int.MIN_VALUE.
            // For example, a matching Job followed by a matching dispatcher moves acc from 0 to 2.
            val acc = (p1 as Number).toInt()
            val element = p2 as CoroutineContext.Element
            val key = element.key
            val collectElement = (captured as SafeCollector<*>).collectContext[key]
            if (key === Job) {
                val collectJob = collectElement as Job?
                var emissionParent: Job? = null
                var job: Job? = element as Job
                // Walks up from the emitting Job past ScopeCoroutine layers. It stops at the
                // collector's Job or at the first Job that is not a ScopeCoroutine. If the parent
                // chain runs out first, emissionParent stays null.
                while (job != null) {
                    if (job === collectJob || job !is ScopeCoroutine<*>) {
                        emissionParent = job
                        break
                    }
                    job = job.parent
                }
                if (emissionParent !== collectJob) {
                    throw IllegalStateException(
                        "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                            emissionParent + ", expected child of " + collectJob +
                            ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'",
                    )
                }
                // A null collector Job passes the check only when emissionParent is also null, and
                // in that case the Job key adds nothing to acc.
                if (collectJob != null) acc + 1 else acc
            } else if (element !== collectElement) {
                Int.MIN_VALUE
            } else {
                acc + 1
            }
        }

        2 -> {
            val composer = p1 as Composer
            val changed = (p2 as Number).toInt()
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1120320219, changed, -1,
                        "com.ui.core.ui.component.toolbar.UiToolbarBase.<anonymous>.<anonymous> (UiToolbarBase.kt:74)",
                    )
                }
                UiToolbarComponents.Actions(captured as Function3<RowScope, Composer, Int, Unit>, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            Unit
        }

        3 -> {
            val composer = p1 as Composer
            val changed = (p2 as Number).toInt()
            // This is the same skip test as in the other composable kinds, with the branches
            // swapped. The body runs unless the masked flags equal 2 while the composer is
            // skipping.
            if ((changed and 0xb) != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1458766239, changed, -1,
                        "com.ui.core.ui.sso.UiSSOAccountFragment.onCreateView.<anonymous>.<anonymous> (UiSSOAccountFragment.kt:84)",
                    )
                }
                val ssoFragment = captured as UiSSOAccountFragment
                // The AuthStep comes from the "screen" argument. API 33 and above use the typed
                // getParcelable, and lower levels use the untyped form. Missing arguments, a
                // missing key or a null value all end in IllegalStateException through error().
                val screen = ssoFragment.arguments?.let { arguments ->
                    (
                        if (Build.VERSION.SDK_INT >= 33) {
                            arguments.getParcelable("screen", AuthStep::class.java)
                        } else {
                            arguments.getParcelable<Parcelable>("screen")
                        }
                        ) as AuthStep?
                } ?: error("Screen not found in arguments!")
                // Only the LOGIN step depends on the fragment's authMode(): REGISTER selects
                // "register" and LOGIN selects "login". The other steps map straight to "password"
                // and "mfa".
                val route = when (screen) {
                    AuthStep.LOGIN -> when (ssoFragment.authMode()) {
                        AuthMode.REGISTER -> "register"
                        AuthMode.LOGIN -> "login"
                    }
                    AuthStep.RESET_PASSWORD -> "password"
                    AuthStep.MFA -> "mfa"
                }
                val activity = ssoFragment.requireActivity()
                // A nav controller is remembered with no extra navigators. It is passed to
                // getViewModelData together with the activity, the fallback factory, the route and
                // a NavHostContentLambda built for this fragment and route.
                val navController = rememberNavController(arrayOf<Navigator<*>>(), composer, 8)
                UiNativeFragmentProvider.getViewModelData(
                    activity,
                    DescriptorProvider.fallbackFactory,
                    route,
                    null,
                    navController,
                    composableLambda(composer, -1880071756, true, NavHostContentLambda(ssoFragment, route)),
                    composer,
                    229432,
                    8,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        4 -> {
            val throwable = p1 as Throwable
            val stringRes = p2 as CommonString
            val errHandlOwner = captured as ErrorHandlerOwner
            // An UnauthorisedException gets a value composed, in argument order, from
            // ErrorHandlerAction kind 1, a value made for 2000 milliseconds and ErrorHandlerAction
            // kind 0. Every other throwable gets a single ErrorRetryAction of kind 0 carrying the
            // throwable, the owner and the string.
            val completable: k7.b = if (throwable is UnauthorisedException) {
                val first: k7.b = t7.c_2(ErrorHandlerAction(errHandlOwner, 1), 5)
                val delay = k7.b.k(2000L, TimeUnit.MILLISECONDS)
                first.b(t7.c_2(arrayOf<k7.e>(delay, t7.c_2(ErrorHandlerAction(errHandlOwner, 0), 5)), 0))
            } else {
                t7.c_2(ErrorRetryAction(throwable, errHandlOwner, stringRes, 0), 5)
            }
            completable
        }

        5 -> {
            val throwable = p1 as Throwable
            val stringRes = p2 as CommonString
            // Kinds 5 and 6 differ from kind 4's retry path only in the captured type they cast to
            // and the ErrorRetryAction kind they pass: 1 for an ErrorHandlerHost and 2 for an
            // ErrorHandlerScreen.
            t7.c_2(ErrorRetryAction(throwable, captured as ErrorHandlerHost, stringRes, 1), 5)
        }

        6 -> {
            val throwable = p1 as Throwable
            val stringRes = p2 as CommonString
            t7.c_2(ErrorRetryAction(throwable, captured as ErrorHandlerScreen, stringRes, 2), 5)
        }

        else -> {
            // Every kind not matched above, including 7 and any negative value, lands here. It
            // draws captured as a CommonIcon and leaves the other optional arguments null.
            val composer = p1 as Composer
            val changed = (p2 as Number).toInt()
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1615114831, changed, -1,
                        "com.ui.core.ui.component.dialog.UiDialogContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UiDialogAlertBottom.kt:97)",
                    )
                }
                CommonIconContent(captured as CommonIcon, null, null, null, composer, 0, 7)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            Unit
        }
    }
}
