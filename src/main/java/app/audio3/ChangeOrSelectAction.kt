/*
 * Forwards group and flag to callback: kind 0 casts group to Int, any other kind wraps it in a
 * one-element String list.
 */
package app.audio3

class ChangeOrSelectAction(
    private val callback: Function2<Any?, Any?, Unit>,
    private val kind: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(group: Any?, flag: Any?) = when (kind) {
        0 -> callback((group as Int), (flag as Boolean))

        else -> callback(
            listOf(group as String),
            (flag as Boolean)
        )
    }
}
