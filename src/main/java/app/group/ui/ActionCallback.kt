package app.group.ui

class ActionCallback(
    private val callback: (() -> Unit)?,
    private val kind: Int,
) : () -> Unit {

    override fun invoke(

    ) {
        // Some kinds take an optional callback, the others require one.
        when (kind) {
            // Any other kind throws NullPointerException when the callback is null.
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 16, 22 -> callback?.invoke()
            else -> callback!!.invoke()
        }
    }
}
