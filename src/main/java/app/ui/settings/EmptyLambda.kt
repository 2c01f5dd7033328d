/*
 * A shared do-nothing callback for places that require a no-argument lambda but need no action.
 */
package app.ui.settings

object EmptyLambda : (() -> Unit) {
    override fun invoke() {}
}
