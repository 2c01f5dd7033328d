/*
 * Returns a fixed byte pair picked by variant, with three shared instances in the companion.
 * Variants 0 and 1 give equal four-byte arrays, and any other variant gives a sixteen-byte one.
 */
package app.config

import bytes.BytePair

class ByteSentinelProvider(private val variant: Int) : () -> Any {

    override fun invoke(): Any {
        // Each call builds new arrays, so one caller's result is never shared with the next.
        return when (variant) {
            0 -> { BytePair(byteArrayOf(-1, -1, -1, -1), byteArrayOf()) }
            1 -> { BytePair(byteArrayOf(-1, -1, -1, -1), byteArrayOf()) }
            else -> { BytePair(byteArrayOf(-1, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1), byteArrayOf()) }
        }
    }

    companion object {
        val DEFAULT_KEY = ByteSentinelProvider(0)
        val ALTERNATE_KEY = ByteSentinelProvider(1)
        val HEADER_KEY = ByteSentinelProvider(2)
    }
}
