/*
 * Holds the arguments for one of five composable calls in generic slots and replays that call when
 * invoked, so a single class can stand in for several composable lambdas. Each constructor fixes
 * kind and fills flag and the slots primary to quinary; invoke switches on kind and casts each
 * slot back. Slot contents must therefore match the branch for their kind, or the casts throw
 * ClassCastException during composition.
 */
package app.ui.screens

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.audio2.NowPlayingsUiState
import app.audio4.ItemList
import app.devicesetup.DeviceSetupScreens
import app.device.DispatchingReference
import app.equalizer.ui.SliderColors2
import app.equalizer.ui.SliderStyle
import app.nav.graph.NavigationAction
import app.progress.GroupsScreen
import app.ui.home.HomeScreenComposables
import utils.GeneralUtils

/**
 * Casts to function types only check the Function arity interface because generic parameters are
 * erased, so a wrong parameter type fails later, inside the called composable.
 */
@Suppress("UNCHECKED_CAST")
private class ComposeContentLambda: @Composable () -> Unit {
  /**
   * Selects the branch in invoke; the constructors set it to 0 through 4.
   */
  var kind = 0
  var flag = false
  /**
   * What each slot holds depends on kind: primary is a String for kind 0 but a SliderStyle for
   * kind 1.
   */
  var primary: Any? = null
  var secondary: Any? = null
  var tertiary: Any? = null
  var quaternary: Any? = null
  var quinary: Any? = null

  constructor(
    name: String,
    text: String,
    state: NameFieldState,
    label: String,
    flag: Boolean,
    action: () -> Unit) {
    kind = 0
    primary = name
    secondary = text
    tertiary = state
    quaternary = label
    quinary = action
    this.flag = flag
  }

  constructor(
    style: SliderStyle,
    sliderState: SliderState,
    modifier: Modifier,
    interactionSource: InteractionSource,
    colors: SliderColors2,
    flag: Boolean
  ) {
    kind = 1
    primary = style
    secondary = sliderState
    tertiary = modifier
    quaternary = interactionSource
    quinary = colors
    this.flag = flag
  }

  constructor(
    flag: Boolean, primary: ItemList, secondary: Function1<*, *>, tertiary: Function1<*, *>, quaternary: Function2<*, *, *>, quinary: Function1<*, *>
  ) {
    kind = 2
    this.flag = flag
    this.primary = primary
    this.secondary = secondary
    this.tertiary = tertiary
    this.quaternary = quaternary
    this.quinary = quinary
  }

  /**
   * Flag comes second here, matching its position in the DeviceSections call.
   */
  constructor(
    uiState: NowPlayingsUiState,
    flag: Boolean,
    showFindDeviceTips: () -> Unit,
    navigation: NavigationAction,
    callback: Function1<*, *>,
    reference: DispatchingReference
  ) {
    kind = 3
    primary = uiState
    this.flag = flag
    secondary = showFindDeviceTips
    tertiary = navigation
    quaternary = callback
    quinary = reference
  }

  /**
   * Parameters are named after the slots they fill, so the leading Modifier is stored in
   * quaternary and passed first again in invoke.
   */
  constructor(
    quaternary: Modifier,
    primary: List<*>,
    flag: Boolean,
    secondary: Function2<*, *, *>,
    tertiary: Function1<*, *>,
    quinary: Function2<*, *, *>
  ) {
    kind = 4
    this.quaternary = quaternary
    this.primary = primary
    this.flag = flag
    this.secondary = secondary
    this.tertiary = tertiary
    this.quinary = quinary
  }

  @Composable
  override fun invoke() {
    when(kind) {
      0 -> {
        GeneralUtils.NameTextField(
          primary as String, secondary as String, tertiary as NameFieldState, quaternary as String, flag, quinary as () -> Unit
        )
      }
      // Thumb is called on the stored style object, with flag passed last.
      1 ->
        (primary as SliderStyle).Thumb(
          secondary as SliderState, tertiary as Modifier, quaternary as InteractionSource, quinary as SliderColors2, flag
        )
      2 ->
        GroupsScreen.ZoneGroupsContent(
          flag, primary as ItemList, secondary as (Any?) -> Unit, tertiary as (Any?) -> Unit, quaternary as (Any?, Any?) -> Unit, quinary as (Any?) -> Unit
        )
      3 ->
        HomeScreenComposables.DeviceSections(
          primary as NowPlayingsUiState, flag, secondary as () -> Unit, tertiary as NavigationAction, quaternary as (Any?) -> Unit, quinary as DispatchingReference
        )
      else -> {
        // Reached for kind 4 and for any other value outside 0 to 3; the List<Nothing> cast only
        // checks that primary is a List, not its elements.
        DeviceSetupScreens.DeviceSetupContent(
          quaternary as Modifier, primary as List<Nothing>, flag, secondary as (Any?, Any?) -> Unit, tertiary as (Any?) -> Unit, quinary as (Any?, Any?) -> Unit
        )
      }
    }
  }
}
