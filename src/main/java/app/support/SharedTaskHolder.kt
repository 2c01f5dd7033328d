/*
 * Builds and serves many unrelated helpers from one class: each constructor stores a numeric kind
 * and fills the untyped primary and secondary slots, and each method casts those slots to the
 * types its kind stored. A holder therefore only works with the methods that match the constructor
 * that built it; any other call fails with a ClassCastException. The main paths are these:
 * creating a multicast discovery socket on the preferred network interface; parsing discovery
 * datagrams into field lists with definition tables chosen by version; merging cached discovery
 * results per device and publishing them; checking the WebSocket extension negotiation before the
 * socket opens; and taking and releasing an exclusive lock file shared across processes. Smaller
 * roles cover type-erasure helpers, string lookup by resource name, bitmap and name registries,
 * and forwarding callbacks to observers.
 */
package app.support

import F1.u_2
import U9.C_2
import U9.G_2
import Y9.k_2
import addressing.HostAddress
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.util.Log
import android.util.SparseIntArray
import android.view.View
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import byteorder.Endianness
import cache.CacheEntry
import com.google.android.gms.common.R
import com.ubnt.discovery.server.lan.processing.InvalidPacketException
import com.ubnt.discovery.server.lan.processing.parser.UnknownFieldException
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.repository.console.StandaloneDeviceRepository
import com.ui.unifi.play.ucore.data.ConnectType
import devices.DeviceProvider
import discovery.DeviceAggregate
import discovery.DiscoveredDevice
import discovery.DiscoveryResult
import discovery.FieldSet
import discovery.FieldSetBuilder
import discovery.FieldValue
import f9.I_2
import f9.Q_2
import f9.S_2
import f9.a0_2
import f9.f0_2
import f9.g0
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.ref.ReferenceQueue
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.MulticastSocket
import java.net.SocketException
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import k7.B_2
import logging.LoggerHolder
import netif.DiscoverySocketFactory
import netif.InterfaceType
import netif.NetworkInterfaceInfo
import packet.FieldHeader
import packet.PacketHeader
import parsers.FieldDefinition
import q8.V_2
import supportfiles.SupportFileRepository
import w1.Y0_2
import w1.d1
import w1.u0_2

/**
 * Shared holder whose behaviour is chosen by [kind]; [primary] and [secondary]
 * hold the state of that kind.
 */
