/*
 * Packs the arguments of one of several composable calls into four untyped slots, a callback and
 * stored change flags, so that one object can later draw that call again with a fresh composer.
 * The constructors differ only in how they map their parameters into the primary slots. invoke
 * then casts each slot back to the type its case expects and calls the matching composable. The
 * case number and the slot contents must agree: a slot holding the wrong type fails with
 * ClassCastException at the cast in invoke, not when the object is built.
 */
package app.equalizer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.alarm.edit.AlarmEditHandler
import app.alarm.select.AlarmsList
import alarm.select.AlarmsUiState
import app.alert.showAlertDialog
import app.collections.ImmutableItemList
import app.common.ui.CallbackLambda
import app.audio3.DeviceDetailInvoker
import app.audio3.DeviceDetailScreen
import app.audio3.DialogActionHandler
import app.devicesetup.SetupStatusComponents
import app.dialog.model.DialogContent
import app.broadcast.DeviceDialogs
import app.dispatch.ActionDispatcher
import app.group.GroupDetail
import app.nav.graph.NavEventHandler
import app.nav.graph.NavigationAction
import app.nav.graph.ScreenCallbacks
import app.operations.OperationsCard
import app.progress.ProgressCard
import app.consent.ui.SearchingDeviceScreen
import app.sheet.model.SheetSelection
import app.sheet.state.BottomSheetContentState
import app.ui.settings2.BottomSheetComponents
import app.subaudio.renderSubAudioSheet
import app.ui.event.UiEventHandler
import com.ui.unifi.play.MainScreen
import com.ui.unifi.play.MessageShower
import com.ui.unifi.play.NavigationCallback
import com.ui.unifi.play.ucore.data.AudioSource
import com.ui.unifi.play.ucore.data.SubAudio
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import com.ui.unifi.play.viewmodel.data.device.SelectedSetupUiState
import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel
import com.ui.unifi.play.viewmodel.landing.SearchingDeviceViewModel

