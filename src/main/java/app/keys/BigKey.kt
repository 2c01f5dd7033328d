/*
 * Defines an abstract numeric key type and a companion of unrelated helpers. BigKey subclasses
 * supply arithmetic and a BigInteger view, and the base class derives bit length, zero and one
 * tests and a hex string from that view. The companion covers several areas: opening links,
 * reversing, restepping and clamping ranges, and writing equalizer bands to JSON. It also builds
 * and checks a JSON configuration, loads and caches Lottie compositions, and collects flows in
 * Compose. The rest shows snackbars, adds suppressed exceptions, builds a shared flow, names HMAC
 * algorithms, encodes public key parameters and reads TLS session details. The helpers share no
 * state apart from the static defaultCache field.
 */
package app.keys

import A.r_2
import A.s_2
import A.t_2
import A.u_2
import A.v_2
import A.x
import A.y_2
import B9.F0_2
import B9.O_2
import B9.c0
import B9.n0_2
import B9.u0_2
import B9.y0_2
import B9.z_2
import O7.S_2
import U9.K
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.view.View
import app.auth.ApiClient
import app.device.flow.AlarmFlow
import app.device.flow.WrappedFlow
import app.downstream.DownstreamStep
import app.equalizer.Frequency
import app.equalizer.Gain
import app.image.ClickActionWrapper
import app.audio4.ItemList
import app.ui.SnackbarFactory
import app.ui.SnackbarParams
import app.upstream.UpstreamStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.math.BigInteger
import java.security.NoSuchAlgorithmException
import java.security.cert.Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import org.json.JSONObject
import oa.T_2
import q8.j0_2
import q8.p_2
import app.continuation.G_2
import app.continuation.H_2
import app.continuation.Q_2

/**
 * kind is fixed at construction and is read only by toString, which prints hex when it is 5.
 */
