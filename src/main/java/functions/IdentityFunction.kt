package functions

/** A function from one value to another; the identity unless an implementation says otherwise. */
fun interface IdentityFunction {
    fun apply(input: Any?): Any?
}
