/*
 * Holds eight composable bodies chosen by $arity, each drawing one piece of UI from the two
 * captured values, owner and state. Mode 0 draws a save button, 1 an icon button, 2 an error
 * screen with retry, 3 and 4 toolbars, and 5 an actions section. Mode 6 draws an alarm icon
 * button, and any other value draws the alarm overlay. The casts in invoke tie each mode to fixed
 * types for owner and state, so a mismatched pair passed to the constructor fails only when invoke
 * runs.
 */
package app.group.ui;

import android.content.res.Configuration;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import a8.m_2;
import admin.ToggleStateAction;
import alarm.overlay.AlarmOverlayContentKt;
import alarm.overlay.AlarmOverlayUiState;
import app.alarm.ui.AlarmIconLambda;
import app.broadcast.GroupState;
import app.console.screen.ConsoleScreens;
import app.console.screen.PaddedContentLambda;
import app.devicesetup.DialogScreensKt;
import app.nav.graph.NavigationAction;
import app.navigation.NavigateUpAction;
import app.player.ui.ActionFunction;
import app.setup.ui.ToolbarContent;
import app.ui.home.HomeLambda;
import app.ui.screens.NameFieldState;
import app.ui.screens.ProvidedValueFactory;
import app.ui.settings.ActionDispatcher;
import callback.ChangeCallback;
import com.ui.unifi.play.R;
import com.ui.unifi.play.alarm.presentation.overlay.AlarmOverlayViewModel;
import landing.ConsoleTitle;
import kotlin.jvm.functions.Function0;
import ui.component.toolbar.BackAction;
import ui.component.toolbar.ToolbarButtons;
import ui.component.toolbar.UiToolbarKt;

public final class ScreenLambda implements m_2 {
    // Selects which body invoke runs.
    public final int $arity;
    /**
     * First captured value, cast per mode: NameFieldState (0), click callback (1, 5), ConsoleTitle
     * or null (2), NavigateUpAction (3), NavigationAction (4), Configuration (6),
     * AlarmOverlayViewModel (default).
     */
    public final Object owner;
    /**
     * Second captured value: GroupState (0), icon content input (1), ProvidedValueFactory (2),
     * NavigationAction (3), a State (4), second callback (5), MutableState (6), State of
     * AlarmOverlayUiState (default).
     */
    public final Object state;

