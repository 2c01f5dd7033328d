/*
 * Packs up to four captured objects and a kind number into one two-argument composable function.
 * invoke switches on kind to render one of seven bodies: an EQ preset section, a preset dialog, a
 * bottom sheet body, two toolbars, the themed main screen with an alarm effect, or a time picker
 * dialog. Each body first checks the changed flags and the composer's skipping state, and skips
 * the whole group when nothing changed. The untyped slots are cast back to the types each body
 * expects, so a kind must be paired with objects of matching types in matching slots. The typed
 * constructors fix that pairing for kinds 6, 1 and 2.
 */
package app.equalizer.ui;

import android.content.Context;

import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.navigation.NavHostController;

import app.alarm.settings.ActionDispatcher;
import app.nav.graph.NavigationAction;
import app.nav.graph.ScreenCallbacks;
import devices.Device;
import functions.ClickAction;
import functions.Function2;
import app.broadcast.GroupState;
import app.audio4.ItemList;
import app.util.lazy.Unit;
import app.navigation.NavigateUpAction;
import alarm.overlay.AlarmOverlayData;
import app.player.ui.AlarmDialogController;
import app.device.DispatchingReference;
import app.ui.screens.ActionCallbackLambda;
import app.ui.screens.LambdaDispatcher;
import app.ui.screens.PlayerStateHolder;
import app.ui.settings2.BottomSheetComponents;
import content.description.ResStringWithParams;
import theme.UiTheme;
import app.alarm.ui.TimePickerComposables;
import ui.component.toolbar.BackAction;
import toolbar.Text;
import ui.component.toolbar.UiToolbarKt;
import com.ui.unifi.play.AlarmEventHandler;
import com.ui.unifi.play.MainActivity;
import com.ui.unifi.play.MainScreenContent;
import com.ui.unifi.play.group.presentation.EditGroupDeviceViewModel;

import kotlin.jvm.functions.Function0;

