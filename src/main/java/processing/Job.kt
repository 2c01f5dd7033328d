package processing

/** A unit of pending work handed out by a [PendingProcessor]. */
interface Job

/** A job known by its [id]. */
data class BasicJob(val id: Int) : Job

/** Hands out pending work until it is shut down. */
interface PendingProcessor {
    fun call(): Job

    fun shutdown()
}
