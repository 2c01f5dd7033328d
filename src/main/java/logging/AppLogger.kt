package logging

import timber.log.Timber

/**
 * The app's log. Every message goes to the trees planted in Timber; with none planted nothing is
 * written. The companion is the logger itself, so AppLogger.log(...) and AppLogger.logger.log(...)
 * do the same.
 */
open class AppLogger {
    fun log(message: String) = Timber.d(message)

    fun debug(message: String) = Timber.d(message)

    fun d(message: String) = Timber.d(message)

    fun v(message: String) = Timber.v(message)

    fun info(message: String) = Timber.i(message)

    fun i(message: String) = Timber.i(message)

    fun warn(message: String) = Timber.w(message)

    fun warning(message: String) = Timber.w(message)

    fun w(message: String) = Timber.w(message)

    fun error(message: String) = Timber.e(message)

    fun error(t: Throwable?, message: String) = Timber.e(t, message)

    fun e(message: String) = Timber.e(message)

    fun e(t: Throwable, message: String) = Timber.e(t, message)

    fun exception(t: Throwable, message: String) = Timber.e(t, message)

    fun logError(message: String) = Timber.e(message)

    fun report(message: String) = Timber.e(message)

    companion object : AppLogger() {
        val logger: AppLogger get() = this
        val instance: AppLogger get() = this
        val forest: AppLogger get() = this
        val tree: AppLogger get() = this
    }
}
