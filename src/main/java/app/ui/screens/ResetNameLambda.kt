/*
 * Runs validate on the held name field state when invoked, whatever the kind.
 */
package app.ui.screens

private class ResetNameLambda(val nameTextFieldState: NameFieldState, val kind: Int): () -> Unit {
  override fun invoke() {
    when(kind) {
      0 -> nameTextFieldState.validate()
      else -> nameTextFieldState.validate()
    }
  }
}
