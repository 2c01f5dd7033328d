package alarm.select

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.lifecycle.compose.FlowExtKt
import app.ui.back.BackLambda
import app.ui.backhandler.BackHandlerKt
import app.ui.lambdas.AlarmSelectDurationLambda
import app.ui.restart.TooltipLambda
import app.ui.screens.RouteLambda
import app.ui.screens.WindowInsetHandlingScaffoldKt
import com.ui.unifi.play.alarm.presentation.AlarmSelectDurationViewModel

fun AlarmSelectDurationScreen(viewModel: AlarmSelectDurationViewModel, navigateUp: Function0<Unit>, composer: Composer, a_: Int) {
    val r0 = composer.startRestartGroup(-1200322416)
    val flowExt: State<AlarmDurationsUiState> = FlowExtKt.collectAsStateWithLifecycle(viewModel.uiState, null, null, null, r0, 8, 7)
    r0.startReplaceableGroup(184681300)
    // Change flags of navigateUp
    val navigateUpFlags = (a_ and 0x70) xor 0x30
    // Example: flags 0x00 give 48, which is above 32, so the composer is asked; 0x10 gives 32 and
    // is treated as unchanged; 0x20 fails the first test but matches the second, so it counts as
    // changed.
    val backChanged = navigateUpFlags > 32 && r0.changed(navigateUp) || (a_ and 0x30) == 32
    var rememberedBack = r0.rememberedValue()
    if (backChanged || rememberedBack == Composer.Empty) {
        // The BackHandler and the toolbar each remember their own BackLambda, with ids 23 and 24,
        // in separate groups.
        rememberedBack = BackLambda(navigateUp, 23)
        r0.updateRememberedValue(rememberedBack)
    }
    @Suppress("UNCHECKED_CAST")
    val onBackPressed = rememberedBack as Function0<Unit>
    r0.endReplaceableGroup()
    BackHandlerKt.BackHandler(null, onBackPressed, r0, 0)
    val value = flowExt.value
    r0.startReplaceableGroup(184684116)
    // The same change test decides whether the toolbar's back callback is rebuilt.
    val onBackChanged = navigateUpFlags > 32 && r0.changed(navigateUp) || (a_ and 0x30) == 32
    var rememberedOnBack = r0.rememberedValue()
    if (onBackChanged || rememberedOnBack == Composer.Empty) {
        rememberedOnBack = BackLambda(navigateUp, 24)
        r0.updateRememberedValue(rememberedOnBack)
    }
    @Suppress("UNCHECKED_CAST")
    val onBack = rememberedOnBack as Function0<Unit>
    r0.endReplaceableGroup()
    SelectDurationContent(value, onBack, RouteLambda(viewModel, 27), r0, 8)
    val endRestartGroup = r0.endRestartGroup()
    if (endRestartGroup != null) {
        // Restarts this screen with the same view model and navigateUp when state read here
        // changes.
        endRestartGroup.updateScope(AlarmSelectDurationLambda(a_, viewModel, 20, navigateUp))
    }
}

fun SelectDurationContent(uiState: AlarmDurationsUiState, onBack: Function0<Unit>, a_: RouteLambda, composer: Composer, a1: Int) {
    val composer1 = composer.startRestartGroup(94905015)
    WindowInsetHandlingScaffoldKt.WindowInsetHandlingScaffold(null,
        ComposableLambdaKt.composableLambda(composer1, -1307866413, true, TopAppBarContent(onBack)),
        null,
        0L,
        ComposableLambdaKt.composableLambda(composer1, -1009352032, true, WindowInsetScaffold(uiState, a_)),
        composer1,
        24624,
        13)
    val endRestartGroup = composer1.endRestartGroup()
    if (endRestartGroup != null) {
        // Restarts SelectDurationContent with the same uiState, onBack and event lambda.
        endRestartGroup.updateScope(TooltipLambda(uiState, onBack, a_, a1, 8))
    }
}
