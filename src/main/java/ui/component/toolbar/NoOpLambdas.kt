/*
 * Four shared callbacks that do nothing, one per kind index from 0 to 3; NoOpFirst is the default
 * onClick of UiToolbarActionButtonContainer.
 */
package ui.component.toolbar

internal class NoOpLambdas(private val _kind: kotlin.Int): Function0<kotlin.Unit>,
    kotlin.jvm.internal.Lambda<kotlin.Unit>(0)  {
  override operator fun invoke() {
    // Every branch is empty, so invoke does nothing for any kind, including values outside 0 to 3.
    when (_kind) {
      0 -> {
      }
      1 -> {
      }
      2 -> {
      }
      3 -> {
      }
    }
  }
  internal companion object {
    internal val NoOpFirst: kotlin.Function0<kotlin.Unit> = NoOpLambdas(0)
    internal val NoOpSecond: kotlin.Function0<kotlin.Unit> = NoOpLambdas(1)
    internal val NoOpThird: kotlin.Function0<kotlin.Unit> = NoOpLambdas(2)
    internal val NoOpFourth: kotlin.Function0<kotlin.Unit> = NoOpLambdas(3)
  }
}
