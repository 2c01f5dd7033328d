/*
 * Runs one of sixteen branches, picked by kind, against an untyped target that each branch casts
 * to the type it needs. Kinds 0 and 1 loop: the first drains a reference queue until interrupted.
 * The second keeps taking tasks from a runner until it yields none, and resubmits itself to the
 * runner's executor when a task throws. Kinds 12 to 14 run multi-step sequences on their target,
 * and the remaining kinds each do one or two short steps, such as disposing, cancelling, setting a
 * flag or reassigning text.
 */
package app.tasks

import android.os.Bundle
import com.google.android.gms.internal.measurement.v4_2
import java.lang.ref.ReferenceQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level
import utils.T_2
import u7.Y0_2
import w1.N_2
import w1.O_2
import w1.V_2
import w1.W0_2
import w1.W_2
import w1.b1_2
import w1.c1_2
import w1.e0_2
import w1.e1_2
import w1.f0_2
import w1.j1_2
import w1.n1_2
import w1.r1_2
import w1.u0_2

class DispatchRunnable(val kind: Int) : Runnable {

    /**
     * Only the secondary constructors set this; the primary constructor leaves it null, so a
     * caller using it must assign target before run.
     */
    var target: Any? = null

    constructor(target: Any?, kind: Int) : this(kind) {
        this.target = target
    }

    /**
     * The flag argument is ignored, and kind is fixed to 11, the branch that casts target to O_2.
     */
    constructor(target: O_2, flag: Boolean) : this(11) {
        this.target = target
    }

    /**
     * The second argument is ignored, and kind is fixed to 13, whose branch expects a j1_2.
     */
    constructor(target: j1_2, extra: O6.b) : this(13) {
        this.target = target
    }

