/*
 * Supplies the bodies of two composable lambdas for the push-auth layout, selected by kind. Kind 1
 * receives padding values and collects the model's scene and loading state. It cross-fades between
 * screens, using a kind-0 instance of this same class as the per-scene content, and fades a
 * loading overlay in and out. Kind 0 receives one scene and renders the push or denied screen for
 * it. Both bodies skip themselves when their argument is unchanged and the composer allows
 * skipping.
 */
package access

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class PushAuthLayoutContent(
    private val viewModel: PushAuthScreenModel,
    private val kind: Int
) : Function3<Any?, Any?, Any?, Any> {

    /**
     * Arguments arrive untyped as the scene or padding, the Composer and the changed-flags bitmask
     * as a Number, and a wrong type throws ClassCastException at its cast.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any {
        when (kind) {
            0 -> {
                val scene = o as AuthState
                val composer = o1 as Composer
                var num = (o2 as Number).toInt()
                // When bits 1-3 (mask 0xe) hold no information about the argument, the composer is
                // asked: 4 records it as changed, and 2 records it as unchanged.
                if ((num and 0xe) == 0) {
                    num = num or if (composer.changed(scene)) 4 else 2
                }
                // Masking with 0x5b must give 18, which means the argument is unchanged (2), bit
                // 16 is set and no other masked bit is set. For example, num 16 with an unchanged
                // scene becomes 18 and skips if the composer is skipping.
                if ((num and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            257952049,
                            num,
                            -1,
                            "com.ui.core.ui.sso.mfa.auth.push.PushAuthLayout.<anonymous>.<anonymous> (PushAuthLayout.kt:69)"
                        )
                    }
                    // Each branch runs inside its own replaceable group with a distinct key, and
                    // ordinals above 1 emit an empty group and show nothing.
                    when (scene.ordinal) {
                        0 -> {
                            composer.startReplaceableGroup(1282597924)
                            PushAuthScreens.showPush(viewModel, composer, 0)
                            composer.endReplaceableGroup()
                        }
                        1 -> {
                            composer.startReplaceableGroup(1282597986)
                            PushAuthScreens.showDenied(viewModel, composer, 0)
                            composer.endReplaceableGroup()
                        }
                        else -> {
                            composer.startReplaceableGroup(1282598015)
                            composer.endReplaceableGroup()
                        }
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            else -> {
                val values = o as PaddingValues
                val composer = o1 as Composer
                var num = (o2 as Number).toInt()
                if ((num and 0xe) == 0) {
                    num = num or if (composer.changed(values)) 4 else 2
                }
                if ((num and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1524427842,
                            num,
                            -1,
                            "com.ui.core.ui.sso.mfa.auth.push.PushAuthLayout.<anonymous> (PushAuthLayout.kt:68)"
                        )
                    }
                    // The crossfade target is the collected scene, and its content lambda is held
                    // under key 257952049, the same key the kind-0 trace uses.
                    Crossfade(
                        collectAsState(viewModel.scene, null, composer, 8, 1).value,
                        null,
                        null,
                        null,
                        composableLambda(composer, 257952049, true, PushAuthLayoutContent(viewModel, 0)),
                        composer,
                        24576,
                        14
                    )
                    // The collected loading value is cast to Boolean, and the overlay shown while
                    // it is true is built with this body's padding values.
                    AnimatedVisibility(
                        collectAsState(viewModel.isLoading, null, composer, 8, 1).value as Boolean,
                        null,
                        fadeIn(),
                        fadeOut(),
                        null,
                        composableLambda(composer, -1252845974, true, LoadingOverlay(values)),
                        composer,
                        200064,
                        18
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
        }
    }
}
