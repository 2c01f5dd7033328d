package timing

/** The time source settings expiry is measured against. */
fun interface Clock {
    fun currentTimeMillis(): Long
}
