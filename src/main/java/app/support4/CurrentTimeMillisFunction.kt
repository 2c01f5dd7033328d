/*
 * Wraps System.currentTimeMillis as a function object returning epoch milliseconds.
 */
package app.support4

object CurrentTimeMillisFunction: () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
