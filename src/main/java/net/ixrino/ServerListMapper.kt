/*
 * One class with three roles, selected by kind and by which interface method runs. As a provider,
 * kind 4 delivers a fresh token from cacheFactory and other kinds deliver the servers as
 * ServerHolders. As a mapper, kind 0 zips those two results and any other kind turns the pair into
 * the discovery stream. As a consumer, kind 1 schedules error reports and other kinds schedule a
 * task on owner.worker.
 */
package net.ixrino

import app.support.ColorToken
import app.util.lazy.Pair2
import app.util.lazy.Trigger
import bindings.CacheBinding
import callbacks.Callbacks
import combiners.PairCombiner
import completables.CompletableNode
import completables.PeekedCompletable
import emitters.ResultEmitter
import app.util.callback.ValueConsumer
import functions.ValueMapper
import jobs.ErrorReportTask
import providers.ServerProvider
import reactive.StreamSubscription
import rx.DialogContent
import rx.EventStream
import rx.OverflowStrategy
import rx.SingleFactory
import singles.CreatedSingle
import streams.MappedStream
import streams.SharedStream
import streams.StreamStage

class ServerListMapper(val owner: DiscoveryController, val kind: Int) :
    ValueMapper<Any?, Any?>, ValueConsumer<Any?>, DialogContent<Any?> {

    override fun provide(emitter: ResultEmitter<Any?>) {
        if (kind == 4) {
            emitter.deliver(owner.cacheFactory.invoke())
        } else {
            // Each entry's provider must be a ServerProvider. Its current server is read when
            // provide runs, not when the mapper is built.
            val result = owner.servers.map { entry ->
                ServerHolder((entry.source.provider as ServerProvider).currentServer(), entry.priority)
            }
            emitter.deliver(result)
        }
    }

    override fun apply(item: Any?): Any? {
        if (kind == 0) {
            item as Trigger
            // Every apply call creates new singles, so each Trigger re-reads both the token and
            // the server list. PairCombiner joins them into the Pair2 that the else branch
            // unpacks.
            val cacheSingle = CreatedSingle(ServerListMapper(owner, 4), 2)
            val serversSingle = CreatedSingle(ServerListMapper(owner, 5), 2)
            val zipped = SingleFactory.zip(cacheSingle, serversSingle, PairCombiner.instance)
            return MappedStream(
                zipped,
                ServerListMapper(owner, 3),
                1
            )
        } else {
            // Any kind other than 0 reaches this branch. It expects a Pair2 holding a ColorToken
            // and a list of ServerHolder, the shape produced by the zip above.
            val pair = item as Pair2<*, *>
            val cache = pair.first as ColorToken
            val sourceList = pair.second as List<*>

            // This stream emits only the cached token, using the ERROR overflow strategy.
            val mergedFlowable = EventStream.create(
                CacheServerSource(cache, 0),
                OverflowStrategy.ERROR
            )

            val sourceFlowables = sourceList.map { server ->
                val casted = server as ServerHolder
                // Each server's shared stream is mapped to a completion bound to the cache and
                // that holder. The kind 1 mapper passed to the peek treats its item as a Throwable
                // and schedules an ErrorReportTask on worker.
                val completion = (casted.server.stream as SharedStream).mapToCompletion(CacheBinding(22, cache, casted))
                PeekedCompletable(
                    completion,
                    Callbacks.noOpConsumer,
                    ServerListMapper(owner, 1),
                    Callbacks.noOpAction
                )
            }

            val concatenated = CompletableNode(sourceFlowables, 9)

            return StreamStage(
                mergedFlowable,
                concatenated,
                2
            )
        }
    }

    override fun accept(item: Any?) {
        if (kind == 1) {
            val t = item as Throwable
            // Errors are handed to worker rather than handled here. The cast fails for anything
            // that is not a Throwable.
            owner.worker.schedule(ErrorReportTask(26, owner, t))
        } else {
            item as StreamSubscription
            // Any kind other than 1, including the kind 2 used by DiscoveryController, expects a
            // StreamSubscription and only schedules a task.
            owner.worker.schedule(androidx.media3.exoplayer.audio.f(1, owner, true))
        }
    }
}