class SharedTaskHolder : k7.d,
    ViewBinding,
    U9.e,
    k2.a_2,
    DiscoverySocketFactory,
    p.g,
    B_2<Any?>,
    k7.c_2,
    u_2<Any?> {

    /**
     * Every constructor except the one taking an owner (kind 29) sets this, and there it stays
     * null.
     */
    @JvmField
    var primary: Any? = null

    /** Its role depends on the constructor that created this holder. */
    @JvmField
    val secondary: Any?

    @JvmField
    val kind: Int

    /**
     * Stores the arguments as given; acquire uses this with kind 24 to keep the channel in primary
     * and the lock in secondary, which is the layout release2 expects.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /** The flag only selects this overload, whose arguments come in reverse order. */
    @Suppress("UNUSED_PARAMETER")
    constructor(kind: Int, secondary: Any?, reversedOrder: Boolean, primary: Any?) {
        // Same result as the first constructor; only the parameter order differs.
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Kind 7: keeps the app resources and a resource package name so that getStringByName can
     * resolve strings by name.
     */
    constructor(context: Context) {
        kind = 7
        g1.x.h(context)
        val resources = context.resources
        primary = resources
        // The package that owns this known string id becomes the package getIdentifier searches in
        // getStringByName.
        secondary = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
    }

    /**
     * Kind 29: only secondary is set, so methods reading primary must not be used with this kind.
     */
    constructor(owner: Y0_2) {
        kind = 29
        secondary = owner
    }

    /**
     * Kind 14, used by applyApSettings: devices are read from primary and the settings are written
     * through secondary.
     */
    constructor(deviceProvider: DeviceProvider?, deviceRepository: StandaloneDeviceRepository) {
        kind = 14
        primary = deviceProvider
        secondary = deviceRepository
    }

    /**
     * Kind 11: the repository sits in primary and the device provider in secondary, the reverse of
     * the kind 14 layout.
     */
    constructor(supportFileRepository: SupportFileRepository, deviceProvider: DeviceProvider?) {
        kind = 11
        primary = supportFileRepository
        secondary = deviceProvider
    }

    @Suppress("UNUSED_PARAMETER")
    constructor(options: Fb.d) {
        // Kind 5, used by getErasure and resolveDefaultType: primary is a lazy fallback type and
        // secondary must be invokable with a Q_2 key.
        kind = 5
        val storage = e9.l_2("Type parameter upper bound erasure results")
        primary = lazy(A8.j_2(this, 29))
        secondary = storage.b(b9.n_2(this, 3))
    }

    constructor(delegate: f0.m_2) {
        // Kind 3: starts with an empty map in primary and keeps the delegate in secondary.
        kind = 3
        primary = HashMap<Any?, Any?>()
        secondary = delegate
    }

    /**
     * Kind 6 gives the toString builder: the described object goes in secondary and appendField
     * fills the list in primary. Any other kind stores the value in primary and records the
     * constructing thread in secondary.
     */
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> {
                secondary = value
                primary = ArrayList<String>()
            }
            else -> {
                primary = value
                secondary = Thread.currentThread()
            }
        }
    }

    /**
     * Kind 13, used by h: primary holds the ordered trimming strategies and secondary holds the
     * fallback that h applies last.
     */
    constructor(strategies: Array<k2.a_2>) {
        kind = 13
        primary = strategies
        secondary = f0.m_2(4)
    }

    /**
     * Kind 18, the bitmap cache used by c, q and i; the secondary store receives this holder, and
     * primary receives bitmaps too large for it.
     */
    constructor(maxSize: Int, weakCache: G8.c_2) {
        kind = 18
        primary = weakCache
        secondary = p.e(maxSize, this)
    }

    /**
     * Kinds 8, 9, 10, 15, 17 and 23 each get their own pair of containers; every other value, such
     * as the one getClassIndex needs, gets a name-to-index map and a counter.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> {
                val availability = f1.e.d
                primary = SparseIntArray()
                secondary = availability
            }
            9 -> {
                primary = AtomicReference<Any?>()
                secondary = ArrayMap<Any?, Any?>()
            }
            10 -> {
                // Kind 10: the key list keeps first-registration order for getResourceClasses and
                // the map holds each key's entries.
                primary = ArrayList<String>()
                secondary = HashMap<String, MutableList<Any>>()
            }
            15 -> {
                // Kind 15, used by createDiscoverySocket: the first value is invoked with a port
                // to make the socket, the second returns the interfaces to choose from.
                val socketCreator = m3.g.c
                val interfaceProvider = m3.a_2.v
                primary = socketCreator
                secondary = interfaceProvider
            }
            17 -> {
                // Kind 17, used by parseField: primary lazily gives the version 1 definition table
                // and secondary the version 2 table, each built on first use.
                primary = lazy(o3.g.b_2)
                secondary = lazy(o3.g.c)
            }
            23 -> {
                primary = ConcurrentHashMap<Any, Any>()
                secondary = ReferenceQueue<Any?>()
            }
            else -> {
                // Default layout: a concurrent map from class name to index, read and filled by
                // getClassIndex.
                primary = ConcurrentHashMap<String, Int>()
                secondary = AtomicInteger(0)
            }
        }
    }

    /**
     * Creates a configured, not connected discovery socket bound to the preferred network interface.
     */
    @Throws(SocketException::class)
    override fun createDiscoverySocket(port: Int?): DatagramSocket {
        com.bumptech.glide.e.A(m3.f(port, 0))
        // A null port is passed to the socket creator as 0.
        val p = port ?: 0
        val mcSocket = (primary as a8.j_2).invoke(p) as MulticastSocket
        // Broadcast is turned on so the socket can send discovery probes to broadcast addresses;
        // address reuse lets several sockets share the port.
        mcSocket.broadcast = true
        mcSocket.reuseAddress = true

        val ifaces = (secondary as () -> Iterable<NetworkInterfaceInfo>).invoke()
        // Drops interfaces scored 0 or below by interfacePriority: loopback and down interfaces
        // (-100) and unlisted types (0).
        val candidates = ifaces.filter { interfacePriority(it) > 0 }
        // chosen is null when no candidate is left, for example with only a cellular and a
        // loopback interface.
        val chosen = O7.u_2.C0(O7.u_2.c1(candidates, D5.b(this, 5))) as NetworkInterfaceInfo?

        if (chosen != null) {
            // Outgoing multicast then leaves through the chosen interface; without a choice the
            // socket keeps whatever interface the creator gave it.
            mcSocket.networkInterface = chosen.networkInterface
        }
        return mcSocket
    }

    /**
     * Checks the WebSocket upgrade response and its negotiated extensions, then opens the socket.
     */
    override fun I(call: Y9.i_2, response: G_2) {
        // primary is the WebSocket object that the whole handshake works on.
        val f = (primary as ha.f)
        val exchange = response.J

        val streams: k_2
        // If the upgrade check or stream setup throws IOException, the failure is reported with
        // the response, the exchange is finished and no extension parsing takes place.
        try {
            f.a(response, exchange)
            streams = exchange!!.c()
        } catch (e: IOException) {
            f.c(e, response)
            V9.b.d(response)
            exchange?.a(true, true, null)
            return
        }

        val responseHeaders = response.f
        val headerSize = responseHeaders.size()

        var requestsPerMessageDeflate = false
        var requestedMaxWindowBits: Int? = null
        var responseMaxWindowBits: Int? = null
        var clientNoContextTakeover = false
        var serverNoContextTakeover = false
        var unexpectedExtension = false

        // A response may carry several extension headers; each header with a matching name is
        // parsed and all of them feed the same flags.
        for (headerIndex in 0 until headerSize) {
            val headerName = responseHeaders.e(headerIndex)
            if (!q9.q_2.O(headerName, "Sec-WebSocket-Extensions")) continue

            val fieldValue = responseHeaders.m(headerIndex)
            var pos = 0
            // Each pass reads one extension. The text from pos to semicolonPos is its name, and
            // its parameters run up to commaPos. For "permessage-deflate;
            // server_max_window_bits=10" the name is permessage-deflate and one parameter is read,
            // with the value 10.
            while (pos < fieldValue.length) {
                val commaPos = V9.b.h(fieldValue, ',', pos, 0, 4)
                val semicolonPos = V9.b.g(fieldValue, ';', pos, commaPos)
                val extListHeader = V9.b.A(pos, semicolonPos, fieldValue)
                pos = semicolonPos + 1

                // Any other extension makes the response unacceptable; the next pass resumes just
                // after its name.
                if (!extListHeader.equals("permessage-deflate", ignoreCase = true)) {
                    unexpectedExtension = true
                    continue
                }
                // A second permessage-deflate offer is flagged, yet its parameters are still read,
                // so a parameter repeated from the first offer is flagged too.
                if (requestsPerMessageDeflate) {
                    unexpectedExtension = true
                }
                while (pos < commaPos) {
                    val parameterEnd = V9.b.g(fieldValue, ';', pos, commaPos)
                    val equalsPos = V9.b.g(fieldValue, '=', pos, parameterEnd)
                    val name = V9.b.A(pos, equalsPos, fieldValue)
                    val lowerName = name
                    // A parameter without '=' has a null value. A quoted value of at least two
                    // characters loses its quotes, so "\"12\"" becomes 12.
                    val value: String? = if (equalsPos < parameterEnd) {
                        val trimmed = V9.b.A(equalsPos + 1, parameterEnd, fieldValue)
                        if (trimmed.length >= 2 && q9.q_2.V(trimmed, "\"", false) && q9.j_2.c0("\"", trimmed)) {
                            trimmed.substring(1, trimmed.length - 1)
                        } else {
                            trimmed
                        }
                    } else null
                    pos = parameterEnd + 1
                    // The parameter is flagged if it is repeated, has no value, or has a value
                    // that W does not turn into a number; the check after the loop also rejects
                    // any value it does get.
                    if (lowerName.equals("client_max_window_bits", ignoreCase = true)) {
                        if (requestedMaxWindowBits != null) unexpectedExtension = true
                        requestedMaxWindowBits = value?.let { q9.q_2.W(it) }
                        if (requestedMaxWindowBits != null) continue
                        unexpectedExtension = true
                    } else if (lowerName.equals("client_no_context_takeover", ignoreCase = true)) {
                        // no_context_takeover parameters take no value; giving one or repeating
                        // the parameter is flagged.
                        if (clientNoContextTakeover) unexpectedExtension = true
                        if (value != null) unexpectedExtension = true
                        clientNoContextTakeover = true
                    } else if (lowerName.equals("server_max_window_bits", ignoreCase = true)) {
                        // Parsed like the client parameter; whether the number is in range is
                        // checked only after all headers are read.
                        if (responseMaxWindowBits != null) unexpectedExtension = true
                        responseMaxWindowBits = value?.let { q9.q_2.W(it) }
                        if (responseMaxWindowBits != null) continue
                        unexpectedExtension = true
                    } else {
                        // Any parameter name not listed above is flagged and skipped.
                        if (!lowerName.equals("server_no_context_takeover", ignoreCase = true)) {
                            unexpectedExtension = true
                            continue
                        }
                        if (serverNoContextTakeover) unexpectedExtension = true
                        if (value != null) unexpectedExtension = true
                        serverNoContextTakeover = true
                    }
                }
                // Set only after a permessage-deflate offer has been read, which is what lets a
                // later offer trip the duplicate check.
                requestsPerMessageDeflate = true
            }
        }

        // The negotiated settings are stored on the WebSocket even when the response is about to
        // be rejected.
        val fVar = ha.g(requestsPerMessageDeflate, requestedMaxWindowBits, clientNoContextTakeover, responseMaxWindowBits, serverNoContextTakeover, unexpectedExtension)
        (primary as ha.f).d = fVar
        // The handshake is rejected with close code 1010 if anything was flagged, if
        // client_max_window_bits appears at all, or if server_max_window_bits fails the check
        // built from 8, 15 and 1.
        if (unexpectedExtension || requestedMaxWindowBits != null ||
            (responseMaxWindowBits != null && !g8.i_2(8, 15, 1).e(responseMaxWindowBits))
        ) {
            val writer = primary as ha.f
            // The writer's monitor is held so that clearing o and the close call happen as one
            // step for other code locking the same object.
            synchronized(writer) {
                writer.o.clear()
                writer.b(1010, "unexpected Sec-WebSocket-Extensions in response header")
            }
        }

        // Any exception from naming the streams, onOpen or e() is reported through c with no
        // response instead of being thrown to the caller.
        try {
            val name = V9.b.g + " WebSocket " + (secondary as C_2).a.g()
            (primary as ha.f).d(name, streams)
            val wsListener = (primary as ha.f).a
            wsListener.onOpen(primary as ha.f, response)
            (primary as ha.f).e()
        } catch (e: Exception) {
            (primary as ha.f).c(e, null)
        }
    }

    /**
     * Does the same registration bookkeeping on secondary as the default branch of onSuccess; only
     * the log channel and the message differ.
     */
    override fun onFailure(e: Throwable) {
        val p = (secondary as u0_2)
        p.G0()
        p.y = false
        p.g1()
        p.zzj().o.b(e, "registerTriggerAsync failed with throwable")
    }

    /**
     * Routes by kind: 19 and 21 replace the disposable held in primary, 22 forwards to the
     * observer in primary, and all other kinds set it once on secondary.
     */
    override fun b(d: l7.c_2) {
        when (kind) {
            19 -> p7.b.replace(primary as AtomicReference<l7.c_2>, d)
            21 -> p7.b.replace(primary as s7.c_2, d)
            22 -> (primary as B_2<Any?>).b(d)
            else -> p7.b.setOnce(secondary as s7.c_2, d)
        }
    }

    /**
     * Levels of 40 and above empty the cache; levels from 10 to 19 halve it, so 30 entries are
     * trimmed to 15; levels below 10 and from 20 to 39 change nothing.
     */
    override fun c(level: Int) {
        val cache = secondary as p.e
        if (level >= 40) {
            cache.evictAll()
        } else if (10 <= level && level < 20) {
            cache.trimToSize(cache.size() / 2)
        }
    }

    /**
     * Kind 7 only; getIdentifier returns 0 for an unknown name, and that is mapped to null instead
     * of reading resource id 0.
     */
    fun getStringByName(name: String): String? {
        val r = primary as Resources
        val id = r.getIdentifier(name, "string", secondary as String)
        return if (id == 0) null else r.getString(id)
    }

    /**
     * Kinds 19 and 25 forward the value; the default branch treats this as a registration callback
     * and logs the a_3 field of the d1 in primary.
     */
    override fun onSuccess(value: Any?) {
        when (kind) {
            19 -> {
                (secondary as B_2<Any?>).onSuccess(value)
            }
            25 -> {
                (primary as B_2<Any?>).onSuccess(value)
            }
            else -> {
                val p = (secondary as u0_2)
                p.G0()
                p.y = false
                p.g1()
                p.zzj().K.b((primary as d1).a_3, "registerTriggerAsync ran. uri")
            }
        }
    }

    /**
     * Kind 21 forwards completion. Otherwise the result comes either from calling the stored c or
     * from the stored d, and the observer gets exactly one of onSuccess or onError.
     */
    override fun a() {
        when (kind) {
            21 -> (secondary as k7.c_2).a()
            else -> {
                val result = secondary as t7.p_2
                val callable = result.c as o7.g<*>?
                val observer = primary as B_2<Any?>
                val value: Any?
                if (callable != null) {
                    try {
                        value = callable.get()
                    } catch (ex: Throwable) {
                        // The throwable goes to ca.d.C before the observer hears about it; then
                        // the method returns without a success call.
                        ca.d.C(ex)
                        observer.onError(ex)
                        return
                    }
                } else {
                    value = result.d
                }

                // A null result is turned into an error, so the observer never gets onSuccess with
                // null.
                if (value == null) {
                    observer.onError(NullPointerException("The value supplied is null"))
                } else {
                    observer.onSuccess(value)
                }
            }
        }
    }

    /**
     * Kinds 19 and 21 forward to secondary; kind 22 and every other kind forward to primary.
     */
    override fun onError(e: Throwable) {
        when (kind) {
            19 -> (secondary as B_2<Any?>).onError(e)
            21 -> (secondary as k7.c_2).onError(e)
            22 -> (primary as B_2<Any?>).onError(e)
            else -> (primary as B_2<Any?>).onError(e)
        }
    }

    /**
     * Default-kind holder. A lock-free read serves known names; on a miss the map is locked and
     * checked again, so among callers of this method the index for a name is computed only once.
     * For example, two threads asking for a new class at the same moment both get the first
     * computed value.
     */
    fun getClassIndex(kClass: h8.d<*>): Int {
        val ids = primary as ConcurrentHashMap<String, Int>
        val name = kClass.p()!!
        val compute: a8.j_2 = b9.n_2(this, 7)
        val cached = ids.get(name)
        return if (cached == null) {
            synchronized(ids) {
                var id = ids.get(name)
                if (id == null) {
                    val computed = compute.invoke(name)
                    ids.putIfAbsent(name, (computed as Number).toInt())
                    id = computed as Int
                }
                id
            }
        } else {
            cached
        }
    }

    /**
     * A miss returns null; a hit returns a new p.b built from the stored a and b, not the stored
     * entry itself.
     */
    override fun q(key: p.a_2): p.b? {
        val cached = (secondary as p.e).get(key) as p.d?
        return cached?.let { p.b(it.a, it.b) }
    }

    /** Merges cached results per device and publishes the devices to the listeners. */
    override fun u(emitter: t7.d) {
        val resultsMap = LinkedHashMap<Any?, DeviceAggregate>()
        synchronized((primary as DiscoveryService).resultCache) {
            val entries = (primary as DiscoveryService).resultCache.snapshot() as ArrayList<CacheEntry>
            for (entry in entries) {
                val result = entry.value as DiscoveryResult
                val existing = resultsMap[result.fields.deviceKey()]
                if (existing != null) {
                    existing.add(result, entry.timestamp)
                } else {
                    val aggregate = DeviceAggregate(result.fields)
                    aggregate.add(result, entry.timestamp)
                    resultsMap[result.fields.deviceKey()] = aggregate
                }
            }
        }
        for (event in (secondary as List<DiscoveryEvent>)) {
            if (event is ResultEvent) {
                // Events are matched to the merged data by device key; an event whose key is not
                // in this snapshot is only logged.
                val mergeResult = resultsMap[(event.entry.value as DiscoveryResult).fields.deviceKey()]
                if (mergeResult != null) {
                    (primary as DiscoveryService).deviceUpdates.v(
                        DiscoveredDevice(mergeResult.id, L.H(mergeResult.fieldValues), O7.u_2.o1(mergeResult.addresses))
                    )
                } else {
                    LoggerHolder.logger?.log("Discovery result not found in processed map", null)
                }
            }
        }
        (primary as DiscoveryService).deviceList.w((resultsMap.values.map { mergeResult ->
            DiscoveredDevice(mergeResult.id, L.H(mergeResult.fieldValues), O7.u_2.o1(mergeResult.addresses))
        }))
        emitter.a()
    }

    /**
     * Kind 6 only; entries are printed by toString in the order they were added, for example x=1.
     */
    fun appendField(value: Any?, field: String) {
        (primary as ArrayList<String>).add("$field=$value")
    }

    /**
     * Kind 5; the parameter and the attributes together form the key passed to the function held
     * in secondary.
     */
    fun getErasure(
        typeParameter: V_2,
        typeAttr: E8.a_2
    ): f9.x {
        val key = Q_2(typeParameter, typeAttr)
        return (secondary as e9.e<Q_2, f9.x>).invoke(key) as f9.x
    }

    /**
     * An explicit default type in the attributes wins when A maps it to a non-null type; otherwise
     * the lazy fallback in primary is built on first use and reused.
     */
    fun resolveDefaultType(typeAttr: E8.a_2): f0_2 {
        val defaultType = typeAttr.g
        if (defaultType != null) {
            val replaced = ca.l_2.A(defaultType)
            if (replaced != null) {
                return replaced
            }
        }
        return (primary as Lazy<*>).value as h9.h_2
    }

    /**
     * Transport failures are reported with no response, unlike handshake failures in I, which pass
     * the response.
     */
    override fun m0(call: Y9.i_2, e: IOException) {
        (primary as ha.f).c(e, null)
    }

    /** Sends the access point settings to every controllable Wi-Fi device. */
    suspend fun applyApSettings(
        ssid: String,
        password: String
    ) {
        // If no device list is available it is treated as empty, so setDevicesAp is then called
        // with no ids.
        val devices = B9.u0_2.u((primary as DeviceProvider).observeDevices(true)) as List<AmpDevice>?
        val wifiDevices = (devices ?: emptyList()).filter {
            it.isControllable && it.extraInfo.connectionType == ConnectType.WiFi
        }
        val deviceIds = wifiDevices.map { it.id }
        (secondary as StandaloneDeviceRepository).setDevicesAp(deviceIds, ssid, password)
    }

    /**
     * Only valid for a holder whose primary was set to a ConstraintLayout.
     */
    override fun getRoot(): View = primary as ConstraintLayout

    /**
     * Traces of up to 1024 elements are returned as they are. A 3000-element trace goes to the
     * first strategy; if its output still has more than 1024 elements, the fallback in secondary
     * trims it.
     */
    override fun h(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= 1024) return elements

        val strategies = primary as Array<k2.a_2>
        var result = elements
        // Only the first strategy is tried.
        for (index in 0 until 1) {
            val strategy = strategies[index]
            if (result.size <= 1024) break
            result = strategy.h(elements)
        }

        // Fall back to the secondary strategy if the trace is still too long.
        return if (result.size > 1024) {
            (secondary as f0.m_2).h(result)
        } else {
            result
        }
    }

    /**
     * A bitmap whose computed size fits within maxSize is cached with its extras. A larger one is
     * removed from this cache, so no older entry for the key stays behind, and it is handed to the
     * weak cache in primary with the same size.
     */
    override fun i(key: p.a_2, bitmap: Bitmap, extras: Map<String, Any>) {
        val n = ca.l_2.n(bitmap)
        val cache = secondary as p.e
        if (n <= cache.maxSize()) {
            cache.put(key, p.d(bitmap, extras, n))
        } else {
            cache.remove(key)
            (primary as G8.c_2).i(key, bitmap, extras, n)
        }
    }

    /**
     * Kind 10, synchronized on the holder. A key is recorded once, in first-use order, and the
     * returned list is the live one stored in the map, so callers add entries straight to it.
     */
    @Synchronized
    fun getOrCreateList(s: String): MutableList<Any> {
        val keys = (primary as ArrayList<String>)
        if (!keys.contains(s)) {
            keys.add(s)
        }
        var entries = (secondary as HashMap<String, MutableList<Any>>)[s]
        if (entries == null) {
            entries = ArrayList()
            (secondary as HashMap<String, MutableList<Any>>)[s] = entries
        }
        return entries
    }

    /** Collects the resource classes of all entries that accept [dataClass] and produce a [resourceClass]. */
    @Synchronized
    fun getResourceClasses(dataClass: Class<*>, resourceClass: Class<*>): ArrayList<Class<*>> {
        val result = ArrayList<Class<*>>()
        for (bucket in (primary as ArrayList<String>)) {
            val entries = (secondary as HashMap<String, List<h0.c_2>>)[bucket] ?: continue
            for (entry in entries) {
                if (entry.a.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.b) &&
                    !result.contains(entry.b)
                ) {
                    result.add(entry.b)
                }
            }
        }
        return result
    }

    /**
     * Kind 6 prints the simple class name of secondary followed by the appended fields, for
     * example Foo{x=1, y=2}; other kinds use the default Object text.
     */
    override fun toString(): String =
        if (kind != 6) {
            super.toString()
        } else {
            val buf = StringBuilder(100)
            buf.append(secondary!!.javaClass.simpleName)
            buf.append('{')
            val keys = (primary as ArrayList<String>)
            for (index in keys.indices) {
                buf.append(keys[index])
                if (index < keys.size - 1) {
                    buf.append(",").append(' ')
                }
            }
            buf.append('}').toString()
        }

    /**
     * Parses a discovery packet; returns null when it is too short or not a supported command.
     */
    fun parsePacket(packet: DatagramPacket): DiscoveryResult? {
        val address = packet.address
        val data = packet.data
        var offset = 4
        if (data.size > 4) {
            val version = data[0].toInt()
            val command = data[1].toInt()
            val length = com.bumptech.glide.d.f(O7.q_2.Z(2, 4, data), Endianness.BIG_ENDIAN)
            val isValid = if (version != 1) {
                version == 2 && (command == 6 || command == 8 || command == 9)
            } else {
                command == 0
            }
            val header = PacketHeader(version, isValid, length)
            if (isValid && length > 0 && length <= data.size - 4) {
                val end = length + 4
                val values = ArrayList<FieldValue>()
                // Worked example: length 10 gives end 14. A field at 4 with length 5 has value
                // bytes 7 to 11, so the next field starts at 12; its value would start at 15, past
                // 14, so the whole packet is rejected.
                while (offset < end) {
                    val valueStart = offset + 3
                    if (valueStart > end) {
                        return null
                    }
                    val type = data[offset].toInt()
                    val fieldLength = com.bumptech.glide.d.f(O7.q_2.Z(offset + 1, valueStart, data), Endianness.BIG_ENDIAN)
                    // A negative length or a value running past the payload rejects the whole
                    // packet instead of truncating the field.
                    if (fieldLength < 0 || fieldLength > end - valueStart) {
                        return null
                    }
                    val fieldHeader = FieldHeader(type, fieldLength)
                    val valueEnd = fieldLength + valueStart
                    try {
                        values.add(parseField(header, fieldHeader, O7.q_2.Z(valueStart, valueEnd, data)))
                    } catch (e: UnknownFieldException) {
                        // Unknown fields are skipped.
                    } catch (e: Throwable) {
                        // Any other parse failure is reported through B and only that field is
                        // dropped; parsing goes on with the next field.
                        com.bumptech.glide.e.B(n3.a_2.a, e)
                    }
                    // Advances past the three header bytes plus the value, whether or not the
                    // field was kept.
                    offset += fieldHeader.length + 3
                }
                val builder = FieldSetBuilder()
                b9.n_2(values, 8).invoke(builder)
                val fields = FieldSet(builder.fields)
                // IPv4 senders are tagged 0 and IPv6 senders 1; any other address type throws.
                val source = if (address is Inet4Address) {
                    HostAddress(address, 0)
                } else {
                    if (address !is Inet6Address) {
                        throw IllegalArgumentException("Unknown address type (" + address.javaClass.toString() + ")")
                    }
                    HostAddress(address, 1)
                }
                return DiscoveryResult(fields, source, values)
            }
        }
        return null
    }

    /**
     * Version 1 uses the table in primary and version 2 the one in secondary, and any other
     * version throws InvalidPacketException. A missing definition, a missing parser or a null
     * parse result all throw UnknownFieldException, which parsePacket drops silently.
     */
    fun parseField(header: PacketHeader, fieldHeader: FieldHeader, bytes: ByteArray): FieldValue {
        val version = header.version
        val type = fieldHeader.type
        if (version != 1) {
            if (version != 2) {
                throw InvalidPacketException("Parsing of $version not implemented")
            }
            val definition = ((secondary as Lazy<*>).value as Map<Int, FieldDefinition>)[type]
            if (definition != null) {
                val parser = definition.parser()
                if (parser != null) {
                    val value = parser.invoke(bytes) as FieldValue?
                    if (value != null) {
                        return value
                    }
                }
            }
            throw UnknownFieldException(type)
        }
        val definition = ((primary as Lazy<*>).value as Map<Int, FieldDefinition>)[type]
        if (definition != null) {
            val parser = definition.parser()
            if (parser != null) {
                val value = parser.invoke(bytes) as FieldValue?
                if (value != null) {
                    return value
                }
            }
        }
        throw UnknownFieldException(type)
    }

    /** Erases the upper bounds of the first type in [types]. */
    fun collectTypeArguments(
        substitutor: a0_2,
        types: List<f9.x>,
        typeAttr: E8.a_2
    ): P7.i_2 {
        // Returns an empty result when types is empty.
        val result = P7.i_2()
        val iterator = types.iterator()
        if (iterator.hasNext()) {
            val type = iterator.next()
            val declarationDescriptor = type.f0().f()
            // For a class type, each type parameter keeps the type's argument at the same index
            // only if that argument exists, the parameter is not in the visited set of typeAttr,
            // and the substitutor accepts the argument's type; otherwise G_2(parameter) takes its
            // place.
            if (declarationDescriptor is q8.f) {
                val visited = typeAttr.f
                val t0 = type.t0()
                val resultSet: f0_2
                // An s_2 has its b and c types rebuilt separately and joined again; a B_2 is
                // rebuilt directly, or kept unchanged when it has no parameters; any other kind
                // throws.
                if (t0 is f9.s_2) {
                    var lower = t0.b
                    if (lower.f0().getParameters().isNotEmpty() && lower.f0().f() != null) {
                        val parameters = lower.f0().getParameters()
                        val arguments = ArrayList<S_2>(parameters.size)
                        for (parameter in parameters) {
                            val argument = O7.u_2.D0(parameter.getIndex(), type.R()) as S_2?
                            val isVisited = visited != null && visited.contains(parameter)
                            if (argument != null && !isVisited && substitutor.f().d(argument.b()) != null) {
                                arguments.add(argument)
                            } else {
                                arguments.add(f9.G_2(parameter))
                            }
                        }
                        lower = f9.c_2.q(lower, arguments, null, 2)
                    }
                    var upper = t0.c
                    if (upper.f0().getParameters().isNotEmpty() && upper.f0().f() != null) {
                        val parameters = upper.f0().getParameters()
                        val arguments = ArrayList<S_2>(parameters.size)
                        for (parameter in parameters) {
                            val argument = O7.u_2.D0(parameter.getIndex(), type.R()) as S_2?
                            val isVisited = visited != null && visited.contains(parameter)
                            if (argument != null && !isVisited && substitutor.f().d(argument.b()) != null) {
                                arguments.add(argument)
                            } else {
                                arguments.add(f9.G_2(parameter))
                            }
                        }
                        upper = f9.c_2.q(upper, arguments, null, 2)
                    }
                    resultSet = f9.f.j(lower, upper)
                } else {
                    if (t0 !is f9.B_2) {
                        throw NoWhenBranchMatchedException()
                    }
                    if (t0.f0().getParameters().isNotEmpty() && t0.f0().f() != null) {
                        val parameters = t0.f0().getParameters()
                        val arguments = ArrayList<S_2>(parameters.size)
                        for (parameter in parameters) {
                            val argument = O7.u_2.D0(parameter.getIndex(), type.R()) as S_2?
                            val isVisited = visited != null && visited.contains(parameter)
                            if (argument != null && !isVisited && substitutor.f().d(argument.b()) != null) {
                                arguments.add(argument)
                            } else {
                                arguments.add(f9.G_2(parameter))
                            }
                        }
                        resultSet = f9.c_2.q(t0, arguments, null, 2)
                    } else {
                        resultSet = t0
                    }
                }
                // The rebuilt type goes through the substitutor with OUT_VARIANCE before it is
                // added.
                result.add(substitutor.g(f9.c_2.h(resultSet, t0), g0.OUT_VARIANCE))
            } else if (declarationDescriptor is V_2) {
                val visited = typeAttr.f
                // A type parameter already in the visited set resolves to the default type;
                // otherwise the method recurses on its upper bounds with the same attributes.
                if (visited != null && visited.contains(declarationDescriptor)) {
                    result.add(resolveDefaultType(typeAttr))
                } else {
                    result.addAll(
                        collectTypeArguments(
                            substitutor,
                            declarationDescriptor.getUpperBounds(),
                            typeAttr
                        )
                    )
                }
            }
        }
        return h8.J_2.d(result)
    }

    /**
     * Releases the lock and closes its file channel.
     */
    fun release2() {
        // Kind 24 only; the lock is released before its channel is closed, and an IOException is
        // logged and not rethrown.
        try {
            (secondary as FileLock).release()
            (primary as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    companion object {

        /** Acquires the cross-process lock file; returns null if that fails. */
        @JvmStatic
        fun acquire(context: Context): SharedTaskHolder? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            val failure: Throwable = try {
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                lock = channel.lock()
                return SharedTaskHolder(24, channel, lock)
            } catch (e: IOException) {
                // IOException, any Error and OverlappingFileLockException, which the JVM throws
                // when it already holds an overlapping lock, are all turned into a null result.
                e
            } catch (e: Error) {
                e
            } catch (e: OverlappingFileLockException) {
                e
            }
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", failure)
            // Whatever was obtained before the failure is undone in reverse order, lock first and
            // then channel, and errors during cleanup are ignored.
            if (lock != null) {
                try {
                    lock.release()
                } catch (e: IOException) {
                    // Ignored.
                }
            }
            if (channel != null) {
                try {
                    channel.close()
                } catch (e: IOException) {
                    // Ignored.
                }
            }
            return null
        }

        /**
         * An empty list maps to the shared I_2.c instead of a new instance.
         */
        @JvmStatic
        fun typeAttributesOf(list: List<*>): I_2 = if (list.isEmpty()) I_2.c else I_2(list)

        /** Prefers VPN, then Wi-Fi, then Ethernet; loopback or down interfaces are never used. */
        @JvmStatic
        fun interfacePriority(info: NetworkInterfaceInfo): Int =
            if (!info.isLoopback && info.isUp) {
                // A working Wi-Fi interface scores 50 and a working VPN 100, so the VPN is
                // preferred; other working types score 0 and are dropped by createDiscoverySocket
                // like unusable ones.
                when {
                    info.type == InterfaceType.VPN -> 100
                    info.type == InterfaceType.WIFI -> 50
                    info.type == InterfaceType.ETHERNET -> 20
                    else -> 0
                }
            } else {
                -100
            }
    }
}
