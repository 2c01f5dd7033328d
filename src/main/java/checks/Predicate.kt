package checks

/** A condition checked before work is done. */
fun interface Predicate {
    fun isValid(): Boolean
}
