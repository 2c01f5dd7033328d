/*
 * Composable entry points for the report-problem UI. ReportProblemScreen resolves its
 * ReportProblemViewModel, starts ObserveReportEffect on the view model's events, collects its
 * state and passes the fields and view-model callbacks to ReportProblemContent and
 * supportInformationSection. ReportProblemSheet shows the same inputs inside a settings card,
 * without back navigation. Each function packs one 3-bit changed slot per parameter, starting at
 * bit 1, into its int flags. It skips its body when every slot says unchanged, then gives the
 * runtime a restart lambda holding its arguments.
 */
package app.reportproblem.ui;

import B9.p0_2;

import app.alarm.settings.ActionDispatcher;

import app.nav.graph.NavigationAction;

import app.ui.settings.UiSettingsCards;

import app.equalizer.ui.ComposeContentWrapper;

import app.keys.ScreenLambda;

import app.broadcast.ComposableRecomposeLambda;

import app.ui.compose.ComposeLambda;

import app.player.ui.ActionFunction;

import app.torvetor.NavigationCallbacks;

import app.quiet.jobs.DispatchLambda;

import N7.z_2;

import app.support3.ReportProblemUiState;

import content.description.ComposableTextProvider;

import app.ui.scaffold.ScreenScaffoldKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import com.ui.unifi.play.support.presentation.ReportProblemViewModel;

import kotlin.jvm.functions.Function0;

public abstract class ReportProblemScreenKt {
    /**
     * Created once at class load from an id string and DownloadSupportFileTextContent.INSTANCE, so
     * every reader shares this one instance.
     */
    public static final ComposableTextProvider downloadSupportFileText = new ComposableTextProvider("download-support-file-text", DownloadSupportFileTextContent.INSTANCE);

    public static final void ObserveReportEffect(final p0_2 eventFlow, final ActionDispatcher deepLinkIntentDispatcher, final NavigationAction showFsToastDispatcher, Composer $composer, final int i) {
        Composer $composer3 = $composer.startRestartGroup(1608256754);
        // LaunchedEffect is keyed only on z_2.a, so recomposing with new arguments does not
        // restart the coroutine. The EventCollectingCoroutine built on first composition keeps
        // running until the key changes or this leaves composition.
        EffectsKt.LaunchedEffect(z_2.a, new EventCollectingCoroutine(eventFlow, showFsToastDispatcher, deepLinkIntentDispatcher), $composer3, 70);
        ScopeUpdateScope endRestartGroup = $composer3.endRestartGroup();
        if (endRestartGroup != null) {
            // The ScreenLambda carries the same arguments and i, so the runtime can re-run this
            // function by itself.
            endRestartGroup.updateScope(new ScreenLambda(eventFlow, deepLinkIntentDispatcher, showFsToastDispatcher, i, 26));
        }
    }

