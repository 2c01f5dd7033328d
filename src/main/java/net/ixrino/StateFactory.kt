/*
 * A zero-argument factory with two shared instances. Kind 0 returns the text onUnavailable. Any
 * other kind creates a new single-thread executor and wraps it in a SingleScheduler, so each call
 * on executorInstance yields a separate scheduler with its own thread.
 */
package net.ixrino

import app.scheduler.SingleScheduler
import java.util.concurrent.Executors
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import schedulers.SchedulerRegistry

class StateFactory(arity: Int, val kind: Int) : Lambda<Any?>(arity), Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> "onUnavailable"
            else -> {
                val service = Executors.newSingleThreadExecutor()
                // read only for the registry's static initialisation
                SchedulerRegistry.defaultScheduler
                SingleScheduler(service)
            }
        }
    }

    companion object {
        @JvmField
        val unavailableInstance = StateFactory(0, 0)

        @JvmField
        val executorInstance = StateFactory(0, 1)
    }
}
