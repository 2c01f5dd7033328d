/*
 * Renders the lost-account-access screen as a shared three-argument composable lambda. invoke
 * casts its untyped arguments to a NavHostController, a Composer and a changed-flags int. It then
 * resolves a LostAccountAccessLayout view model against the current lifecycle owner's lifecycle
 * and passes it to BaseTask.LostAccountAccessScreen.
 */
package mfa

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.navigation.NavHostController
import app.task.BaseTask
import app.task.LostAccountAccessLayout
import app.viewmodel.resolveScopedViewModel
import kotlin.jvm.internal.Lambda

internal class MfaLifecycleLambda : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val controller = p1 as NavHostController
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // Start and end use the same check, so a trace section opens and closes around the screen
        // only while tracing is running. An argument of the wrong type throws from the casts above
        // before anything is drawn.
        if (isTraceInProgress()) {
            traceEventStart(-1403731428, changed, -1, "com.ui.core.ui.sso.mfa.ComposableSingletons\$UiMFAKt.lambda-15.<anonymous> (UiMFA.kt:461)")
        }

        // The view model is scoped to the lifecycle of the current lifecycle owner.
        val lifecycle = composer.consume(LocalLifecycleOwner).lifecycle
        val vm = resolveScopedViewModel(LostAccountAccessLayout::class.java, null, lifecycle, composer, 568, 0)
        BaseTask.LostAccountAccessScreen(vm, composer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        return Unit
    }

    internal companion object {
        @JvmField
        val lambda1 = MfaLifecycleLambda()
    }
}
