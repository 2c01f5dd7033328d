/*
 * Routes many unrelated single-method interface calls through one class. The constructor stores an
 * integer kind and two captured values, and each override casts first and second to the types its
 * case expects before it forwards them to a static helper or runs inline logic. The overrides
 * invoke(obj), apply, create, d, e and execute branch on kind, and each has an else arm that takes
 * every unlisted kind. The overrides invoke(obj, flagSet), a, accept, attachCompleter, c and u
 * ignore kind and expect one fixed pair of types. All three constructor values are read-only, so a
 * wrong pairing of kind and values shows up only as a failed cast when the method runs.
 */
package app.dispatch

import U9.I_2
import X0.k_2
import Y0.h_2
import Y0.i_2
import Y9.m_2
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Trace
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.FlagSet
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt
import androidx.window.embedding.EmbeddingCompat
import androidx.window.embedding.EmbeddingInterfaceCompat
import net.ixrino.l_2
import com.google.firebase.FirebaseCommonRegistrar
import com.ui.unifi.core.base.net.client.http.HttpConnectionDataClient
import com.ui.unifi.core.base.net.client.webrtc.CancelAction
import java.nio.channels.WritableByteChannel
import java.util.concurrent.TimeUnit
import app.remote.B_2
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.q_2
import m3.n_2
import u7.e0_2
import app.continuation.D0_2
import app.continuation.G_2
import app.continuation.H_2
import app.continuation.K
import app.continuation.Q_2