    override fun run() {
        when (kind) {
            0 -> {
                val resources = target as A0.g
                // Kind 0 blocks on the reference queue and hands each polled reference to j().
                // On interrupt the thread's interrupt flag is set again and the runnable
                // returns.
                while (true) {
                    try {
                        while (true) {
                            resources.j((resources.d_2 as ReferenceQueue<*>).remove() as S.c_2)
                        }
                    } catch (e2: InterruptedException) {
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }

            1 -> {
                while (true) {
                    val runner = target as X9.d
                    // The next task is taken while holding the runner's monitor, and a null result
                    // ends the loop and returns.
                    val task: X9.a_2 = synchronized(runner) {
                        runner.c()
                    } ?: return

                    val queue = task.c!!

                    val taskRunner = target as X9.d
                    val loggable = X9.d.i.isLoggable(Level.FINE)
                    // Timing is measured only when FINE logging is enabled; otherwise nanoTime
                    // stays -1 and is never read.
                    var nanoTime: Long = -1
                    if (loggable) {
                        val backend = queue.a.a
                        nanoTime = System.nanoTime()
                        T_2.h0(task, queue, "starting")
                    }

                    try {
                        X9.d.a(taskRunner, task)
                    } catch (e2: Throwable) {
                        // On failure the runnable resubmits itself to the executor so another
                        // thread continues taking tasks, then rethrows; the finally block logs the
                        // failure and elapsed time before the exception leaves run.
                        try {
                            (taskRunner.a.b as ThreadPoolExecutor).execute(this)
                            throw e2
                        } finally {
                            if (loggable) {
                                val backend = queue.a.a
                                T_2.h0(
                                    task,
                                    queue,
                                    "failed a run in ".plus(T_2.t0(System.nanoTime() - nanoTime))
                                )
                            }
                        }
                    }

                    // Success is logged with the elapsed nanoseconds passed through T_2.t0, and
                    // then the loop takes the next task.
                    if (loggable) {
                        val backend = queue.a.a
                        T_2.h0(task, queue, "finished run in ".plus(T_2.t0(System.nanoTime() - nanoTime)))
                    }
                }
            }

            2 -> {
                val view = (target as S.k_2).c as M6.a_2
                // The current text is reassigned to itself, which runs the text property's setter
                // again with an unchanged value; kind 8 does the same on a direct target.
                view.text = view.text
                return
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val flag = (target as D.e).e_2 as ThreadLocal<Boolean>
                // Only the value seen by the thread running this branch is set.
                flag.set(true)
                return
            }

            4 -> {
                val manager = target as com.bumptech.glide.m_2
                manager.c.c(manager)
                return
            }

            5 -> {
                (target as com.google.android.gms.common.api.internal.n_2).g()
                return
            }

            6 -> {
                val client = ((target as W.p_2).b as com.google.android.gms.common.api.internal.n_2).b_2
                client.a(client.javaClass.name.plus(" disconnecting because it was signed out."))
                return
            }

            7 -> {
                (target as com.google.android.gms.common.api.internal.u_2).h.e(f1.b(4))
                return
            }

            8 -> {
                val view = target as M6.a_2
                view.text = view.text
                return
            }

            9 -> {
                val subscription = target as u7.r_2
                // The finally block makes d.dispose() run even when a.a() throws, and the
                // exception then propagates.
                try {
                    subscription.a.a()
                } finally {
                    subscription.d.dispose()
                }
                return
            }

            10 -> {
                (target as Y0_2).c.cancel()
                return
            }

            11 -> {
                (target as O_2).a.x()
                return
            }

            12 -> {
                val task = target as b1_2
                val holder = task.c
                (holder.c as w1.Y0_2).G0()
                val tracker = holder.c as w1.Y0_2
                tracker.zzj().K.d("Application going to the background")
                tracker.E0().P.a(true)
                tracker.G0()
                tracker.e = true
                val service = tracker.b_2 as f0_2
                // Only when S0 returns false is c.a() called and the scheduler given the elapsed
                // value from task.b.
                if (!service.o.S0()) {
                    val elapsed = task.b
                    val scheduler: c1_2 = tracker.o
                    scheduler.c.a()
                    scheduler.a(elapsed, false, false)
                }
                v4_2.b.get()
                // When O0 is true the timestamp from task.a is only logged; otherwise an event
                // named _ab with origin auto and an empty Bundle is recorded with that timestamp.
                val enabled = service.o.O0(null, w1.w_2.C0)
                val millis = task.a
                if (enabled) {
                    val log = tracker.zzj()
                    log.J.b(millis, "Application backgrounded at: timestamp_millis")
                } else {
                    tracker.H0().N0(millis, Bundle(), "auto", "_ab")
                }
                return
            }

            13 -> {
                val service = target as j1_2
                // Components are built in a fixed order, and each one receives the service and has
                // L0 called before it is stored on the service.
                service.zzl().G0()
                service.H = V_2(service)
                val storage = w1.k_2(service)
                storage.L0()
                service.c = storage
                val config = service.J()
                val component: W_2 = service.a
                g1.x.h(component)
                config.d = component
                val settings = W0_2(service)
                settings.L0()
                service.x_2 = settings
                val processor = r1_2(service)
                processor.L0()
                service.f_2 = processor
                val uploader = N_2(service, 1)
                uploader.L0()
                service.v = uploader
                val packager = e1_2(service)
                packager.L0()
                service.e = packager
                service.d = O_2(service)
                // Differing O and P values are logged with both numbers, but setup continues.
                if (service.O != service.P) {
                    val log = service.zzj()
                    log.o.c(service.O, "Not all upload components initialized", service.P)
                }
                // J becomes true only after every component above has been stored.
                service.J = true
                service.zzl().G0()
                val store = service.c
                j1_2.q(store)
                store.C1()
                // A stored value of 0 is treated as unset, so the current wall-clock time is
                // recorded there once and later runs skip this step.
                if (service.x_2.v.a() == 0L) {
                    val firstOpen = service.x_2.v
                    service.zzb()
                    firstOpen.b(System.currentTimeMillis())
                }
                service.x()
                return
            }

            14 -> {
                val service = target as f0_2
                val checker: n1_2 = service.I
                f0_2.b(checker)
                checker.G0()
                // Trigger registration starts only when L1 returns exactly 1, on a new thread
                // running an e0_2 of kind 3 with the triggers attached; any other value logs that
                // the app is not eligible.
                if (checker.L1() == 1L) {
                    val triggers: u0_2 = service.M
                    f0_2.c(triggers)
                    val registration = e0_2(3)
                    registration.b = triggers
                    Thread(registration).start()
                } else {
                    val log = service.x_2
                    f0_2.d(log)
                    log.y.d("registerTrigger called but app not eligible")
                }
                return
            }

            else -> {
                ((target as t7.i_2).d as l7.c_2).dispose()
                return
            }
        }
    }
}