    /**
     * The viewModel argument is kept only when bit 0 of i is set and the runtime's defaults are
     * still valid. On every other call it is replaced by the Hilt view model from the current
     * ViewModelStoreOwner, so a value passed with bit 0 clear is ignored.
     */
    public static final void ReportProblemScreen(ReportProblemViewModel viewModel, final ActionDispatcher deepLinkIntentDispatcher, final NavigationAction showFsToastDispatcher, Composer $composer, final int i) {
        Composer $composer3 = $composer.startRestartGroup(-2065782367);
        // The viewModel slot is never compared; ORing 2 marks it unchanged, so it cannot block
        // skipping.
        int $fork = i | 2;
        if ((i & 112) == 0) {
            $fork |= $composer3.changedInstance(deepLinkIntentDispatcher) ? 32 : 16;
        }
        if ((i & 896) == 0) {
            $fork |= $composer3.changedInstance(showFsToastDispatcher) ? 256 : 128;
        }
        ReportProblemViewModel viewModel2;
        // Mask 731 keeps bit 0 and the lowest and highest bit of each slot. Skipping needs 146 = 2
        // + 16 + 128: viewModel marked unchanged, both dispatchers reported unchanged by
        // changedInstance, and no forced bit.
        if (($fork & 731) == 146 && $composer3.getSkipping()) {
            $composer3.skipToGroupEnd();
            viewModel2 = viewModel;
        } else {
            $composer3.startDefaults();
            int $dirty2;
            if ((i & 1) != 0 && !$composer3.getDefaultsInvalid()) {
                $composer3.skipToGroupEnd();
                // -15 clears bits 1 to 3, dropping the viewModel slot once its value is settled.
                $dirty2 = $fork & -15;
                viewModel2 = viewModel;
            } else {
                $composer3.startReplaceableGroup(1890788296);
                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent($composer3, LocalViewModelStoreOwner.$stable);
                // Composing this screen without a LocalViewModelStoreOwner provided ends in
                // IllegalStateException here.
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory hiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(current, $composer3, 0);
                $composer3.startReplaceableGroup(1729797275);
                // Owners that supply default creation extras pass them on to the factory; any
                // other owner gets CreationExtras.Empty.
                CreationExtras defaultViewModelCreationExtras = current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel it = ViewModelKt.viewModel(ReportProblemViewModel.class, current, null, hiltViewModelFactory, defaultViewModelCreationExtras, $composer3, 36936, 0);
                $composer3.endReplaceableGroup();
                $composer3.endReplaceableGroup();
                viewModel2 = (ReportProblemViewModel) it;
                $dirty2 = $fork & -15;
            }
            $composer3.endDefaults();
            // Both dispatchers sit in the same parameter positions in ObserveReportEffect, so
            // their slots (112 and 896) pass through as they are; eventFlow's slot gets 8.
            ObserveReportEffect(viewModel2.events, deepLinkIntentDispatcher, showFsToastDispatcher, $composer3, ($dirty2 & 112) | 8 | ($dirty2 & 896));
            // Each new value of viewModel2.state recomposes this scope, and the three reads below
            // use that state.
            State uiState = SnapshotStateKt.collectAsState(viewModel2.state, null, $composer3, 8, 1);
            // The report and copy-email callbacks are references to the view model's
            // reportProblem() and copyEmailToClipboard(String), named with their JVM signatures.
            // The go-back slot gets a DispatchLambda over viewModel2 and showFsToastDispatcher.
            ReportProblemContent(((ReportProblemUiState) uiState.getValue()).isMailAvailable, ((ReportProblemUiState) uiState.getValue()).isPreparingSupportInformation, new ActionFunction(0, viewModel2, ReportProblemViewModel.class, "reportProblem", "reportProblem()V", 0, 14), new DispatchLambda(15, viewModel2, showFsToastDispatcher), new NavigationCallbacks(1, viewModel2, ReportProblemViewModel.class, "copyEmailToClipboard", "copyEmailToClipboard(Ljava/lang/String;)V", 0, 8), $composer3, 0);
            // Shifting right by 3 moves showFsToastDispatcher's slot from bits 7-9 to bits 4-6,
            // its position as the second parameter there; for example, unchanged 128 becomes 16.
            SupportInformationSectionKt.supportInformationSection(((ReportProblemUiState) uiState.getValue()).supportInformation, showFsToastDispatcher, $composer3, ($dirty2 >> 3) & 112);
        }
        ScopeUpdateScope endRestartGroup = $composer3.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ScreenLambda(viewModel2, deepLinkIntentDispatcher, showFsToastDispatcher, i, 25));
        }
    }

    /**
     * isMailAvailable is a nullable Boolean compared with changed(), while the three callbacks are
     * compared by instance identity with changedInstance().
     */
    public static final void ReportProblemContent(final Boolean isMailAvailable, final boolean isPreparingSupportInformation, final ActionFunction onReportProblem, final Function0 onGoBack, final NavigationCallbacks onCopyEmail, Composer $composer, final int i) {
        int $dirty;
        Composer $composer2;
        Composer $composer3 = $composer.startRestartGroup(990633153);
        int $dirty2 = i;
        if (($dirty2 & 14) == 0) {
            $dirty2 |= $composer3.changed(isMailAvailable) ? 4 : 2;
        }
        if (($dirty2 & 112) == 0) {
            $dirty2 |= $composer3.changed(isPreparingSupportInformation) ? 32 : 16;
        }
        if (($dirty2 & 896) == 0) {
            $dirty2 |= $composer3.changedInstance(onReportProblem) ? 256 : 128;
        }
        if (($dirty2 & 7168) == 0) {
            $dirty2 |= $composer3.changedInstance(onGoBack) ? 2048 : 1024;
        }
        if (($dirty2 & 57344) == 0) {
            $composer2 = $composer3;
            $dirty = $dirty2 | ($composer2.changedInstance(onCopyEmail) ? 16384 : 8192);
        } else {
            $composer2 = $composer3;
            $dirty = $dirty2;
        }
        // The body runs unless all five slots report unchanged and no forced bit is set, which
        // means 9362 = 2 + 16 + 128 + 1024 + 8192 under mask 46811.
        if (($dirty & 46811) != 9362 || !$composer2.getSkipping()) {
            // The first lambda wraps onGoBack; the second builds ReportProblemForm from the
            // remaining four inputs.
            ScreenScaffoldKt.ScreenScaffold(ComposableLambdaKt.composableLambda($composer2, 2119393945, true, new ComposeContentWrapper(onGoBack, 3)), ComposableLambdaKt.composableLambda($composer2, 247754333, true, new ReportProblemForm(isPreparingSupportInformation, isMailAvailable, onReportProblem, onCopyEmail)), $composer2, 54);
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ComposeLambda(isMailAvailable, isPreparingSupportInformation, onReportProblem, onGoBack, onCopyEmail, i, 6));
        }
    }

    /**
     * Takes the same inputs as ReportProblemContent minus onGoBack, with isMailAvailable as a
     * primitive boolean, and draws them inside a UiSettingsCard.
     */
    public static final void ReportProblemSheet(final boolean isMailAvailable, final boolean isPreparingSupportInformation, final ActionFunction onReportProblem, final NavigationCallbacks onCopyEmail, Composer $composer, final int i) {
        int $dirty;
        Composer $composer2 = $composer.startRestartGroup(-480268846);
        int $dirty2 = i;
        if (($dirty2 & 14) == 0) {
            $dirty2 |= $composer2.changed(isMailAvailable) ? 4 : 2;
        }
        if (($dirty2 & 112) == 0) {
            $dirty2 |= $composer2.changed(isPreparingSupportInformation) ? 32 : 16;
        }
        if (($dirty2 & 896) == 0) {
            $dirty2 |= $composer2.changedInstance(onReportProblem) ? 256 : 128;
        }
        if (($dirty2 & 7168) == 0) {
            $dirty = $dirty2 | ($composer2.changedInstance(onCopyEmail) ? 2048 : 1024);
        } else {
            $dirty = $dirty2;
        }
        // Skips only when all four slots read unchanged: 1170 = 2 + 16 + 128 + 1024 under mask
        // 5851.
        if (($dirty & 5851) != 1170 || !$composer2.getSkipping()) {
            UiSettingsCards.UiSettingsCard(100663296, 255, $composer2, ComposableLambdaKt.composableLambda($composer2, -919717558, true, new ReportProblemCardContent(isMailAvailable, onCopyEmail, isPreparingSupportInformation, onReportProblem)), null, null, null, null, null, null, null, null);
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ComposableRecomposeLambda(isMailAvailable, isPreparingSupportInformation, onReportProblem, onCopyEmail, i));
        }
    }
}
