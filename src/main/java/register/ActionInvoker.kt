/*
 * Adapts a RegisterViewModel action to a no-argument function: index 0 runs the primary action,
 * any other index the secondary one.
 */
package register

internal class ActionInvoker(
    private val viewModel: RegisterViewModel,
    private val index: Int,
) : Function0<Unit> {
    private fun invoke0() {
        viewModel.performPrimaryAction()
    }

    private fun invoke1() {
        viewModel.performSecondaryAction()
    }

    override fun invoke() {
        when (index) {
            0 -> invoke0()
            else -> invoke1()
        }
    }
}