    public ScreenLambda(int i, Object obj, Object obj2) {
        this.$arity = i;
        this.owner = obj;
        this.state = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$arity) {
            case 0:
                Composer composer = (Composer) obj;
                // When the changed flags masked with 11 equal 2 and the composer is skipping, the
                // body jumps to its group end. Every other mode opens with the same test.
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Save is enabled only when the name has no character error and the group has
                    // at least one device model. For example, a valid name with an empty model
                    // list keeps it disabled.
                    boolean z2 = ((String) ((NameFieldState) this.owner).characterError.getValue()) == null && !((GroupState) this.state).getDeviceModels().isEmpty();
                    String stringResource = StringResources_androidKt.stringResource(R.string.save_button_text, composer, 0);
                    composer.startReplaceableGroup(-1813631654);
                    NameFieldState nameFieldState = (NameFieldState) this.owner;
                    // The dispatcher bound to validateName is rebuilt only when nameFieldState
                    // changes or nothing is remembered yet. Recompositions with the same field
                    // state reuse one callback object.
                    boolean changed = composer.changed(nameFieldState);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ActionDispatcher(0, nameFieldState, NameFieldState.class, "validateName", "validateName()V", 0, 2);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // The replaceable group's start and end must stay paired around the remember
                    // step.
                    composer.endReplaceableGroup();
                    ToolbarButtons.textButton$default(stringResource, null, z2, (Function0) ((ChangeCallback) rememberedValue), composer, 0, 2);
                }
                return N7.z_2.a;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // owner is the click handler, and state feeds PaddedContentLambda, which draws
                    // the icon content.
                    androidx.compose.material.IconButtonKt.IconButton((Function0) this.owner, null, false, null, ComposableLambdaKt.composableLambda(composer2, 891753981, true, new PaddedContentLambda(this.state)), composer2, 24576, 14);
                }
                return N7.z_2.a;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    ConsoleTitle consoleTitle = (ConsoleTitle) this.owner;
                    Object image;
                    // Falls back to the failed-to-load drawable when there is no title or the
                    // title has no image.
                    if (consoleTitle == null || (image = consoleTitle.image) == null) {
                        image = R.drawable.error_screen_failed_to_load;
                    }
                    ProvidedValueFactory providedValueFactory = (ProvidedValueFactory) this.state;
                    ConsoleScreens.showErrorWithRetry(image, providedValueFactory, composer3, 8);
                }
                return N7.z_2.a;
            case 3:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    Composer composer6 = composer5;
                    // A toolbar with a back action and no title. owner handles navigate-up, and
                    // state drives the ToolbarContent.
                    UiToolbarKt.UiToolbar(null, null, BackAction.INSTANCE, (NavigateUpAction) this.owner, ComposableLambdaKt.composableLambda(composer5, 1003703762, true, new ToolbarContent((NavigationAction) this.state, 1)), 0L, 0L, 0L, 0.0f, null, 0.0f, composer6, 24624, 0, 2017);
                }
                return N7.z_2.a;
            case 4:
                Composer composer7 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    String stringResource2 = StringResources_androidKt.stringResource(R.string.menu_title_group, composer7, 0);
                    Composer composer8 = composer7;
                    // Toolbar titled from the group menu string, with its content from HomeLambda,
                    // which is fed the NavigationAction in owner and the State in state.
                    UiToolbarKt.UiToolbar(null, stringResource2, null, null, ComposableLambdaKt.composableLambda(composer7, -1326346613, true, new HomeLambda((NavigationAction) this.owner, (State) this.state, 1)), 0L, 0L, 0L, 0.0f, null, 0.0f, composer8, 24576, 0, 2029);
                }
                return N7.z_2.a;
            case 5:
                Composer composer9 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer9.getSkipping()) {
                    composer9.skipToGroupEnd();
                } else {
                    // owner and state are passed, in that order, as the section's two callbacks.
                    DialogScreensKt.ActionsSection((Function0) this.owner, (Function0) this.state, composer9, 0);
                }
                return N7.z_2.a;
            case 6:
                Composer composer10 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer10.getSkipping()) {
                    composer10.skipToGroupEnd();
                } else if (((Configuration) this.owner).screenHeightDp > 400) {
                    composer10.startReplaceableGroup(1211433817);
                    Object rememberedValue2 = composer10.rememberedValue();
                    Object obj3 = Composer.Companion.getEmpty();
                    MutableState mutableState2 = (MutableState) this.state;
                    // No key is checked, so the ToggleStateAction over the MutableState is made
                    // once and kept across recompositions.
                    if (rememberedValue2 == obj3) {
                        rememberedValue2 = new ToggleStateAction(mutableState2, 3);
                        composer10.updateRememberedValue(rememberedValue2);
                    }
                    composer10.endReplaceableGroup();
                    androidx.compose.material3.IconButtonKt.IconButton((Function0) rememberedValue2, null, false, null, null, ComposableLambdaKt.composableLambda(composer10, -843283413, true, new AlarmIconLambda(mutableState2)), composer10, 196614, 30);
                }
                return N7.z_2.a;
            default:
                Composer composer11 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer11.getSkipping()) {
                    composer11.skipToGroupEnd();
                } else {
                    // Reads the alarm name from the current overlay state on each composition and
                    // wires the two buttons to the view model's stopAlarm and ignoreAlarm.
                    AlarmOverlayContentKt.AlarmOverlayContent(((AlarmOverlayUiState) ((State) this.state).getValue()).alarmName, new ActionFunction(0, (AlarmOverlayViewModel) this.owner, AlarmOverlayViewModel.class, "stopAlarm", "stopAlarm()V", 0, 25), new ActionFunction(0, (AlarmOverlayViewModel) this.owner, AlarmOverlayViewModel.class, "ignoreAlarm", "ignoreAlarm()V", 0, 26), composer11, 0);
                }
                return N7.z_2.a;
        }
    }
}
