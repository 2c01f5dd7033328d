/*
 * Gathers several unrelated behaviours in one class. The constructor fixes a kind number and a
 * delegate, the single object each behaviour casts and works on. Image-loading helpers build cache
 * keys, pick cached bitmaps that fit a request and derive decode options. Other helpers lock
 * devices and sign out through repositories, log measurement events, register listeners, start
 * sessions, and turn a per-type source map into a flag string and back. Methods that use delegate
 * cast it to the type they expect, so calling one on an instance built by another constructor
 * throws ClassCastException.
 */
package app.config

import adminlock.AdminLockRepository
import alarm.AlarmRepository
import android.app.ActivityManager
import android.app.Service
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.BadParcelableException
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.os.Parcel
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import coil.request.NullRequestDataException
import com.google.android.gms.common.api.internal.i_2
import com.google.android.gms.internal.measurement.B4_2
import com.google.android.gms.internal.measurement.E3_2
import com.google.android.gms.internal.measurement.X4_2
import com.google.android.gms.internal.measurement.d0_2
import com.google.android.gms.internal.measurement.f0_2
import com.google.android.gms.internal.measurement.h0_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.repository.sso.ISsoRepository
import com.ui.unifi.play.model.repository.sso.SsoRepository
import f9.x
import injection.ServiceGraph
import java.io.IOException
import java.io.StringWriter
import java.security.SecureRandom
import java.util.EnumMap
import java.util.Objects
import k8.F_2
import k8.N_2
import k8.Z_2
import k8.c0
import m.j_2
import q8.n_2
import q8.v_2
import services.AndroidServices
import t8.A_2
import t8.C_2
import t8.H_2
import t8.I_2
import t8.z_2
import w1.J_2
import w1.W_2
import w1.Y0_2
import w1.o0_2
import w1.p1_2
import w1.u0_2
import w1.w_2
import android.util.Pair as AndroidPair

@Suppress("UNCHECKED_CAST")
class ComponentAdapter : n_2<Any?, Unit>, p.g, o9.a_2<Any>, o7.e<Any, Any>, i_2<r1.f, TaskCompletionSource<Any?>>, p1_2 {

    // Selects which of the merged behaviours this instance provides.
    val kind: Int
    /**
     * Holds the object the active behaviour works on; its runtime type must match whatever each
     * called method casts it to.
     */
    var delegate: Any

