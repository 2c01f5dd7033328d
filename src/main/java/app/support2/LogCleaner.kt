/*
 * Deletes each subdirectory of the support directory with all its contents. Plain files there are
 * only logged as warnings, and a missing directory does nothing.
 */
package app.support2

import logging.AppLogger

class LogCleaner(
    private val deps: SupportDependencies,
) {

    suspend fun clean() {
        val files = deps.supportFileDataSource.persistence.supportDir.listFiles()
        files?.forEach { file ->
            when {
                file.isDirectory -> {
                    file.deleteRecursively()
                }

                else -> {
                    AppLogger.logger.warn("Unexpected log file found: $file")
                }
            }
        }
    }

}
