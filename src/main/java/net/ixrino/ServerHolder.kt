/*
 * Pairs a Server with its priority as a value. Equality needs both to match. hashCode is 31 times
 * the server hash plus priority: a server hash of 2 with priority 5 gives 67.
 */
package net.ixrino

import model.Server

class ServerHolder(val server: Server, val priority: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServerHolder) return false
        if (server != other.server) return false
        if (priority != other.priority) return false
        return true
    }

    override fun hashCode(): Int {
        var result = server.hashCode()
        result = 31 * result + priority.hashCode()
        return result
    }

    override fun toString(): String {
        return "ServerHolder(server=$server, serverPriority=$priority)"
    }
}
