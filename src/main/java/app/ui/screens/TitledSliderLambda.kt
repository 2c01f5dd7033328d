/*
 * Captures every argument for one UiSettingsItem call and, when invoked in composition, passes
 * them on in the same positional order, casting the stored function values back to their arities.
 */
package app.ui.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SliderColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * These casts check only the Function interface arity, so a lambda whose parameter types differ
 * still passes here and fails only when UiSettingsItem calls it.
 */
@Suppress("UNCHECKED_CAST")
private class TitledSliderLambda(
  val modifier: Modifier,
  val colors: SliderColors,
  val label: Function3<*, *, *, *>,
  val title: String,
  val trailing: Function3<*, *, *, *>,
  val contentPadding: PaddingValues,
  val enabled: Boolean,
  val minSteps: Int,
  val maxSteps: Int,
  val onValueChange: Function1<*, *>,
  val valueFormat: g8.e<Float>,
  val setValue: Function2<*, *, *>
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    UiSettingsItem(
      modifier,
      colors,
      label as (Any?, Any?, Any?) -> Unit,
      title,
      trailing as (Any?, Any?, Any?) -> Unit,
      contentPadding,
      enabled,
      minSteps,
      maxSteps,
      onValueChange as (Any?) -> Unit,
      valueFormat,
      setValue as (Any?, Any?) -> Unit
    )
  }
}
