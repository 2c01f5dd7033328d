package playback.stream

import app.audio2.AudioSource2 as AudioSource
import app.audio2.AudioStream
import app.audio2.AudioStreamMetadata
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.repository.console.IControlRepository
import com.ui.unifi.play.model.repository.console.StandaloneDeviceRepositoryMetadataFlow
import com.ui.unifi.play.ucore.data.Info
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import store.DataStoreFactory
import ticker.runTicker
import timber.log.Timber

internal class AmpPlaybackFlow(
    private val k5Factory: DataStoreFactory,
    private val scope: CoroutineScope,
    private val repository: IControlRepository,
    private val roomName: String,
    private val statusRef: Ref.IntRef,
    private val amp: AmpDevice,
) {
    suspend operator fun invoke(downstream: FlowCollector<AudioStream?>, info: Info) {
        // Cancels any job the factory still holds before this collection sets up its own flows.
        k5Factory.job?.cancel(null)

        // resolve source type from the service name
        val sourceType = when (info.service) {
            "spotify" -> AudioSource.SPOTIFY
            "airplay"  -> AudioSource.AIR_PLAY
            "soundtrack" -> AudioSource.SOUNDTRACK
            else -> AudioSource.UNKNOWN
        }

        // Unknown services emit one null and return, so no ticker is launched and no metadata is
        // requested.
        if (sourceType == AudioSource.UNKNOWN) {
            flowOf(null).collect(downstream)
            return
        }

        // started alongside the metadata stream, only while a stream is playing
        scope.launch {
            // streamPlaying is read once at launch, so if nothing is playing now no ticker runs
            // for this collection.
            if (info.streamPlaying) coroutineScope { runTicker(k5Factory) }
        }

        // The speaker's metadata bodies, read as AudioStreamMetadata.
        @Suppress("UNCHECKED_CAST")
        val metadataFlow = (StandaloneDeviceRepositoryMetadataFlow(repository.getMetadataEvents(roomName).filterNotNull()) as Flow<AudioStreamMetadata>)
            .onEach { m ->
                statusRef.element = m.current
                // reset the tick counter whenever new metadata arrives
                while (true) {
                    // Compare-and-set loop: if another writer changes the counter between the read
                    // and the set, it retries until the counter is stored as 0.
                    val s = k5Factory.counterState
                    val old = s.value
                    if (s.compareAndSet(old, 0)) break
                }
            }

        // fetches metadata on start and on every 30th tick
        val tickWith30sFetch = k5Factory.tickFlow
            .onEach { tick ->
                if ((tick + 1) % 30 == 0) repository.getMetadata(roomName)
            }
            .onStart { repository.getMetadata(roomName) }

        // Emits only once both flows have produced a value. Position is the last metadata position
        // plus the latest tick, e.g. 120 + 5 = 125.
        val combinedFlow = combine(metadataFlow, tickWith30sFetch) { metadata, tick ->
            metadata.copy(current = statusRef.element + tick)
        }

        combinedFlow.collect(
            PlaybackEventMapper(
                downstream = downstream,
                sourceType = sourceType,
                scope = scope,
                amp = amp,
                info = info,
            )
        )
    }
}

/**
 * The now-playing stream of the speaker [deviceId] (null while its service is unknown): collected
 * anew whenever its service or play state changes; other info changes keep the running collection.
 */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
internal fun IControlRepository.ampAudioStream(deviceId: String, scope: CoroutineScope): Flow<AudioStream?> {
    val ticker = DataStoreFactory()
    return getDeviceByIdFlow(deviceId).filterNotNull()
        .distinctUntilChanged { old, new -> old.info.streamPlaying == new.info.streamPlaying && old.info.service == new.info.service }
        .flatMapLatest { amp ->
            flow { AmpPlaybackFlow(ticker, scope, this@ampAudioStream, deviceId, Ref.IntRef(), amp)(this, amp.info) }
                // A metadata request that could not be sent ends this collection only; the
                // speaker's next play-state change starts another.
                .catch { Timber.w(it, "now playing of $deviceId failed") }
        }
        // The ticker runs in [scope], so it stops with the stream's collection.
        .onCompletion { ticker.job?.cancel() }
}

/** The now-playing streams of the known speakers, by id (null: nothing known plays there). */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
internal fun IControlRepository.ampAudioStreams(scope: CoroutineScope): Flow<Map<String, AudioStream?>> =
    getCachedDevicesFlow(true).map { devices -> devices.map { it.id } }.distinctUntilChanged()
        .flatMapLatest { ids ->
            if (ids.isEmpty()) flowOf(emptyMap())
            else combine(ids.map { id -> ampAudioStream(id, scope).map { id to it } }) { it.toMap() }
        }