abstract class BigKey(
  @JvmField val kind: Int,
) : Ja.a_2 {

  abstract fun add(key: BigKey): BigKey

  abstract fun negate(): BigKey

  abstract fun toBigInteger(): BigInteger

  abstract fun multiply(key: BigKey): BigKey

  /**
   * Derived from toBigInteger on every call, so subclasses only need to override it if they can
   * answer more cheaply.
   */
  open fun bitLength2() : Int {
    val value = toBigInteger()
    return value.bitLength()
  }

  abstract fun getParameters(): m3.d

  abstract fun divide(key: BigKey): BigKey

  /**
   * With kind 5 a value of 255 prints as "ff". Any other kind falls back to the default Object
   * string.
   */
  override fun toString(): String {
    return when (kind) {
      5 -> toBigInteger().toString(16)
      else -> super.toString()
    }
  }

  abstract fun square(): BigKey

  /**
   * Goes through bitLength2, so a subclass that overrides bitLength2 changes this test too. Among
   * non-negative values only 1 has bit length one.
   */
  open fun isOne(): Boolean{
    val value = bitLength2()
    return value == 1
  }
  /**
   * Builds the full BigInteger just to read its sign.
   */
  open fun isZero(): Boolean{
    val value = toBigInteger()
    return value.signum() == 0
  }


  companion object {
    /**
     * JvmField exposes this as a mutable static field shared by all callers.
     */
    @JvmField
    var defaultCache: w8.a_2? = null
    
      fun openUrl(context: Context, url: String) {
        val uri = Uri.parse(url).takeIf { !it.scheme.isNullOrBlank() } ?: Uri.parse("http://$url")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
          context.startActivity(intent)
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }

      /**
       * Reverses the traversal. For 1..10 step 2 the last element is 9, so the result is 9 downTo
       * 1 step 2, which gives 9, 7, 5, 3, 1.
       */
      fun negateRange(range: IntProgression): IntProgression = IntProgression.fromClosedRange(
        range.last, range.first, -range.step
      )

      /**
       * Scales by ten and rounds with rint, which rounds halves to even. A gain of 1.26 gives
       * 12.6, then 13, then 1.3 + 0.001 = 1.301. A gain of 0.25 gives 2.5, which rounds to 2, so
       * the result is 0.201.
       */
      fun roundToTenth(g: Gain): Float{
          val v1 = g.value * 10f
          return Math.rint(v1.toDouble()).toFloat() / 10f + 0.001f
      }

      /**
       * In exclusive mode, available is first if the set holds it, else second, else null. A
       * current value of second is cleared when first is available. A null current takes the
       * available value, and anything else is kept. So set {first} with current second gives null,
       * and set {second} with current null gives second. The non-exclusive path passes the set,
       * reduced with current when current is non-null, to O7 helpers.
       */
      fun <T : Enum<T>> selectOption(set: Set<T>, first: T, second: T, current: T?, exclusive: Boolean): Any? {
          if (exclusive) {
              val available = if (set.contains(first)) first else if (set.contains(second)) second else null
              var selected = current
              if (available == first && selected == second) {
                  selected = null
              } else if (selected == null) {
                  selected = available
              }
              return selected
          }
          return O7.u_2.Y0(if (current != null) O7.u_2.o1(S_2.L(set, current)) else set)
      }

      /**
       * Reads the ten bands by enum ordinal, so the list must hold a Gain at each of those
       * indices; any other element fails the cast.
       */
      fun toJsonBands(b: ItemList): JSONObject {

          return JSONObject().apply {
              put("32", roundToTenth(b[Frequency.FREQUENCY_32_GHZ.ordinal] as Gain))
              put("64", roundToTenth(b[Frequency.FREQUENCY_64_GHZ.ordinal] as Gain))
              put("125", roundToTenth(b[Frequency.FREQUENCY_125_GHZ.ordinal] as Gain))
              put("250", roundToTenth(b[Frequency.FREQUENCY_250_GHZ.ordinal] as Gain))
              put("500", roundToTenth(b[Frequency.FREQUENCY_500_GHZ.ordinal] as Gain))
              put("1k", roundToTenth(b[Frequency.FREQUENCY_1K_GHZ.ordinal] as Gain))
              put("2k", roundToTenth(b[Frequency.FREQUENCY_2K_GHZ.ordinal] as Gain))
              put("4k", roundToTenth(b[Frequency.FREQUENCY_4K_GHZ.ordinal] as Gain))
              put("8k", roundToTenth(b[Frequency.FREQUENCY_8K_GHZ.ordinal] as Gain))
              put("16k", roundToTenth(b[Frequency.FREQUENCY_16K_GHZ.ordinal] as Gain))
          }
      }
      /**
       * Copies every default from Q9.b.d into a fresh Q9.e, lets builderAction overwrite fields,
       * then checks the result before building. The checks read conf.i as array polymorphism,
       * conf.j as the discriminator, conf.f as pretty printing and conf.g as the indent.
       */
      fun buildJsonConfig(builderAction: (Q9.e) -> Unit): Q9.n_2 {
          val d1 = Q9.b.d
        val conf = Q9.e()
          conf.a = d1.a.a
          conf.b=    d1.a.f
          conf.c=    d1.a.b
          conf.d= d1.a.c
          conf.e= d1.a.d
          conf.f= d1.a.e
          // These hold the defaults. The checks below read conf after builderAction runs.
          val prettyPrint: Boolean = conf.f
          conf.g= d1.a.g
          val indent: String = conf.g
          conf.h= d1.a.h
          conf.i= d1.a.i
          val useArrayPolymorphism: Boolean = conf.i
          conf.j= d1.a.j
          conf.k= d1.a.k
          conf.l= d1.a.l
          val serializersModule = d1.b_2

       conf.m= serializersModule

      // The checks below run after the caller's changes, so they validate what the caller set, not
      // the defaults.
      builderAction(conf)

      // Array polymorphism is allowed only with the discriminator left as "type".
      if (conf.i && conf.j != "type") {
          throw IllegalArgumentException("Class discriminator should not be specified when array polymorphism is specified")
      }

      // Without pretty printing, the indent must stay at exactly four spaces.
      if (!conf.f) {
          if (conf.g != "    ") {
              throw IllegalArgumentException("Indent should not be specified when default printing mode is used")
          }
      } else if (conf.g != "    ") {
        // With pretty printing, a custom indent may contain only space, tab, CR or LF. "\t"
        // passes, while "--" throws on its first '-'.
        for (i6 in 0 until conf.g.length) {
            val c: Char = conf.g[i6]
              val z =  c != ' ' &&
                c != '\t' &&
                c != '\r' &&
                c != '\n'
            if (z) throw IllegalArgumentException("Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had ${conf.g}")

        }

      }

      // The argument order differs from the field letters: b is passed sixth, after f.
      val r1 = Q9.g(conf.a, conf.c, conf.d, conf.e, conf.f, conf.b, conf.g, conf.h, conf.i, conf.j, conf.k, conf.l)
      val module = conf.m
      val r2 = Q9.n_2(r1, module)

      // The module is told about the polymorphism setting only when it is not the S9.i_2.a
      // instance.
      if (module != S9.i_2.a) {
          module.a(R9.p_2(conf.i, conf.j))
      }
      return r2
  }


      /**
       * Suspends until the cached task calls one of the two t_2 listeners registered on it (modes
       * 0 and 1), which resume the continuation.
       */
      suspend fun loadCompositionAsync(
        context: Context,
          spec: s_2, imagesFolder: String, fontsFolder: String, fontsExtension: String, cacheKey: String
      ): w.c_2 {
          val composition = suspendCancellableCoroutine<w.c_2> {
              val q = lottieCacheFor(context, spec, cacheKey)
              q.b(t_2(it, 0))
              q.a(t_2(it, 1))
          }

          // Image loading is started only when the composition's d collection is non-empty, using
          // imagesFolder.
          if (composition.d.isNotEmpty()) {
              H_2.M(Q_2.c, v_2(composition, context, imagesFolder, null))
          }

          // Font loading is started only when f is non-empty, using fontsFolder and
          // fontsExtension.
          if (composition.f.isNotEmpty()) {
              H_2.M(Q_2.c, u_2(composition, context, fontsFolder, fontsExtension, null))
          }

          return composition

      }


      /**
       * The state holder is recreated when spec changes. The effect restarts on spec or key
       * changes and writes into rr, so callers recompose as rr.value changes. Fonts default to the
       * "fonts/" folder with the ".ttf" extension.
       */
      @Composable
    fun rememberLottieComposition(spec: s_2): r_2 {
        val context = LocalContext.current
          val rr = remember(spec) { mutableStateOf(r_2()) }

      val cacheKey ="__LottieInternalDefaultCacheKey__"
        val r = remember(spec, cacheKey) {
            lottieCacheFor(context, spec, cacheKey)

        }

          val ss =  x(3, 0, null)
       LaunchedEffect(
           spec,
           cacheKey,
           block = y_2(ss, context, spec, null, "fonts/", ".ttf", cacheKey, rr, null) as suspend CoroutineScope.() -> Unit
       )

      return rr.value

    }

      /**
       * Any comparison with NaN is false, so x is returned: minFloat(1f, NaN) gives 1f, and
       * minFloat(NaN, 1f) gives NaN.
       */
      fun minFloat(x: Float, y: Float): Float = if (x > y) y else x

      /**
       * Same NaN rule as minFloat: when the comparison is false, x comes back.
       */
      fun maxFloat(x: Float, y: Float): Float = if (x < y) y else x

      fun maxLong(x: Long, y: Long): Long = if (x < y) y else x

      /**
       * Inverted bounds throw before the value is looked at. coerceIn(15, 0, 10) gives 10, and
       * coerceIn(-3, 0, 10) gives 0.
       */
      inline fun coerceIn(value: Int, minimumValue: Int, maximumValue: Int): Int {
          if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
          if (value < minimumValue) return minimumValue
          if (value > maximumValue) return maximumValue
          return value
      }

    fun coerceIn(value: Long, minimumValue: Long, maximumValue: Long): Long {
        if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
        if (value < minimumValue) return minimumValue
        if (value > maximumValue) return maximumValue
        return value
    }

      /**
       * A NaN value fails both comparisons and is returned unchanged. A NaN bound skips the
       * inverted-bounds check.
       */
      fun coerceIn(value: Float, minimumValue: Float, maximumValue: Float): Float {
          if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
          if (value < minimumValue) return minimumValue
          if (value > maximumValue) return maximumValue
          return value
      }
      /**
       * Same rules as the Float version, including NaN passing through.
       */
      fun coerceIn(value: Double, minimumValue: Double, maximumValue: Double): Double {
          if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
          if (value < minimumValue) return minimumValue
          if (value > maximumValue) return maximumValue
          return value
      }
      /**
       * An empty range such as 5..1 throws. Otherwise 20 in 0..10 gives 10, and 4 gives 4.
       */
      fun coerceIn(value: Long, range: LongRange): Long {
          if ((range as Any) is ClosedFloatingPointRange<*>) {
              @Suppress("UNCHECKED_CAST")
              return value.coerceIn(range as ClosedFloatingPointRange<Long>)
          }
          if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
          return when {
              value < range.first -> range.first
              value > range.last -> range.last
              else -> value
          }
      }

      /**
       * Uses the range's own lessThanOrEquals, so double ranges compare by IEEE rules. A value is
       * replaced only when strictly outside, so -1.0 in 0.0..1.0 gives 0.0, while NaN is neither
       * below nor above and is returned as is.
       */
      fun <T : Comparable<T>> T.coerceIn(range: ClosedFloatingPointRange<T>): T {
          if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
          return when {
              range.lessThanOrEquals(this, range.start) && !range.lessThanOrEquals(range.start, this) -> range.start
              range.lessThanOrEquals(range.endInclusive, this) && !range.lessThanOrEquals(this, range.endInclusive) -> range.endInclusive
              else -> this
          }
      }
      /**
       * A null bound means that side is unlimited, so 7.coerceIn(null, 5) gives 5. A null receiver
       * is returned only when both bounds are null; with any bound set, this!! throws.
       */
      fun Int?.coerceIn(minimumValue: Int?, maximumValue: Int?): Int? {
          if (minimumValue !== null && maximumValue !== null) {
              if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
              if (this!! < minimumValue) return minimumValue
              if (this!! > maximumValue) return maximumValue
          } else {
              if (minimumValue != null && this!! < minimumValue) return minimumValue
              if (maximumValue != null && this!! > maximumValue) return maximumValue
          }
          return this
      }


      /**
       * Subtracting one from Int.MIN_VALUE would wrap to Int.MAX_VALUE, so that case returns
       * EMPTY. rangeUntil(0, 3) gives 0..2.
       */
      fun rangeUntil(start: Int, endExclusive: Int): IntRange {
          return if (endExclusive <= Int.MIN_VALUE) IntRange.EMPTY else start..endExclusive - 1
      }

      /**
       * Keeps the original direction and first element, and fromClosedRange recomputes the last
       * one. 10 downTo 1 with step 3 yields 10, 7, 4, 1.
       */
      fun stepRange(range: IntProgression, step: Int): IntProgression {
          require(step > 0) { "Step must be positive, was: $step." }
          return IntProgression.Companion.fromClosedRange(range.first, range.last, if (range.step > 0) step else -step)
      }

      /**
       * A null spec throws. The context is held weakly, with the application context passed
       * separately. Only the default key is rewritten: resource 42 in night mode becomes
       * "rawRes_night_42". Custom keys are used verbatim and are not split by day or night.
       */
      fun  lottieCacheFor(
          context: Context,
          spec: s_2?,
          cacheKey: String
      ): w.q_2 {
          if (spec == null) throw NoWhenBranchMatchedException()

          if (cacheKey == "__LottieInternalDefaultCacheKey__") {
              val resId = spec.a
              // The default key tells day and night variants of the raw resource apart.
              val rawResKey = buildString {
                  append("rawRes")
                  val isNightMode =
                      (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                  if (isNightMode) append("_night_") else append("_day_")
                  append(resId)
              }
              return w.f.a(rawResKey, w.d(WeakReference(context), context.applicationContext, resId, rawResKey), null)
          } else {
              val resId = spec.a
              return w.f.a(cacheKey, w.d(WeakReference(context), context.applicationContext, resId, cacheKey), null)
          }

      }

      /**
       * The coroutine context is not an effect key, so passing a different context alone does not
       * restart collection.
       */
      @Composable
      fun observeFlow(
          flow: B9.j_2,
          context: CoroutineContext,
          onChange: (Any?) -> Unit
      ) {
          val lifecycleOwner = LocalLifecycleOwner.current
          // Keyed on lifecycleOwner, flow and onChange. A change to any of them restarts
          // collection.
          LaunchedEffect(
              lifecycleOwner,
              flow,
              onChange,
              block = CollectFlowEffect(flow, context, onChange, null) as suspend CoroutineScope.() -> Unit
          )
      }
  /**
   * The title is resolved only when titleRes is set. The message resource is always required.
   */
  fun showSnackbar(view: View, params: SnackbarParams) {
      val title = params.titleRes?.let { view.context.getString(it) }
      val message = view.context.getString(params.messageRes)
      SnackbarFactory.makeSnackbar(view, title, message, params.iconRes, params.style, params.durationMillis).show()
  }

      /**
       * Adding a throwable to itself is skipped, since addSuppressed rejects self-suppression.
       * Below SDK 19 the optional V7.a_2.a hook is used, and if it is unset nothing is recorded. A
       * null SDK value takes the addSuppressed path.
       */
      inline fun addSuppressedSafe(throwable: Throwable, exception: Throwable) {
        if (throwable !== exception) {
          val sdkVersion: Int? = W7.a_2.a
          if (sdkVersion != null && sdkVersion < 19) {
            V7.a_2.a?.invoke(throwable, exception)
          } else {
            throwable.addSuppressed(exception)
          }
        }
      }

      /**
       * Wraps the source in AlarmFlow and fuses it with UpstreamStep. It then builds the shared
       * buffer and launches the sharing coroutine in y9.e0_2.a before returning. The launch is
       * DEFAULT when started equals y0_2.a and UNDISPATCHED otherwise. The shared view is then
       * mapped through DownstreamStep and wrapped.
       */
      fun toFlowState(flow: B9.j_2, started: F0_2, i: Int): ApiClient {
        val scope = y9.e0_2.a
        val source = AlarmFlow(flow, 24)
        val upstreamStep = UpstreamStep(3, 1, null)
        val config = u0_2.l(z_2(source, upstreamStep), i)
        val shared = u0_2.a(i, config.a, config.c as A9.a_2)
        val initialValue = u0_2.a
        val upstream = config.b as B9.j_2
        val startMode = if (started == y0_2.a) G_2.DEFAULT else G_2.UNDISPATCHED
        val sharing = c0(started, upstream, shared, initialValue, null)
        H_2.A(scope, config.d as CoroutineContext, startMode, sharing)
        val sharedFlow = n0_2(shared)
        val downstreamStep = DownstreamStep(3, 2, null)
        val mapped = O_2(sharedFlow, downstreamStep, null)
        return ApiClient(WrappedFlow(mapped), 0)
      }

      /**
       * Checks the z8.o_2.d_2 cache first and falls back to q8.q_2.f on a miss. A cached entry of
       * another type fails the cast.
       */
      fun findCachedType(type: j0_2): p_2 {
          val cache = z8.o_2.d_2.get(type) as p_2?

          return cache ?: q8.q_2.f(type)
      }
        /**
         * SHA256 maps to "HmacSha256". Any hash type other than the three listed throws.
         */
        @Throws(NoSuchAlgorithmException::class)
        fun hmacAlgorithmName(hashType: O1.t0_2): String =
            when (hashType) {
                O1.t0_2.SHA1 -> "HmacSha1"
                O1.t0_2.SHA256 -> "HmacSha256"
                O1.t0_2.SHA512 -> "HmacSha512"
                else -> throw NoSuchAlgorithmException("hash unsupported for HMAC: " + hashType)
            }

        /**
         * Dispatches on the key's runtime type, building an algorithm identifier and parameters
         * per branch. Unrecognized types throw IOException.
         */
        @Throws(IOException::class)
        fun toPublicKeyInfo(key: BigKey): ya.s_2 {
          when (key) {
              is  Ta.b -> {
                  val oid = Xa.c_2.b(key.c)
                  val paramsBytes = com.bumptech.glide.c_2.c(key.d)
                  return ya.s_2(oid, paramsBytes)
              }
              is Wa.b -> {
                val oid = Pa.e.d
                val curve = Xa.c_2.c(key.c)
                val params = Pa.h_2(curve)
                val aid = ya.a_2(oid, params)
                val p = com.bumptech.glide.c_2.c(key.d)
                return ya.s_2(aid, p)
              }
            is Sa.b -> {
              val oid = Pa.e.e
              val aid = ya.a_2(oid)
              val p = com.bumptech.glide.c_2.c(key.c)

              return ya.s_2(aid, p)
            }
            is Qa.k_2 -> {
              val gost3410Params = key
              val s: ByteArrayOutputStream = ByteArrayOutputStream()
              // Writes a fixed four-byte prefix ahead of the parameter encoding. Encoding failures
              // are rethrown unchecked.
              s.write(0)
              s.write(0)
              s.write(0)
              s.write(1)
              try {
                s.write(gost3410Params.getEncoded())
              } catch (e: Exception) {
                throw RuntimeException(e.message, e)
              }
              val params = s.toByteArray()
              val aid = ya.a_2(ua.e.f)
              return ya.s_2(aid, T_2(params))
            }
            is Qa.d -> {
              val gost3410DHParams = key
              val s: ByteArrayOutputStream = ByteArrayOutputStream()
              val publicKeySize = gost3410DHParams.c
              // The size is written big-endian in four bytes. OutputStream.write keeps only the
              // low 8 bits of each shift, so 256 becomes 00 00 01 00.
              s.write(publicKeySize ushr 24)
              s.write(publicKeySize ushr 16)
              s.write(publicKeySize ushr 8)
              s.write(publicKeySize)
              try {
                s.write(gost3410DHParams.d.getEncoded())
              } catch (e: Exception) {
                throw RuntimeException(e.message, e)
              }
              val params = s.toByteArray()
              val aid = ya.a_2(ua.e.f)
              return ya.s_2(aid, T_2(params))
            }
            is Ya.v_2 -> {
              val q = key.o
              val encodedQ = com.bumptech.glide.d.i(q)
              val x = key.f
              val encodedX = com.bumptech.glide.d.i(x)
              val encoded = key.getEncoded()
              val size = encodedQ.size + encodedX.size
              // Encodings longer than both parts together are stored whole as an octet string.
              if (encoded.size > size) {
                return ya.s_2(ya.a_2(ra.a_2.a), T_2(encoded))
              }
              val oid = Pa.e.f
              val curve = key.d_2.b
              val p = Xa.c_2.e(key.c)
              val params = Pa.i_2(curve, p)
              val aid = ya.a_2(oid, params)
              val parameters = Pa.n_2(encodedQ, encodedX)
              return ya.s_2(aid, parameters)
            }
            is Ya.q_2 -> {
              val q = key.o
              val encodedQ = com.bumptech.glide.d.i(q)
              val x = key.f
              val encodedX = com.bumptech.glide.d.i(x)
              val s = key.O()
              val size = encodedQ.size + encodedX.size
              // Encodings longer than both parts together are stored whole as an octet string.
              if (s.size > size) {
                return ya.s_2(ya.a_2(ra.a_2.b), T_2(s))
              }
              val oid = Pa.e.g
              val p = key.d_2
              val sBox = p.c
              val dMask = p.d_2
              val curve = Xa.c_2.e(key.c)
              val params = Pa.j_2(sBox, dMask, curve)
              val aid = ya.a_2(oid, params)
              val q1 = com.bumptech.glide.d.i(key.o)
              val encodedY = com.bumptech.glide.d.i(x)
              val parameters = Pa.l_2(q1, encodedY)
              return ya.s_2(aid, parameters)
            }
            else -> throw IOException("key parameters not recognized")
          }
      }

      /**
       * Cipher suite checks come before protocol checks. A null value throws
       * IllegalStateException, while the null-cipher suite names and the "NONE" protocol throw
       * IOException.
       */
      @Throws(IOException::class)
      fun toHandshakeInfo(session: SSLSession): U9.o_2 {
          var peerCertificatesCopy: List<Certificate>
          val localCertificatesCopy: List<Certificate>
          val cipherSuiteString = session.cipherSuite ?: throw IllegalStateException("cipherSuite == null")
          if ("TLS_NULL_WITH_NULL_NULL" == cipherSuiteString || "SSL_NULL_WITH_NULL_NULL" == cipherSuiteString) {
              throw IOException("cipherSuite == $cipherSuiteString")
          }

          val cipherSuite = U9.h_2.b_2.c(cipherSuiteString)

          val tlsVersionString = session.protocol ?: throw IllegalStateException("tlsVersion == null")

          if ("NONE" == tlsVersionString) {
              throw IOException("tlsVersion == NONE")
          }

          val tlsVersion = K.a(tlsVersionString)

          // An unverified peer yields an empty peer list rather than failing the handshake read.
          try {
              peerCertificatesCopy = session.peerCertificates?.let { V9.b.m(*it) } ?: emptyList()
          } catch (e: SSLPeerUnverifiedException) {
              peerCertificatesCopy = emptyList()
          }

          // A session with no local certificates gives an empty list.
          localCertificatesCopy = session.localCertificates?.let { V9.b.m(*it) } ?: emptyList()

          return U9.o_2(tlsVersion, cipherSuite, localCertificatesCopy, ClickActionWrapper(peerCertificatesCopy, 15))

      }

      /**
       * Counts the elements of the collection that container.c() returns.
       */
      inline fun sizeOf(container: l8.g): Int {
        return container.c().size
      }
  }
}
