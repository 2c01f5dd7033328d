/*
 * Creates a fresh StateHolder on every invocation of the factory.
 */
package app.factory

object StateFactory : () -> StateHolder {
    override fun invoke(): StateHolder = StateHolder()
}