    /**
     * Pairs any delegate with any kind; nothing here checks that the two agree.
     */
    constructor(delegate: Any, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    constructor(ssoRepository: ISsoRepository) {
        this.kind = 16
        this.delegate = ssoRepository
    }

    constructor(ssoRepository: SsoRepository) {
        this.kind = 17
        this.delegate = ssoRepository
    }

    constructor(alarmRepository: AlarmRepository) {
        this.kind = 24
        this.delegate = alarmRepository
    }

    constructor(adminLockRepository: AdminLockRepository) {
        this.kind = 11
        this.delegate = adminLockRepository
    }

    /**
     * Only the service graph becomes the delegate.
     */
    constructor(androidServices: AndroidServices, serviceGraph: ServiceGraph) {
        this.kind = 2
        this.delegate = serviceGraph
    }

    /**
     * Only the callbacks object becomes the delegate, which is what applyReadPolicy casts to.
     */
    constructor(imageLoader: h.i_2, systemCallbacks: v.l_2) {
        this.kind = 9
        this.delegate = systemCallbacks
    }

    constructor(container: F_2) {
        this.kind = 1
        this.delegate = container
    }

    /**
     * Starts with an empty per-type map, which toString renders as every type set to UNSET.
     */
    constructor() {
        this.kind = 18
        this.delegate = EnumMap<o0_2, w1.i_2>(o0_2::class.java)
    }

    /**
     * Copies the entries into a fresh map, so later setFlag calls change this map and not the
     * caller's.
     */
    constructor(map: EnumMap<o0_2, w1.i_2>) {
        this.kind = 18
        this.delegate = EnumMap<o0_2, w1.i_2>(o0_2::class.java)
        (this.delegate as EnumMap<o0_2, w1.i_2>).putAll(map)
    }

    /**
     * The image loader becomes the delegate that findReusableBitmap and resolveCacheKey read
     * through.
     */
    constructor(imageLoader: h.i_2, requestService: ComponentAdapter) {
        this.kind = 4
        this.delegate = imageLoader
    }

    companion object {

        /**
         * Wraps the cached bitmap in a drawable built with the request's resources and reports the
         * source as the memory cache. The disk cache key and sampled flag come from the cached
         * extras and default to null and false when missing or of another type. The placeholder
         * flag needs a non-null chain whose g is set.
         */
        @JvmStatic
        fun buildImageResult(chain: j_2?, request: r.i_2, cacheKey: p.a_2, cacheValue: p.b): r.o_2 {
            val bitmap = cacheValue.a
            val drawable = BitmapDrawable(request.a.resources, bitmap)
            val value = cacheValue.b
            val diskCacheKey = value["coil#disk_cache_key"] as? String
            val isSampled = (value["coil#is_sampled"] as? Boolean) ?: false
            val isPlaceholderCached = chain != null && chain.g
            return r.o_2(drawable, request, i.f.MEMORY_CACHE, cacheKey, diskCacheKey, isSampled, isPlaceholderCached)
        }

        /**
         * Reads the format toString writes: a leading '1', then one source character per type in
         * declaration order. Strings shorter than the type count, or not starting with '1', give
         * an empty map.
         */
        @JvmStatic
        fun decodeFlags(flags: String): ComponentAdapter {
            val map = EnumMap<o0_2, w1.i_2>(o0_2::class.java)
            if (flags.length >= o0_2.values().size) {
                if (flags[0] == '1') {
                    var index = 1
                    for (type in o0_2.values()) {
                        // Each character after the leading '1' is converted by w1.i_2.zza, so the
                        // type at position n in values() reads the character at index n + 1.
                        map[type] = w1.i_2.zza(flags[index])
                        index++
                    }
                    return ComponentAdapter(map)
                }
            }
            return ComponentAdapter()
        }

        /**
         * request.z.k serves every failure other than null data, and also the null-data case when
         * z.l is null.
         */
        @JvmStatic
        fun createErrorResult(request: r.i_2, throwable: Throwable): r.e {
            // Prefer the fallback drawable when the request data was null.
            val drawable: Drawable? = if (throwable is NullRequestDataException) {
                request.z.l ?: request.z.k
            } else {
                request.z.k
            }

            return r.e(drawable, request, throwable)
        }
    }

    /**
     * Lock requests go only to devices not yet locked and unlock requests only to locked ones, all
     * with the same code. The method returns how many of each were sent. The default code is a
     * zero-padded four-digit number from SecureRandom, so 7 becomes "0007". Any exception from the
     * repository is logged and reported as (0, 0).
     */
    suspend fun lockDevicesAndCount(
        devicesToLock: Set<AmpDevice>,
        devicesToUnlock: Set<AmpDevice>,
        code: String = String.format("%04d", SecureRandom().nextInt(10000)),
    ): Pair<Int, Int> {
        val result = runCatching {
            // Pair each device id with the code.
            val lockRequests = devicesToLock.filter { !it.info.locked }.map { Pair(it.id, code) }.toSet()
            val unlockRequests = devicesToUnlock.filter { it.info.locked }.map { Pair(it.id, code) }.toSet()
            (delegate as AdminLockRepository).applyLocks(lockRequests, unlockRequests)
            // The counts are taken after toSet, so duplicate device ids collapse into one request
            // each.
            Pair(lockRequests.size, unlockRequests.size)
        }
        // handle errors
        val error = result.exceptionOrNull()
        if (error != null) {
            Ib.d.a.c("failed to apply admin lock: $error")
            // return a pair of zeros
            return Pair(0, 0)
        }
        // Only reached when no exception was captured, so getOrThrow returns the pair here.
        return result.getOrThrow()
    }

    /**
     * Looks up the key in cache.a first, then among the weak entries. A hit is accepted only if
     * its bitmap config, sampling and size suit the request. Null means no usable hit.
     */
    fun findReusableBitmap(request: r.i_2, cacheKey: p.a_2, size: s.f, scale: s.e): p.b? {
        // Check if the request can read from the memory cache.
        if (!request.n.readEnabled) return null

        // Check if the memory cache contains a reusable bitmap.
        val cache = (delegate as h.i_2).c.value as p.c_2?
        var value: p.b? = null
        if (cache != null) {
            value = cache.a.q(cacheKey)
            if (value == null) {
                val weakCache = cache.b
                // The weak-entry map is read under a lock on its owner, so the list cannot change
                // while it is iterated.
                value = synchronized(weakCache) {
                    val entries = (weakCache.c as LinkedHashMap<p.a_2, ArrayList<p.f>>)[cacheKey]
                    var found: p.b? = null
                    if (entries != null) {
                        for (index in 0 until entries.size) {
                            val entry = entries[index]
                            // Entries whose bitmap has already been collected yield null and are
                            // skipped; the first live one wins.
                            val entryBitmap = entry.b.get() as Bitmap?
                            val candidate = if (entryBitmap != null) p.b(entryBitmap, entry.c) else null
                            if (candidate != null) {
                                found = candidate
                                break
                            }
                        }
                        // Periodically clean up entries whose bitmaps were collected.
                        if (weakCache.b_2++ >= 10) {
                            // The counter is compared before it is incremented, so cleanup runs on
                            // any lookup with entries once the counter holds 10 or more.
                            weakCache.e()
                        }
                    }
                    found
                }
            }
        }
        if (value == null) return null

        // Check if the bitmap is valid for reuse.
        val bitmap = value.a
        // A null config counts as ARGB_8888, so the HARDWARE check below cannot match it.
        val config = bitmap.config ?: Bitmap.Config.ARGB_8888
        // Hardware bitmaps are refused when request.k is false, the same test createRequestOptions
        // uses to downgrade the config.
        if (config == Bitmap.Config.HARDWARE && !request.k) return null
        val isSampled = (value.b["coil#is_sampled"] as? Boolean) ?: false
        // For the size s.f.c only sampling decides: sampled hits are refused and others are
        // returned as is.
        if (size == s.f.c) {
            return if (isSampled) null else value
        }

        // Check if the bitmap size matches the target size.
        val targetSize = cacheKey.b["coil#transformation_size"] as String?
        if (targetSize != null) {
            // A stored transformation size must equal the requested size's string form exactly,
            // with no pixel tolerance.
            return if (targetSize == size.toString()) value else null
        }

        // Compare against the requested dimensions when no transformation size was stored.
        val width = bitmap.width
        val height = bitmap.height
        val targetWidth = size.a
        // A dimension that is not s.a_2 counts as unbounded and becomes Int.MAX_VALUE.
        val widthPx = if (targetWidth is s.a_2) targetWidth.c else Int.MAX_VALUE
        val targetHeight = size.b_2
        val heightPx = if (targetHeight is s.a_2) targetHeight.c else Int.MAX_VALUE
        val scalingFactor = ca.l_2.g(width, height, widthPx, heightPx, scale)
        val allowInexactSize = v.g.a(request)
        // In inexact mode the factor is capped at 1.0, and the hit fits when either scaled side
        // lands within one pixel of its target. Example: a 200x100 bitmap, a 100x100 target and a
        // factor of 0.5 give |100 - 100| = 0, so the hit is returned.
        if (allowInexactSize) {
            val downsampleFactor = if (scalingFactor > 1.0) 1.0 else scalingFactor
            if (Math.abs(widthPx - width * downsampleFactor) <= 1.0 ||
                Math.abs(heightPx - downsampleFactor * height) <= 1.0
            ) {
                return value
            }
        } else if ((widthPx == Int.MIN_VALUE || widthPx == Int.MAX_VALUE || Math.abs(widthPx - width) <= 1) &&
            (heightPx == Int.MIN_VALUE || heightPx == Int.MAX_VALUE || Math.abs(heightPx - height) <= 1)
        ) {
            // Exact mode returns the hit when each side is within one pixel of its target, or when
            // that target is Int.MIN_VALUE or Int.MAX_VALUE.
            return value
        }

        // The hit is refused if it would need scaling in exact mode, or if it is sampled and the
        // factor exceeds 1.0. In inexact mode, a factor of 0.8 on an unsampled bitmap still
        // returns it.
        val isUpsampled = scalingFactor != 1.0 && !allowInexactSize
        val isDownsampled = scalingFactor > 1.0 && isSampled
        return if (isUpsampled || isDownsampled) null else value
    }

    /**
     * Asks each registered keyer, in list order, whose type accepts the data's class; the first
     * non-null key wins. When no keyer produces a key the result is null, and a request with no
     * parameters gets a key with empty extras.
     */
    fun resolveCacheKey(request: r.i_2, data: Any, options: r.m_2, eventListener: h.b): p.a_2? {
        val keyers = (delegate as h.i_2).g_2.c as List<Pair<n.b<Any>, Class<*>>>
        var key: String? = null
        for (index in 0 until keyers.size) {
            val (keyer, type) = keyers[index]
            // isAssignableFrom lets a keyer registered for a supertype also key instances of its
            // subclasses.
            if (type.isAssignableFrom(data.javaClass)) {
                key = keyer.a(data, options)
                if (key != null) break
            }
        }
        if (key == null) return null

        val parameters = request.x.a
        val extras: Map<String, String>
        if (parameters.isEmpty()) {
            extras = emptyMap()
        } else {
            extras = LinkedHashMap()
            val iterator = parameters.entries.iterator()
            if (iterator.hasNext()) {
                // A present entry can't be read as a cache key and fails the cast.
                iterator.next().value!!
                throw ClassCastException()
            }
        }
        if (extras.isEmpty()) return p.a_2(key, emptyMap<String, String>())
        return p.a_2(key, extras.toMutableMap())
    }

    /**
     * Copies the request's settings into a new options object, after downgrading the config and
     * choosing the scale.
     */
    fun createRequestOptions(request: r.i_2, size: s.f): r.m_2 {
        var config = request.d
        // Hardware bitmaps need to be allowed by the request.
        if (config == Bitmap.Config.HARDWARE && !request.k) {
            config = Bitmap.Config.ARGB_8888
        }
        // If either dimension equals s.b.c the scale is forced to FIT; the request's own scale
        // applies only when both differ.
        val scale = if (size.a != s.b.c && size.b_2 != s.b.c) request.w else s.e.FIT
        // ALPHA_8 turns off the RGB_565 allowance. The check runs after the hardware downgrade, so
        // it sees the final config.
        val allowRgb565 = request.l && config != Bitmap.Config.ALPHA_8
        return r.m_2(
            request.a,
            config,
            null,
            size,
            scale,
            v.g.a(request),
            allowRgb565,
            request.m,
            null,
            request.h,
            request.i,
            request.x,
            request.n,
            request.o,
            request.p
        )
    }

    /**
     * Returns options unchanged unless network reads are enabled and the callbacks report them not
     * allowed. In that case it returns a copy that differs only in the last field.
     */
    fun applyReadPolicy(options: r.m_2): r.m_2 {
        // Turn off network cache reads unless the system callbacks allow them.
        var networkCachePolicy = options.o
        var disableRead = false
        if (networkCachePolicy.readEnabled) {
            val callbacks = delegate as v.l_2
            // a() is called and e is read under one lock on the callbacks object, so no other
            // caller synchronized on it can run between the two.
            val allowed = synchronized(callbacks) {
                callbacks.a()
                callbacks.e
            }
            if (!allowed) {
                networkCachePolicy = r.b.DISABLED
                disableRead = true
            }
        }

        return if (disableRead) r.m_2(
            options.a,
            options.b,
            options.c,
            options.d,
            options.e,
            options.f,
            options.g,
            options.h,
            options.i,
            options.j,
            options.k,
            options.l,
            options.m,
            options.n,
            networkCachePolicy
        ) else options
    }

    /**
     * Returns the builder itself, not a copy. Null comes back when the output is not sb.s_2 or the
     * buffer is empty.
     */
    fun getTextBuffer(): StringBuilder? {
        val output = delegate as xb.a_2
        if (output is sb.s_2) {
            val buffer = output.b.b
            if (buffer.length == 0) return null
            return buffer
        }
        return null
    }

    /**
     * Records the listener with a new wrapper, skipping it if it equals the first element of any
     * stored pair. It then tries to register the wrapper with the service directly. When there is
     * no service, or one of the listed exceptions is thrown, it passes an h0_2 built from the sdk
     * and wrapper to sdk.b instead. Any other exception propagates.
     */
    fun registerEventListener(listener: U1.c_2) {
        val sdk = delegate as f0_2
        val wrapper: d0_2
        synchronized(sdk.e) {
            for (index in 0 until sdk.e.size) {
                if (listener == (sdk.e[index] as AndroidPair<*, *>).first) {
                    Log.w(sdk.a, "OnEventListener already registered.")
                    return
                }
            }
            // Creating and adding the wrapper inside the same lock as the duplicate check keeps
            // the check and the insert together against concurrent calls to this method.
            wrapper = d0_2(listener)
            sdk.e.add(AndroidPair(listener, wrapper))
        }
        val service = sdk.h
        if (service != null) {
            try {
                service.registerOnMeasurementEventListener(wrapper)
                // Returning on success means the fallback below runs only when there is no service
                // or a listed exception was caught.
                return
            } catch (e: Exception) {
                when (e) {
                    is RemoteException, is BadParcelableException, is IllegalArgumentException,
                    is IllegalStateException, is NetworkOnMainThreadException, is NullPointerException,
                    is SecurityException, is UnsupportedOperationException -> Log.w(
                        sdk.a,
                        "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                    )
                    else -> throw e
                }
            }
        }
        sdk.b(h0_2(sdk, wrapper, 2))
    }

    /**
     * Only calls with a null or empty origin are accepted. They are recorded as an "_err" event
     * with origin "auto" and the current wall-clock time.
     */
    override fun a(origin: String?, name: String?, params: Bundle?) {
        val recorder = delegate as u0_2
        if (!TextUtils.isEmpty(origin)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        recorder.W0("auto", "_err", params, true, true, System.currentTimeMillis())
    }

    /**
     * Picks a channel from the level's ordinal and the two flags. Ordinal 1 with neither flag set
     * uses x_2, and ordinal 2 or anything above 4 falls to J. Up to three args are passed along
     * positionally; zero or more than three sends the message alone.
     */
    fun logEvent(level: X4_2, message: String, args: List<Any?>, isFromService: Boolean, isInternal: Boolean) {
        val component = delegate as W_2
        val channel = when (level.ordinal) {
            0 -> component.zzj().K
            1 -> when {
                isFromService -> component.zzj().v
                !isInternal -> component.zzj().x_2
                else -> component.zzj().o
            }
            4 -> when {
                isFromService -> component.zzj().H
                !isInternal -> component.zzj().I
                else -> component.zzj().y
            }
            3 -> component.zzj().L
            else -> component.zzj().J
        }
        when (args.size) {
            1 -> channel.b(args[0], message)
            2 -> channel.c(args[0], message, args[1])
            3 -> channel.e(message, args[0], args[1], args[2])
            else -> channel.d(message)
        }
    }

    /**
     * Maps a numeric code to a source: -20 and 0 give API, -10 gives MANIFEST, 30 gives
     * INITIALIZATION and any other value gives UNSET. The result replaces any earlier source
     * stored for the type.
     */
    fun setFlagFromCode(type: o0_2, code: Int) {
        val source: w1.i_2
        if (code != -20) {
            if (code != -10) {
                if (code != 0) {
                    if (code == 30) {
                        source = w1.i_2.INITIALIZATION
                    } else {
                        source = w1.i_2.UNSET
                    }
                } else {
                    source = w1.i_2.API
                }
            } else {
                source = w1.i_2.MANIFEST
            }
        } else {
            source = w1.i_2.API
        }
        (delegate as EnumMap<o0_2, w1.i_2>).put(type, source)
    }

    /**
     * Overwrites any earlier source for the type; it only works on instances whose delegate is the
     * per-type map.
     */
    fun setFlag(type: o0_2, source: w1.i_2) {
        (delegate as EnumMap<o0_2, w1.i_2>).put(type, source)
    }

    /**
     * True only when the account state's package string equals the literal exactly.
     */
    suspend fun checkAppPackage(): Boolean =
        (delegate as SsoRepository).getAccountApiState().appPackage == "com.ui.unifi.play"

    fun onAppForeground() {
        val sessionManager = delegate as Y0_2
        sessionManager.G0()
        val state = sessionManager.E0()
        if (state.L0(System.currentTimeMillis())) {
            sessionManager.E0().I.a(true)
            val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(runningAppProcessInfo)
            if (runningAppProcessInfo.importance == 100) {
                sessionManager.zzj().L.d("Detected application was in foreground")
                startSession(System.currentTimeMillis(), false)
            }
        }
    }

    fun checkSessionTimeout(currentTimeMillis: Long, markSession: Boolean) {
        (delegate as Y0_2).G0()
        (delegate as Y0_2).N0()
        if ((delegate as Y0_2).E0().L0(currentTimeMillis)) {
            (delegate as Y0_2).E0().I.a(true)
            B4_2.a()
            if (((delegate as Y0_2).b_2 as w1.f0_2).o.O0(null, w_2.s0)) {
                ((delegate as Y0_2).b_2 as w1.f0_2).k().P0()
            }
        }
        (delegate as Y0_2).E0().M.b(currentTimeMillis)
        if ((delegate as Y0_2).E0().I.b()) {
            startSession(currentTimeMillis, markSession)
        }
    }

    /**
     * Does nothing unless the b_2 component's e() is true. Otherwise it stores the time, passes
     * the session id under "_sid" to H0().O0 and into N, clears I, and logs an "_s" event carrying
     * the id.
     */
    fun startSession(currentTimeMillis: Long, markSession: Boolean) {
        (delegate as Y0_2).G0()
        if (!((delegate as Y0_2).b_2 as w1.f0_2).e()) {
            return
        }

        (delegate as Y0_2).E0().M.b(currentTimeMillis)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        (delegate as Y0_2).zzj().L.b(elapsedRealtime, "Session started, time")
        // Integer division truncates, so 5000 ms and 5999 ms both give a session id of 5.
        val sessionId = currentTimeMillis / 1000L
        (delegate as Y0_2).H0().O0(currentTimeMillis, sessionId, "auto", "_sid")
        (delegate as Y0_2).E0().N.b(sessionId)
        (delegate as Y0_2).E0().I.a(false)
        val bundle = Bundle()
        bundle.putLong("_sid", sessionId)
        // "_aib" is added only when markSession is set and the w_2.j0 flag is on.
        if (((delegate as Y0_2).b_2 as w1.f0_2).o.O0(null, w_2.j0) && markSession) {
            bundle.putLong("_aib", 1L)
        }
        (delegate as Y0_2).H0().N0(currentTimeMillis, bundle, "auto", "_s")
        E3_2.b.get()
        // A follow-up "_ssr" event is logged only when w_2.m0 is on and S holds a non-empty
        // string.
        if (((delegate as Y0_2).b_2 as w1.f0_2).o.O0(null, w_2.m0)) {
            val storedValue = (delegate as Y0_2).E0().S.h()
            if (!TextUtils.isEmpty(storedValue)) {
                val extraBundle = Bundle()
                extraBundle.putString("_ffr", storedValue)
                (delegate as Y0_2).H0().N0(currentTimeMillis, extraBundle, "auto", "_ssr")
            }
        }
    }

    /**
     * Gets the f0_2 for the service delegate, passes its x_2 field to f0_2.d and returns that
     * field.
     */
    fun getLogger(): J_2 {
        val logger = w1.f0_2.a(delegate as Service, null, null).x_2
        w1.f0_2.d(logger)
        return logger
    }

    /**
     * Writes value through a q2.e built from the delegate's four settings into a StringWriter. An
     * IOException is swallowed, and whatever was written up to that point is returned.
     */
    fun encodeToJson(value: Any?): String {
        val writer = StringWriter()
        try {
            val encoder = delegate as q2.d
            val context = q2.e(writer, encoder.a, encoder.b, encoder.c, encoder.d)
            context.h(value)
            context.j()
            context.b.flush()
        } catch (ignored: IOException) {
        }
        return writer.toString()
    }

    /**
     * Only kind 18 has its own form: "1", then one source character per type in declaration order,
     * with missing types written as UNSET. decodeFlags reads this back.
     */
    override fun toString(): String {
        return when (this.kind) {
            18 -> {
                val sb = StringBuilder("1")
                for (flag in o0_2.values()) {
                    sb.append(w1.i_2.zza((delegate as EnumMap<o0_2, w1.i_2>)[flag] ?: w1.i_2.UNSET))
                }
                sb.toString()
            }
            else -> super.toString()
        }
    }

    /**
     * When checkPackage is false, false is passed without asking the repository; otherwise the
     * result of checkAppPackage is forwarded.
     */
    suspend fun signOut(checkPackage: Boolean) =
        (delegate as SsoRepository).signOut(if (checkPackage) checkAppPackage() else false)

    /**
     * Kind 7 spreads a two-element array, and kind 14 wraps the argument in a one-element array.
     * Any other kind except 8 hands a one-element array to the ComponentAdapter held in the
     * delegate's c and rejects a null result.
     */
    override fun apply(arg: Any): Any {
        when (kind) {
            7 -> {
                val values = arg as Array<Any?>
                if (values.size != 2) {
                    throw IllegalArgumentException("Array of size 2 expected but got " + values.size)
                }
                // A wrong length fails with IllegalArgumentException before the delegate is
                // touched.
                return (delegate as o7.b<Any?, Any?, Any>).apply(values[0], values[1])
            }
            8 -> {
                val values = arg as Array<Any?>
                if (values.size != 4) {
                    throw IllegalArgumentException("Array of size 4 expected but got " + values.size)
                }
                // The arguments are checked, then this combination always fails.
                values[0] as String
                values[1] as String
                values[2] as String
                values[3] as Boolean
                throw NullPointerException()
            }
            14 -> return (delegate as u7.h_2).c.apply(arrayOf(arg))
            else -> {
                // The nested adapter handles the array according to its own kind.
                val result = ((delegate as v7.g).c as ComponentAdapter).apply(arrayOf(arg))
                Objects.requireNonNull(result, "The zipper returned a null value")
                return result
            }
        }
    }

    /**
     * Maps each direct supertype to the customizer's analogue for its class. Supertypes whose
     * classifier is not a class descriptor, and those without an analogue, are left out. An empty
     * supertype list gives an empty result.
     */
    override fun b(current: Any): Iterable<Any> {
        val descriptor = current as q8.f
        val customizer = delegate as p8.p_2
        val supertypes = descriptor.p().g() as Collection<x>
        val result = ArrayList<Any>()
        for (supertype in supertypes) {
            val classifier = supertype.f0().f()
            val original = classifier?.a()
            val classDescriptor = original as? q8.f
            val analogue: D8.j_2? = if (classDescriptor != null) customizer.f(classDescriptor) else null
            if (analogue != null) {
                result.add(analogue)
            }
        }
        return result
    }

    // Nothing is held here, so there is nothing to trim.
    override fun c(level: Int) {}

    /**
     * Visits with no builder here return null; e, m and s reuse h instead.
     */
    override fun d(descriptor: d9.t_2, data: Unit): Any? = null

    override fun e(descriptor: t8.J_2, data: Unit): Any? = h(descriptor, data)

    override fun f(descriptor: z_2, data: Unit): Any? = null

    /**
     * Picks one of six wrappers from the o flag and from how many of R and S are set. For example,
     * o false with only R set gives c0.
     */
    override fun g(descriptor: H_2, data: Unit): Any? {
        val receiverCount = (if (descriptor.R != null) 1 else 0) + (if (descriptor.S != null) 1 else 0)
        val container = delegate as F_2
        if (descriptor.o) {
            when (receiverCount) {
                0 -> return k8.J_2(container, descriptor)
                1 -> return k8.L(container, descriptor)
                2 -> return N_2(container, descriptor)
            }
        } else {
            when (receiverCount) {
                0 -> return Z_2(container, descriptor)
                1 -> return c0(container, descriptor)
                2 -> return k8.f0_2(container, descriptor)
            }
        }
        throw N7.i_2("Unsupported property: $descriptor", 2)
    }

    /**
     * Builds k8.H_2 from the container delegate; e, m and s also route here.
     */
    override fun h(descriptor: v_2, data: Unit): Any? = k8.H_2(delegate as F_2, descriptor)

    /**
     * Computes the bitmap's size with ca.l_2.n and forwards it to the delegate with the key and
     * extras.
     */
    override fun i(key: p.a_2, bitmap: Bitmap, extras: Map<String, Any>) {
        val size = ca.l_2.n(bitmap)
        (delegate as G8.c_2).i(key, bitmap, extras, size)
    }

    override fun j(descriptor: t8.v_2, data: Unit): Any? = null

    /**
     * Marshals the binder call by hand: the interface token, an int 1 ahead of the parcelled
     * request, the callback binder and a null string. It then sends transaction code 63 and
     * rethrows any remote exception read from the reply.
     */
    override fun k(client: r1.f, source: TaskCompletionSource<Any?>) {
        val request = delegate as t1.b
        val service = client.r() as r1.m_2
        val callback = r1.d(source)
        val data = Parcel.obtain()
        data.writeInterfaceToken("com.google.android.gms.location.internal.IGoogleLocationManagerService")
        data.writeInt(1)
        request.writeToParcel(data, 0)
        data.writeStrongBinder(callback)
        data.writeString(null)
        val reply = Parcel.obtain()
        try {
            service.a.transact(63, data, reply, 0)
            reply.readException()
        } finally {
            // Both parcels are recycled in finally, so they are released even when transact or
            // readException throws.
            data.recycle()
            reply.recycle()
        }
    }

    override fun l(descriptor: t8.Q_2, data: Unit): Any? = null

    override fun m(descriptor: I_2, data: Unit): Any? = h(descriptor, data)

    override fun n(descriptor: t8.x, data: Unit): Any? = null

    override fun o(descriptor: t8.i_2, data: Unit): Any? = null

    override fun p(descriptor: A_2, data: Unit): Any? = null

    /**
     * Always reports a miss.
     */
    override fun q(key: p.a_2): p.b? = null

    override fun r(descriptor: C_2, data: Unit): Any? = null

    override fun s(descriptor: t8.j_2, data: Unit): Any? = h(descriptor, data)
}
