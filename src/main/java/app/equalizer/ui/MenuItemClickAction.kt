/*
 * Runs a menu item's action and then hides the dropdown; both kind values make the same two calls
 * in that order.
 */
package app.equalizer.ui

class MenuItemClickAction(
    val action: () -> Unit,
    val hideDropDownMenu: () -> Unit,
    val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (this.kind) {
            0 -> {
                this.action()
                this.hideDropDownMenu()
            }

            else -> {
                this.action()
                this.hideDropDownMenu()
            }
        }
    }
}