public final class ComposableContent implements Function2 {
    // Selects which composable body invoke renders
    public final int kind;
    /**
     * Each kind reads these slots as different types, e.g. first is a PresetItem for kind 0 but a
     * Device for kind 2.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Stores the slots in argument order, with kind given last. Kinds 0, 3, 4 and 5 are built only
     * through this constructor. Any kind outside 0–5 falls to the default branch.
     */
    public ComposableContent(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Assigned in both arms of the remember check in the default branch, so it is always set
        // before TimePickerDialog reads it.
        Function0 function0;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // When the changed flags carry 2 in these bits, no argument changed; if the
                // composer is also skipping, the earlier output is kept and the body is not run
                // again.
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ActionDispatcher actionDispatcher = (ActionDispatcher) this.fourth;
                    // For kind 0, first is the preset, second the item list, third a callback and
                    // fourth the dispatcher.
                    EqPresetUi.PresetSection(null, (PresetItem) this.first, (ItemList) this.second, (Function0) this.third, actionDispatcher, composer, 0);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The replaceable group keeps the wrapper callback in a stable slot. The
                    // wrapper is rebuilt only when the fourth lambda or the third callback reports
                    // a change, or on first composition when the slot is still empty.
                    composer2.startReplaceableGroup(1951209408);
                    ActionCallbackLambda actionCallbackLambda = (ActionCallbackLambda) this.fourth;
                    Function0 function03 = (Function0) this.third;
                    boolean changed = composer2.changed(actionCallbackLambda) | composer2.changed(function03);
                    Object nextSlot = composer2.rememberedValue();
                    if (changed || nextSlot == Composer.Companion.getEmpty()) {
                        nextSlot = new ActionCallbackLambda(2, actionCallbackLambda, function03);
                        composer2.updateRememberedValue(nextSlot);
                    }
                    Function0 function04 = (Function0) nextSlot;
                    composer2.endReplaceableGroup();
                    // The dialog receives both the raw third callback and the remembered wrapper
                    // built from it.
                    PresetPicker.PresetDialog(null, (ItemList) this.second, (Function0) this.third, (ScreenCallbacks) this.first, function04, composer2, 0);
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // For kind 2, the fourth slot holds the second DispatchingReference and the
                    // third slot holds the callback, matching the typed constructor below.
                    BottomSheetComponents.BottomSheetBody(null, (Device) this.first, (DispatchingReference) this.second, (DispatchingReference) this.fourth, (Function0) this.third, composer3, 0);
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    // The title and the toolbar text come from two different string resources. The
                    // toolbar content is a composable lambda that captures the group state, the
                    // view model and the state held in slots two to four.
                    String stringResource = StringResources_androidKt.stringResource(2131886548, composer4, 0);
                    Text text = new Text(new ResStringWithParams(2131886212));
                    GroupState groupState = (GroupState) this.second;
                    // composableLambda keeps one instance under its key across recompositions and
                    // updates its captured block, instead of creating a new lambda on every pass.
                    ComposableLambda lambda = ComposableLambdaKt.composableLambda(composer4, -1572661140, true, new DividerListLambda(groupState, (EditGroupDeviceViewModel) this.third, (State) this.fourth, 1));
                    UiToolbarKt.UiToolbar(null, stringResource, text, (NavigateUpAction) this.first, lambda, 0L, 0L, 0L, 0.0f, null, 0.0f, composer4, 24576, 0, 2017);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    PlayerStateHolder playerStateHolder = (PlayerStateHolder) this.first;
                    MainActivity mainActivity = (MainActivity) this.second;
                    Context context = (Context) this.third;
                    // The main screen content is drawn inside the app theme. The LaunchedEffect is
                    // keyed on the current playback error value, so the alarm event handler
                    // restarts each time that value changes.
                    UiTheme.applyTheme(false, null, ComposableLambdaKt.composableLambda(composer5, 2064603188, true, new MainScreenContent(mainActivity, context, (NavHostController) this.fourth)), composer5, 390, 2);
                    EffectsKt.LaunchedEffect((AlarmOverlayData) playerStateHolder.playbackError.getValue(), new AlarmEventHandler(playerStateHolder, mainActivity, context, null), composer5, 64);
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    String stringResource2 = StringResources_androidKt.stringResource(2131886273, composer6, 0);
                    BackAction backAction = BackAction.INSTANCE;
                    // The back click callback is remembered and rebuilt only when the navigation
                    // action in first changes.
                    composer6.startReplaceableGroup(-811888809);
                    NavigationAction navigationAction = (NavigationAction) this.first;
                    boolean changed2 = composer6.changed(navigationAction);
                    Object nextSlot2 = composer6.rememberedValue();
                    if (changed2 || nextSlot2 == Composer.Companion.getEmpty()) {
                        nextSlot2 = new LambdaDispatcher(navigationAction, 18);
                        composer6.updateRememberedValue(nextSlot2);
                    }
                    Function0 function05 = (Function0) nextSlot2;
                    composer6.endReplaceableGroup();
                    // The toolbar content captures the state in second, the dialog controller in
                    // third and the context in fourth.
                    UiToolbarKt.UiToolbar(null, stringResource2, backAction, function05, ComposableLambdaKt.composableLambda(composer6, -1010966869, true, new DividerListLambda((State) this.second, (AlarmDialogController) this.third, (Context) this.fourth, 3)), 0L, 0L, 0L, 0.0f, null, 0.0f, composer6, 24576, 0, 2017);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            default:
                Composer composer7 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    // Reached by kind 6 from the typed constructor. The picker state is read from
                    // the state in fourth on each composition.
                    TimePickerState timePickerState = (TimePickerState) ((MutableState) this.fourth).getValue();
                    composer7.startReplaceableGroup(1405507527);
                    // The click action is rebuilt when the state in first or the action in second
                    // changes. A change to third alone does not rebuild it, yet third is still
                    // passed to the dialog directly.
                    boolean changed3 = composer7.changed((MutableState) this.first) | composer7.changed((ClickAction) this.second);
                    Object nextSlot3 = composer7.rememberedValue();
                    if (changed3 || nextSlot3 == Composer.Companion.getEmpty()) {
                        ClickAction clickAction = (ClickAction) this.second;
                        MutableState mutableState = (MutableState) this.first;
                        function0 = (Function0) this.third;
                        nextSlot3 = new ScreenCallbacks(clickAction, function0, mutableState, 17);
                        composer7.updateRememberedValue(nextSlot3);
                    } else {
                        function0 = (Function0) this.third;
                    }
                    // The remembered ScreenCallbacks, built from the click action, callback and
                    // state, is used as the dialog's ClickAction.
                    ClickAction clickAction2 = (ClickAction) nextSlot3;
                    composer7.endReplaceableGroup();
                    TimePickerComposables.TimePickerDialog(null, timePickerState, function0, clickAction2, composer7, 384);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds kind 6, which invoke handles in its default branch. The callback goes to third, the
     * first state to first, the click action to second and the state holding the picker state to
     * fourth.
     */
    public ComposableContent(Function0 function0, MutableState mutableState, ClickAction clickAction, MutableState mutableState2) {
        this.kind = 6;
        this.third = function0;
        this.first = mutableState;
        this.second = clickAction;
        this.fourth = mutableState2;
    }

    /**
     * Builds kind 1. The ScreenCallbacks is stored in first, not in its argument position, because
     * the preset dialog body reads it from there.
     */
    public ComposableContent(ItemList itemList, Function0 function0, ScreenCallbacks screenCallbacks, ActionCallbackLambda actionCallbackLambda) {
        this.kind = 1;
        this.second = itemList;
        this.third = function0;
        this.first = screenCallbacks;
        this.fourth = actionCallbackLambda;
    }

    /**
     * Builds kind 2. The second DispatchingReference goes to fourth and the callback to third,
     * where the bottom sheet body expects them.
     */
    public ComposableContent(Device device, DispatchingReference dispatchingReference, DispatchingReference dispatchingReference2, Function0 function0) {
        this.kind = 2;
        this.first = device;
        this.second = dispatchingReference;
        this.fourth = dispatchingReference2;
        this.third = function0;
    }
}
