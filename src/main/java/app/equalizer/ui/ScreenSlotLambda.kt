/*
 * Holds the arguments for one of five composable calls and replays that call when invoked with a
 * composer: a preset list item, a checkbox row, a group card, the alarm content or the alarm
 * settings. Three constructors fill the same six fields. The first two take the kind from the
 * caller and differ in argument order, while the third fixes kind 3 and stores the alarm inputs in
 * fields named for other uses. Every call passes the stored flags with the lowest bit set via
 * updateChangedFlags.
 */
package app.equalizer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

import app.alarm.settings.AlarmSettings
import app.alarm.ui.AlarmScreen
import app.common.rows.CheckboxRows
import app.group.model.DeviceGroup
import app.group.ui.GroupCards
import app.presets.select.PresetSelectCallback

import com.ui.unifi.play.alarm.presentation.AlarmViewModel

import kotlin.jvm.functions.Function0

/**
 * Lambda de contenido con cinco plantillas. `kind` identifica qué plantilla ejecutar.
 */
class ScreenSlotLambda : a8.m_2 {
    val kind: Int
    /**
     * modifier, value and callback are untyped slots whose contents depend on kind, so each branch
     * of invoke casts them back.
     */
    val modifier: Any?
    val value: Any?
    val flag: Boolean
    val callback: Any?
    val changedBits: Int

    constructor(modifier: Modifier?, value: Any?, flag: Boolean, callback: a8.j_2?, changedBits: Int, kind: Int) {
        this.kind = kind
        this.modifier = modifier
        this.value = value
        this.flag = flag
        this.callback = callback
        this.changedBits = changedBits
    }

    constructor(modifier: Modifier?, flag: Boolean, value: Any?, callback: N7.c_2?, changedBits: Int, kind: Int) {
        this.kind = kind
        this.modifier = modifier
        this.flag = flag
        this.value = value
        this.callback = callback
        this.changedBits = changedBits
    }

    constructor(
        viewModel: AlarmViewModel?,
        navController: NavController?,
        title: String?,
        flag: Boolean,
        changedBits: Int,
    ) {
        // The view model goes into modifier, the nav controller into value and the title into
        // callback. Branch 3 reads them back from those fields with non-null assertions, so a null
        // here only throws once the lambda is invoked.
        this.kind = 3
        this.modifier = viewModel
        this.value = navController
        this.callback = title
        this.flag = flag
        this.changedBits = changedBits
    }

    /**
     * Any kind other than 0 to 3 falls through to the alarm settings branch, which reads value and
     * callback as Function0.
     */
    override fun invoke(p1: Any?, p2: Any?): Any = when (kind) {
        // PresetListItem (equalizer/ui)
        0 -> {
            // value is asserted non-null, so a kind-0 lambda built without a PresetItem throws
            // here.
            EqPresetUi.PresetListItem(
                modifier as Modifier?, value!! as PresetItem,
                flag, callback as PresetSelectCallback?, p1 as Composer,
                RecomposeScopeImplKt.updateChangedFlags(changedBits or 1),
            )
            N7.z_2.a
        }
        // checkboxRow(modifier, title, checked, onCheckedChange)
        1 -> {
            CheckboxRows.checkboxRow(
                modifier as Modifier?, value!! as String, flag,
                callback as a8.j_2?, p1 as Composer,
                RecomposeScopeImplKt.updateChangedFlags(changedBits or 1),
            )
            N7.z_2.a
        }
        // groupCard
        2 -> {
            GroupCards.groupCard(
                modifier as Modifier?, flag, value as DeviceGroup?,
                callback as a8.j_2?, p1 as Composer,
                RecomposeScopeImplKt.updateChangedFlags(changedBits or 1),
            )
            N7.z_2.a
        }
        // AlarmContent
        3 -> {
            AlarmScreen.AlarmContent(
                modifier!! as AlarmViewModel, value!! as NavController,
                callback!! as String, flag, p1 as Composer,
                RecomposeScopeImplKt.updateChangedFlags(changedBits or 1),
            )
            N7.z_2.a
        }
        // AlarmSettings
        else -> {
            AlarmSettings.AlarmSettingsContent(
                modifier as Modifier?, flag,
                value as Function0<*>?, callback as Function0<*>?,
                p1 as Composer,
                RecomposeScopeImplKt.updateChangedFlags(changedBits or 1),
            )
            N7.z_2.a
        }
    }
}