/** Restart lambda that re-invokes one of several composables, chosen by [caseId]. */
class ComposableActionLambda private constructor(
    val caseId: Int,
    val first: Any?,
    val second: Any?,
    val callback: Function<*>,
    val changedBits: Int,
    val third: Any?,
    val fourth: Any?,
) : Function2<Composer, Int, Unit> {

    /**
     * Case 1 shortcut: modifier goes to first, onSaveClick to second, onDismissDialog to callback,
     * presets to third and onSaveToNewPresetClick to fourth, which are exactly the slots case 1
     * reads back.
     */
    constructor(
        modifier: Modifier, presets: ImmutableItemList, onDismissDialog: () -> Unit,
        onSaveClick: NavEventHandler, onSaveToNewPresetClick: () -> Unit, changedBits: Int,
    ) : this(1, modifier, onSaveClick, onDismissDialog, changedBits, presets, onSaveToNewPresetClick)

    /**
     * Case 9 shortcut: viewModel goes to first, navigationAction to second, action to callback,
     * eventHandler to third and secondaryAction to fourth, matching the casts in case 9.
     */
    constructor(
        viewModel: SearchingDeviceViewModel, navigationAction: NavigationAction, action: () -> Unit,
        eventHandler: UiEventHandler, secondaryAction: () -> Unit, changedBits: Int,
    ) : this(9, viewModel, navigationAction, action, changedBits, eventHandler, secondaryAction)

    /**
     * General form with caseId last, where the fourth slot must be some function type while third
     * stays untyped.
     */
    constructor(
        first: Any?, second: Any?, third: Any?, callback: Function<*>,
        fourth: Function<*>, changedBits: Int, caseId: Int,
    ) : this(caseId, first, second, callback, changedBits, third, fourth)

    /**
     * General form where every slot is untyped but the callback must be a zero-argument function;
     * the compiler picks between these overloads by the static argument types at the call site.
     */
    constructor(
        first: Any?, second: Any?, third: Any?, fourth: Any?,
        callback: Function0<*>, changedBits: Int, caseId: Int,
    ) : this(caseId, first, second, callback, changedBits, third, fourth)

    /**
     * General form with the callback in second position, where second, third and fourth must all
     * be functions; this fits case 10, whose four slots are all zero-argument callbacks.
     */
    constructor(
        first: Any?, callback: Function0<*>, second: Function<*>, third: Function<*>,
        fourth: Function<*>, changedBits: Int, caseId: Int,
    ) : this(caseId, first, second, callback, changedBits, third, fourth)

    /**
     * The changed argument passed in is ignored, and the flags come only from changedBits captured
     * at construction. Or-ing 1 sets bit 0, which Compose treats as forcing this call to recompose
     * rather than skip; for example, changedBits 0x30 becomes 0x31 before updateChangedFlags
     * adjusts it.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val changed1 = updateChangedFlags(changedBits or 1)
        // Each branch must read its slots in the same layout that the constructor which created
        // this object wrote them in.
        when (caseId) {
            0 -> {
                // Case 0 uses the callback slot as the dismiss handler and the fourth slot as the
                // action dispatcher.
                val presets = third as ImmutableItemList
                val onDismissDialog = callback as () -> Unit
                val onAction = fourth as ActionDispatcher
                EqPresetUi.PresetSection(
                    first as Modifier,
                    second as PresetItem,
                    presets,
                    onDismissDialog,
                    onAction,
                    composer,
                    changed1
                )
            }

            1 -> {
                val presets1 = third as ImmutableItemList
                val onDismissDialog1 = callback as () -> Unit
                val onSaveClick1 = second as NavEventHandler
                val onSaveToNewPresetClick = fourth as () -> Unit
                SavePresetDialogUi.PresetDialog(
                    first as Modifier,
                    presets1,
                    onDismissDialog1,
                    onSaveClick1,
                    onSaveToNewPresetClick,
                    composer,
                    changed1
                )
            }

            2 -> {
                val sheetState = second as BottomSheetContentState
                val firstSelection = third as SheetSelection
                val secondSelection = fourth as SheetSelection
                val onDismissDialog2 = callback as () -> Unit
                BottomSheetComponents.BottomSheetBody(
                    first as Modifier,
                    sheetState,
                    firstSelection,
                    secondSelection,
                    onDismissDialog2,
                    composer,
                    changed1
                )
            }

            3 -> {
                // Case 3 expects Strings in both first and second, and the first one is passed as
                // the title.
                val title = first as String
                val content = third as DialogContent
                val dialogCallback = fourth as CallbackLambda
                val onDismiss = callback as () -> Unit
                DeviceDialogs.showDeviceDialog(
                    title,
                    second as String,
                    content,
                    dialogCallback,
                    onDismiss,
                    composer,
                    changed1
                )
            }

            4 -> {
                val dispatcher = third as ActionDispatcher
                val navigationAction = callback as NavigationAction
                val screenCallbacks = fourth as ScreenCallbacks
                DeviceDetailScreen(
                    first as AudioSource,
                    second as DeviceDetailViewModel,
                    dispatcher,
                    navigationAction,
                    screenCallbacks,
                    composer,
                    changed1
                )
            }

            5 -> {
                val message = fourth as String
                val onConfirm = callback as () -> Unit
                // The cast to a one-argument function only checks at run time that the object is a
                // one-argument function. Parameter types are erased, so a wrong parameter type
                // only shows up later, when the function is called.
                showAlertDialog(
                    first as Modifier,
                    second as String,
                    third as (Any?) -> Unit,
                    message,
                    onConfirm,
                    composer,
                    changed1
                )
            }

            6 -> {
                // Case 6 passes two separate invokers from second and third, kept in that order.
                val subAudio = first as SubAudio
                val onCloseClick = callback as () -> Unit
                renderSubAudioSheet(
                    subAudio,
                    onCloseClick,
                    second as DeviceDetailInvoker,
                    third as DeviceDetailInvoker,
                    fourth as UiEventHandler,
                    composer,
                    changed1
                )
            }

            7 -> {
                val group = second as GroupDetail
                // Case 7 is the only case whose callback takes two arguments; its other function
                // slots take one.
                val onValueChange = callback as (Any?, Any?) -> Unit
                val onSecondChange = fourth as (Any?) -> Unit
                ProgressCard.ProgressSlider(
                    first as Modifier,
                    group,
                    third as (Any?) -> Unit,
                    onValueChange,
                    onSecondChange,
                    composer,
                    changed1
                )
            }

            8 -> {
                // Only List itself is checked at run time; element types are not.
                val operations = third as List<*>
                val onSaveClick2 = callback as NavEventHandler
                val dialogActionHandler = fourth as DialogActionHandler
                OperationsCard(
                    first as Modifier,
                    second as String,
                    operations,
                    onSaveClick2,
                    dialogActionHandler,
                    composer,
                    changed1
                )
            }

            9 -> {
                val viewModel = first as SearchingDeviceViewModel
                val navigationAction1 = second as NavigationAction
                val eventHandler = third as UiEventHandler
                SearchingDeviceScreen.showSearchingDevice(
                    viewModel,
                    navigationAction1,
                    callback as () -> Unit,
                    eventHandler,
                    fourth as () -> Unit,
                    composer,
                    changed1
                )
            }

            10 -> {
                val state = first as SelectedSetupUiState
                val onCloseClick1 = callback as () -> Unit
                val onRetryClick = second as () -> Unit
                val onNextClick = third as () -> Unit
                val goToNeedHelp = fourth as () -> Unit
                SetupStatusComponents.SetupStatusPanel(
                    state,
                    onCloseClick1,
                    onRetryClick,
                    onNextClick,
                    goToNeedHelp,
                    composer,
                    changed1
                )
            }

            11 -> {
                // Case 11 keeps the main view model in first and the searching-device view model
                // in second.
                val searchingDeviceViewModel = second as SearchingDeviceViewModel
                val messageShower = third as MessageShower
                val mainScreenHandler = callback as MainScreenHandler
                val navigationCallback = fourth as NavigationCallback
                MainScreen(
                    first as MainActivityViewModel,
                    searchingDeviceViewModel,
                    messageShower,
                    mainScreenHandler,
                    navigationCallback,
                    composer,
                    changed1
                )
            }

            else -> {
                // Any caseId not matched above, including negatives and values above 11, falls
                // through to the alarm list, so an unknown case only fails if its slots don't cast
                // to these types.
                val alarmsUiState = first as AlarmsUiState
                AlarmsList(
                    alarmsUiState,
                    second as AlarmEditHandler,
                    third as AlarmEditHandler,
                    callback as ScreenCallbacks,
                    fourth as UiEventHandler,
                    composer,
                    changed1
                )
            }
        }
    }
}
