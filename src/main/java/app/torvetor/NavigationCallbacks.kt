package app.torvetor

/**
 * A callback bound to a member of [receiver] (e.g. viewModel::copyEmailToClipboard), built with
 * the arguments compiled Kotlin gives a function reference: invoking it calls the member [name] of
 * [owner] with the arguments given. [signature], [flags] and [kind] only describe the reference.
 */
class NavigationCallbacks(
    private val arity: Int,
    private val receiver: Any?,
    private val owner: Class<*>,
    private val name: String,
    @Suppress("unused") private val signature: String,
    @Suppress("unused") private val flags: Int,
    @Suppress("unused") private val kind: Int = 0,
) : () -> Unit, (Any?) -> Unit, (Any?, Any?) -> Unit {

    private fun callMember(vararg args: Any?) {
        val method = owner.methods.first { it.name == name && it.parameterCount == args.size }
        method.invoke(receiver, *args)
    }

    override fun invoke() = callMember()

    override fun invoke(p1: Any?) = callMember(p1)

    override fun invoke(p1: Any?, p2: Any?) = callMember(p1, p2)

    override fun toString() = "$name/$arity"
}