// Each member serves the cases selected by kind, using first and second as its captured values.
class TaskDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : 
    W1.f,
    k7.r_2,
    u2.a_2,
    Z0.a_2,
    Y0.g,
    ListenerSet.Event<Any?>,
    ListenerSet.IterationFinishedEvent<Any?>,
    DefaultTrackSelector.TrackInfo.Factory,
    CallbackToFutureAdapter.Resolver<Any?>,
    androidx.window.extensions.core.util.function.Consumer<Any?>,
    o7.e,
    k7.j_2,
    k7.d
{
    // Fixes kind at 19 and stores key in first and the parameters in second. The else arm of
    // create reads them in that order, String from first and Parameters from second, which is the
    // reverse of the kind 18 layout.
    constructor(parametersActual: DefaultTrackSelector.Parameters, key: String) : this(
        19,
        key,
        parametersActual
    )

    // Runs as a ListenerSet event: obj is always the AnalyticsListener and first is always the
    // EventTime, while the kind decides the payload type of second. For example, kind 12 casts
    // second to Tracks and calls h0. Any kind not listed, including 19, falls to the else arm,
    // which expects TrackSelectionParameters.
    override fun invoke(obj: Any?) {
        when (kind) {
            7 -> {
                val audioDecoderCounters = second as PlaybackParameters
                val analyticsListener = obj as AnalyticsListener
                DefaultAnalyticsCollector.U(
                    first as AnalyticsListener.EventTime,
                    audioDecoderCounters,
                    analyticsListener
                )
            }
            8 -> {
                val commands = second as Player.Commands
                val analyticsListener = obj as AnalyticsListener
                DefaultAnalyticsCollector.j0(
                    first as AnalyticsListener.EventTime,
                    commands,
                    analyticsListener
                )
            }
            10 -> {
                val audioAttributes = second as AudioAttributes
                val analyticsListener = obj as AnalyticsListener
                DefaultAnalyticsCollector.l0(
                    first as AnalyticsListener.EventTime,
                    audioAttributes,
                    analyticsListener
                )
            }
            11 -> {
                val metadata = second as Metadata
                val analyticsListener = obj as AnalyticsListener
                DefaultAnalyticsCollector.e0(
                    first as AnalyticsListener.EventTime,
                    metadata,
                    analyticsListener
                )
            }
            12 -> {
                // Despite the variable name, second holds a Tracks value in this case.
                val trackSelectionParameters = second as Tracks
                val analyticsListener = obj as AnalyticsListener
                DefaultAnalyticsCollector.h0(
                    first as AnalyticsListener.EventTime,
                    trackSelectionParameters,
                    analyticsListener
                )
            }
            13 -> {
                val imageOutput = second as List<*>
                val analyticsListener = obj as AnalyticsListener
                DefaultAnalyticsCollector.Y(
                    first as AnalyticsListener.EventTime,
                    imageOutput,
                    analyticsListener
                )
            }
            14 -> {
                val logSessionId = second as DeviceInfo
                val analyticsListener = obj as AnalyticsListener
                DefaultAnalyticsCollector.c0(
                    first as AnalyticsListener.EventTime,
                    logSessionId,
                    analyticsListener
                )
            }
            15 -> {
                val audioFormat = second as VideoSize
                val analyticsListener = obj as AnalyticsListener
                DefaultAnalyticsCollector.f(
                    first as AnalyticsListener.EventTime,
                    audioFormat,
                    analyticsListener
                )
            }
            16 -> {
                val audioSink = second as CueGroup
                val analyticsListener = obj as AnalyticsListener
                DefaultAnalyticsCollector.B(
                    first as AnalyticsListener.EventTime,
                    audioSink,
                    analyticsListener
                )
            }
            else -> {
                val analyticsListener = obj as AnalyticsListener
                val trackSelectionParameters = second as TrackSelectionParameters
                DefaultAnalyticsCollector.r(
                    first as AnalyticsListener.EventTime,
                    trackSelectionParameters,
                    analyticsListener
                )
            }
        }
    }

    // Runs when a listener iteration finishes and ignores kind: first must be the collector itself
    // and second the Player, and the FlagSet of the events in that iteration is passed through
    // unchanged.
    override fun invoke(obj: Any?, flagSet: FlagSet) {
        val player = second as Player
        val analyticsListener = obj as AnalyticsListener
        DefaultAnalyticsCollector.G(
            first as DefaultAnalyticsCollector,
            player,
            analyticsListener,
            flagSet
        )
    }

    // Forwards one value to two receivers in a fixed order, first then second; if the first call
    // throws, the second receiver is never reached.
    override fun a(b: u2.b) {
        val decorView = first as u2.a_2
        decorView.a(b)
        val consumer = second as u2.a_2
        consumer.a(b)
    }

    // The incoming value is the list that the window extensions deliver, passed together with the
    // captured callback interface and the EmbeddingCompat.
    override fun accept(value: Any?) {
        val embeddingCompat = second as EmbeddingCompat
        val splitInfo = value as List<*>
        EmbeddingCompat.a(
            first as EmbeddingInterfaceCompat.EmbeddingCallbackInterface,
            embeddingCompat,
            splitInfo
        )
    }

    // Kind 6 loads a batch of stored events, kind 22 builds a derived value from a g3.f input, and
    // every other kind maps a c3.c_2 result to an outcome.
    override fun apply(obj: Any?): Any? {
        val parameters = second
        val track = first
        when (kind) {
            6 -> {
                val sQLiteDatabase = obj as SQLiteDatabase
                val sQLiteEventStore = track as i_2
                val maxStorageSizeInBytes = sQLiteEventStore.d.b
                val limit = parameters as R0.j_2
                val priority = limit.c
                // The value read from d.b caps the total number of events loaded; the first query
                // takes events for the limit's own priority.
                val storeEvent = sQLiteEventStore.o(sQLiteDatabase, limit, maxStorageSizeInBytes)
                // Fill the remaining batch room from the other priorities.
                for (priority2 in O0.c_2.values()) {
                    // Each other priority gets only the space that is left: with a cap of 100 and
                    // 60 events already loaded, the next query is limited to 40. Once nothing is
                    // left, the loop stops. The priorities are visited in declaration order.
                    if (priority2 != priority) {
                        val size = storeEvent.size
                        val newLimit = maxStorageSizeInBytes - size
                        if (newLimit <= 0) {
                            break
                        }
                        val newQueries = limit.b(priority2)
                        val removeLegacyBackends = sQLiteEventStore.o(sQLiteDatabase, newQueries, newLimit)
                        storeEvent.addAll(removeLegacyBackends)
                    }
                }
                // Maps each event id to the set of (name, value) metadata pairs stored for it.
                val hashMap = HashMap<Long, MutableSet<h_2>>()
                // Builds the IN clause from the loaded ids with commas only between items; ids 3,
                // 7 and 9 give "event_id IN (3,7,9)".
                val labelsList = StringBuilder("event_id IN (")
                for (i in 0 until storeEvent.size) {
                    labelsList.append((storeEvent[i] as Y0.b).a)
                    if (i < storeEvent.size - 1) {
                        labelsList.append(',')
                    }
                }
                labelsList.append(')')
                val eventMetadataCursor =
                    sQLiteDatabase.query("event_metadata", arrayOf("event_id", "name", "value"), labelsList.toString(), null, null, null, null)
                try {
                    while (eventMetadataCursor.moveToNext()) {
                        val pairBoolean = eventMetadataCursor.getLong(0)
                        val storeMetadata = hashMap.get(pairBoolean)
                        // The set for an id is created on the first metadata row seen for that id,
                        // so ids with no rows never get an entry.
                        if (storeMetadata == null) {
                            val eventMetadata = HashSet<h_2>()
                            hashMap.put(pairBoolean, eventMetadata)
                        }
                        hashMap[pairBoolean]?.add(h_2(eventMetadataCursor.getString(1), eventMetadataCursor.getString(2)))
                    }
                } finally {
                    // Closing in finally releases the cursor even when reading a row throws.
                    eventMetadataCursor.close()
                }
                // Rebuild each event that has stored metadata with that metadata attached.
                val bufferObject = storeEvent.listIterator()
                while (bufferObject.hasNext()) {
                    val storedEvent = bufferObject.next() as Y0.b
                    // Events with no metadata rows stay in the list unchanged.
                    if (!hashMap.containsKey(storedEvent.a)) {
                        continue
                    }
                    // Copies the event's context into a builder, adds each stored pair through o,
                    // and then replaces the element in place through the list iterator, so the
                    // list keeps its order and size.
                    val builder = storedEvent.c.c()
                    val storedEventId = storedEvent.a
                    val storeMetadata = hashMap[storedEventId]
                    for (pairBoolean in storeMetadata!!) {
                        builder.o(pairBoolean.a, pairBoolean.b)
                    }
                    val buildEventContext = builder.r()
                    bufferObject.set(Y0.b(storedEventId, storedEvent.b, buildEventContext))
                }
                return storeEvent
            }
            // The long is produced by applying the function held in urlKey.a.g to obj. It is
            // combined with the f3 value and the captured e3.e, and the result is finally passed
            // through j with buffer.a.
            22 -> {
                @Suppress("NAME_SHADOWING") var obj = obj as g3.f
                val urlKey = second as l_2
                val buffer = track as e3.e
                val fullEvent = ((urlKey.a.g as q_2 as a8.j_2).invoke(obj) as Number).toLong()
                val metricEvent = f3.a_2(urlKey.b, obj)
                val returnValue = m_2(obj, buffer, metricEvent, fullEvent)
                return t7.c_2(returnValue, 1).j(buffer.a)
            }
            else -> {
                // A c3.a_2 instance or c3.b.b becomes an event tagged ERROR, c3.b.a becomes an
                // e0_2 wrapping n_2(null), and any other value throws
                // NoWhenBranchMatchedException.
                val clientException = obj as c3.c_2
                val request = track as j3.f
                val error = clientException is c3.a_2 || clientException == c3.b.b
                if (error) {
                    val event = W0.b(request, parameters as Int?, clientException, 6)
                    return k7.h_2.e(event, k7.a_2.ERROR)
                }
                if (clientException == c3.b.a) {
                    val newThing = n_2(null)
                    @Suppress("UNUSED_VARIABLE") val bufferSize = k7.h_2.a
                    return e0_2(newThing)
                }
                throw NoWhenBranchMatchedException()
            }
        }
    }

    // Hands first, second and the completer to CoroutineAdapterKt.a. Its return value becomes the
    // tag that CallbackToFutureAdapter shows in the future's toString.
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return CoroutineAdapterKt.a(first as K, second, completer)
    }

    // Starts a job whose context is Q_2.b plus the captured first, with start mode G_2.ATOMIC and
    // a block built from second and config. The job is then wrapped and stored through p7.b
    // against config.
    override fun c(config: x7.e) {
        val job: D0_2 = H_2.A(
            y9.e0_2.a,
            Q_2.b.plus(first as R7.i_2),
            G_2.ATOMIC,
            G9.b(second as B9.j_2, config, null)
        )
        val coroutine = G9.a_2(job)
        p7.b.set(config, p7.a_2(coroutine))
    }

    // Kind 18 expects Parameters in first and an IntArray in second. Every other kind expects the
    // swapped layout made by the secondary constructor, with the key String in first and
    // Parameters in second.
    override fun create(index: Int, trackGroup: TrackGroup, formatSupport: IntArray): List<*> {
        return when (kind) {
            18 ->
                DefaultTrackSelector.d(
                    first as DefaultTrackSelector.Parameters,
                    second as IntArray,
                    index,
                    trackGroup,
                    formatSupport
                )
            else ->
                DefaultTrackSelector.b(
                    second as DefaultTrackSelector.Parameters,
                    first as String,
                    index,
                    trackGroup,
                    formatSupport
                )
        }
    }

    // Kind 0 builds a LibraryVersionEntry from the name in first and a string taken from the
    // Context. Every other kind runs the d call of second inside a trace section named by first.
    override fun d(container: H8.e): Any {
        return when (kind) {
            0 -> {
                val telemetryProperties = container.a(Context::class.java) as Context
                // The kind of the captured extractor selects the value: 9 gives the target SDK, 10
                // the minimum SDK, 11 the device form factor, and any other kind the installer
                // package. A missing value becomes an empty string.
                val operatingSystem = when ((second as ContextValueExtractor).kind) {
                    9 -> {
                        telemetryProperties.applicationInfo?.targetSdkVersion?.toString() ?: ""
                    }
                    10 -> {
                        telemetryProperties.applicationInfo?.minSdkVersion?.toString() ?: ""
                    }
                    11 -> {
                        when {
                            // The checks run in order and the first feature found wins, so a
                            // device that reports both television and watch yields "tv".
                            telemetryProperties.packageManager.hasSystemFeature("android.hardware.type.television") -> "tv"
                            telemetryProperties.packageManager.hasSystemFeature("android.hardware.type.watch") -> "watch"
                            telemetryProperties.packageManager.hasSystemFeature("android.hardware.type.automotive") -> "auto"
                            telemetryProperties.packageManager.hasSystemFeature("android.hardware.type.embedded") -> "embedded"
                            else -> ""
                        }
                    }
                    else -> {
                        // When the installer name is null the result is an empty string; otherwise
                        // the name passes through FirebaseCommonRegistrar.a first.
                        telemetryProperties.packageManager.getInstallerPackageName(telemetryProperties.packageName)?.let { 
                            installerPackage -> FirebaseCommonRegistrar.a(installerPackage)
                         } ?: ""
                    }
                }
                LibraryVersionEntry(first as String, operatingSystem)
            }
            else -> {
                val key = first as String
                val context = second as W1.c_2
                try {
                    // The section ends in finally, so it is closed on the same thread even when d
                    // throws.
                    Trace.beginSection(key)
                    context.f.d(container)
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    // Kind 23 copies data from the channel in first to the writable channel in second and reports
    // through callback. Every other kind starts an operation on the trigger that first supplies.
    override fun e(callback: u7.j_2) {
        when(kind) {
            23 -> {
                val readableByteChannel = first as I_2
                val writableByteChannel = second as WritableByteChannel
                HttpConnectionDataClient.transferTo(
                    readableByteChannel,
                    writableByteChannel,
                    callback
                )
            }
            else -> {
                val triggerEventStoreController = first as A7.l_2
                val session = second as B_2
                // Sets the cancel action on callback.b_2 before trigger.a is called, so it is
                // already in place when the event is handed over.
                com.bumptech.glide.e.A(m3.a_2.x)
                val trigger = triggerEventStoreController.b()
                val singlePdu = CancelAction(trigger, 4)
                val pendingResult = p7.a_2(singlePdu)
                p7.b.set(callback.b_2, pendingResult)
                com.bumptech.glide.e.A(m3.a_2.y)
                val event = Eb.m_2(trigger, session, callback, 11)
                trigger.a(event)
            }
        }
    }

    // Returns null for every kind; the work is done only through side effects on the stores.
    override fun execute(): Any? {
        when(kind) {
            4 -> {
                val dispatcher = (first as k_2).c as i_2
                val parameters = second as Iterable<Long>
                // An empty id collection skips the DELETE entirely, so no statement is compiled or
                // run.
                if (parameters.iterator().hasNext()) {
                    val commands = "DELETE FROM events WHERE _id in " + i_2.x(parameters)
                    val transactable = dispatcher.c().compileStatement(commands)
                    transactable.execute()
                }
            }
            else -> {
                // Each map entry pairs a name with a count. The value must be an Int, which is
                // widened to Long, and each entry is recorded with the INVALID_PAYLOD state.
                val transportContext = first as k_2
                val gMap = second as HashMap<*, *>
                for (configEntry in gMap.entries) {
                    val count = (configEntry.value as Int).toLong()
                    val state = U0.c_2.INVALID_PAYLOD
                    val transportName = configEntry.key as String
                    val transport = transportContext.i as i_2
                    transport.t(count, state, transportName)
                }
            }
        }
        return null
    }

    // Claims the holder's flag with compareAndSet, so only the caller that flips it from false to
    // true schedules the timer. socketConnected is true when another call already claimed the
    // flag.
    override fun u(task: t7.d) {
        val pduParser = first as m3.d
        val socketRepository = (pduParser.i as N7.n_2)
        val data = socketRepository.value as m3.l_2
        val dataSocket = (second as n_2).a
        val atomicChecker = data.c
        val socketConnected = !atomicChecker.compareAndSet(false, true)
        // Start the periodic task only once per socket holder.
        if (!socketConnected) {
            val formatterMessage = m3.a_2.M
            com.bumptech.glide.e.A(formatterMessage)
            val timer = data.a.b()
            data.b = timer
            val timerFunction = i2.b(1, data, dataSocket)
            val timeFormat = TimeUnit.MILLISECONDS
            // The first run is immediate, with zero delay, and it then repeats every 1000 ms. The
            // timer is kept in data.b.
            timer.c(timerFunction, 0L, 1000L, timeFormat)
            // The flag was already claimed atomically before the timer was scheduled. A later call
            // sees it and does not start a second timer for the same holder.
            atomicChecker.set(true)
            val createRef = m3.a_2.P
            com.bumptech.glide.e.A(createRef)
        }
        // This runs on every call, including calls where the timer was not started, so each task
        // gets its own cancel action through p7.b.
        val singlePdu = CancelAction(pduParser, 3)
        p7.b.set(task, p7.a_2(singlePdu))
    }
}
