/*
 * Base for the ways of connecting to a console. Each subclass supplies its access type, priority
 * and connect, while the base holds the repository, the console id and a mutable attempt counter.
 */
package app.connection

import com.ui.unifi.play.model.repository.console.ConsoleRepository
import com.ui.unifi.play.ucore.data.AccessType
import com.ui.unifi.play.ucore.data.ConsoleEntity

abstract class ConnectionStrategy(
    internal val consoleRepository: ConsoleRepository,
    internal val consoleId: String
) {

    abstract val accessType: AccessType

    abstract val priority: Int

    /**
     * Never reset here; it goes up once per connectById call and once per connect started by
     * ConnectPreprocessor.
     */
    var retryCount = 0

    // Counts the attempt, then connects to the cached console if there is one
    suspend fun connectById(consoleId: String) {
        // Counted before the lookup, so an attempt whose console is not in the cache still adds
        // one.
        retryCount++
        consoleRepository.getCachedConsole(consoleId)?.let {
            connect(it)
        }
    }

    abstract suspend fun connect(entity: ConsoleEntity)
}
