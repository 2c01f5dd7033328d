/*
 * Builds the discovery chain for the given servers once, in the constructor. A Trigger state feeds
 * ServerListMapper, which pairs a fresh ColorToken with the servers' current entries and turns the
 * pair into a stream. That stream is shared, passed through SharedRefStream and run on the
 * discovery scheduler, with updates keeping the transformed result. activeState starts false and
 * serverList starts empty.
 */
package net.ixrino

import app.auth.login.DeferredAction
import app.util.lazy.Trigger
import collections.EmptyItems
import java.util.concurrent.TimeUnit
import rx.AudioState
import rx.EventStream
import rx.TaskRunner
import streams.SharedRefStream
import streams.StreamStage
import streams.SubscribeObservedStream
import subjects.SerializedStateSubject
import subjects.StateSubject

class DiscoveryController(servers: ArrayList<ServerEntry>) : NotificationSingletons() {
    val servers: ArrayList<ServerEntry>

    val cacheFactory: Function0<Any?>

    val worker: TaskRunner

    val activeState: StateSubject<*>

    val serverList: StateSubject<*>

    val updates: EventStream<*>

    init {
        // The scheduler held by DiscoverySchedulers must be an AudioState, or construction fails
        // with ClassCastException.
        val scheduler = DiscoverySchedulers.scheduler.value as AudioState
        val cacheLambda = AccountLogLambda(300L, scheduler)
        // servers, cacheFactory and worker are assigned before the chain below is built, because
        // ServerListMapper reads them through this owner.
        this.servers = servers
        cacheFactory = cacheLambda
        worker = scheduler.createRunner()
        activeState = StateSubject.withDefault(false)
        serverList = StateSubject.withDefault(EmptyItems.instance)
        val trigger = StateSubject.withDefault(Trigger.instance)
        val baseStream = SerializedStateSubject(trigger).transform(ServerListMapper(this, 0))
        // A kind 2 mapper consumes the StreamSubscription and schedules a task on worker.
        val observedStream = SubscribeObservedStream(baseStream, ServerListMapper(this, 2))
        val sharedStream = StreamStage(observedStream, DeferredAction(this, 4), 0).shared()
        val scheduledStream = SharedRefStream(sharedStream, 0L, TimeUnit.NANOSECONDS, null).runOn(scheduler)
        updates = scheduledStream.transform(androidx.media3.extractor.text.a_2(3))
        scheduledStream.transform(androidx.media3.extractor.text.a_2(4))
    }
}
