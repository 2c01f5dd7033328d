/*
 * Gathers stateless helpers that mostly live in the companion object: little-endian int packing,
 * Compose dialog and name-field wrappers, time-unit conversion, annotation proxies, private-key
 * decoding, JSON and serializer helpers, Cache-Control parsing, version parsing, prefix rewriting,
 * alarm mapping and color formatting. The enclosing abstract class carries only a density-based Dp
 * conversion, which needs a subclass to supply the scale. Most helpers take their input and return
 * a value without touching shared state. The exception is UiDialogEventHelper, whose two
 * remembered states are filled by collectDialogEvents and read on the next recomposition. The key
 * decoder chooses one branch by testing the algorithm identifier against a fixed sequence of
 * constants.
 */
package utils

import app.alarm.Alarm
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.ui.common.semver.SemVer.FormatException
import com.ui.core.ui.theme.UiTheme
import app.ui.sheet.Anchor
import app.ui.sheet.DialogBody
import dialog.collectDialogEvents
import java.io.IOException
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import modifiers.composedModifierFactory
import app.ui.screens.NameFieldState
import app.ui.screens.ScrollColumnSlot
import namefield.TitleSlot
import app.ui.screens.ScreenSlots
import storage.AlarmEntity
import theme.LocalWindowSize
import version.DeviceVersion
import version.VersionPatterns
import window.WindowSizeClass

/**
 * Subclasses provide only the density scale, and toDp builds on it, so one instance converts raw
 * values for a single density.
 */
abstract class GeneralUtils {

    abstract fun getDensityScale(): Float
    /**
     * Multiplies before wrapping, so a scale of 2.0 and a value of 8 give Dp(16).
     */
    fun toDp(value: Float): Dp = Dp(getDensityScale() * value)

    /**
     * Every helper below can be called through the class name without an instance; none of them
     * reads the density scale.
     */
    companion object {

        // Writes the int in little-endian byte order.
        fun writeIntLe(value: Int, offset: Int, buf: ByteArray) {
            // toByte keeps only the low 8 bits of each shifted value, so 0x12345678 is written as
            // 78 56 34 12; buf needs at least offset + 4 bytes or an
            // ArrayIndexOutOfBoundsException is thrown partway through.
            buf[offset] = value.toByte()
            buf[offset + 1] = (value ushr 8).toByte()
            buf[offset + 2] = (value ushr 16).toByte()
            buf[offset + 3] = (value ushr 24).toByte()
        }

        // The list and map factories differ in their serializer arguments and in the trailing
        // constant they pass to P9.
        fun createListSerializer(elementSerializer: KSerializer<Any?>) = P9.d(elementSerializer, 0)
        fun createMapSerializer(keySerializer: KSerializer<Any?>, valueSerializer: KSerializer<Any?>) =
            P9.I_2(keySerializer, valueSerializer, 1)


    // The same nameTextFieldState goes to both slots, so the title slot and the scrolling field
    // column read and change one shared field state; ScreenSlots takes the title slot first and
    // the field column second.
    @Composable
    fun NameTextField(
        title: String?,
        label: String? = null,
        nameTextFieldState: NameFieldState,
        imeAction: String?,
        validateAndSubmit: Boolean = true,
        bottomHint: (() -> Unit)?,
    ) {
        ScreenSlots(
            { TitleSlot(title, bottomHint, nameTextFieldState) },
            { ScrollColumnSlot(nameTextFieldState, label, imeAction, validateAndSubmit) },
        )
    }

        // Reads a little-endian int.
        fun readIntLe(offset: Int, buf: ByteArray): Int {
            // Masking each byte with 255 stops sign extension; without it a byte 0xFF would become
            // -1 and fill the upper bits through or. Bytes 78 56 34 12 read back as 0x12345678,
            // the inverse of writeIntLe.
            val readIntFromByteArray = buf[offset].toInt() and 255 or (buf[offset + 1].toInt() and 255 shl 8) or
                    (buf[offset + 2].toInt() and 255 shl 16) or (buf[offset + 3].toInt() and 255 shl 24)
            return readIntFromByteArray
        }

        // The defaults are read at composition time, so the background follows the current theme,
        // and on a COMPACT window usePlatformDefaultWidth is turned off. The same onDismissRequest
        // reaches both the platform Dialog and DialogBody, so either can close the dialog.
        @Composable
        fun UiDialog(
            anchorPoint: Anchor = Anchor.DEFAULT,
            backgroundColor: Long = UiTheme.colors.background.primary.color,
            uiDialogProperties: DialogProperties = DialogProperties(
                usePlatformDefaultWidth = LocalWindowSize.current.sizeClass != WindowSizeClass.COMPACT
            ),
            onDismissRequest: () -> Unit,
            content: @Composable () -> Unit,
        ) {
            Dialog(
                onDismissRequest = onDismissRequest,
                properties = uiDialogProperties,
                content = { DialogBody(anchorPoint, onDismissRequest, backgroundColor, content) }
            )
        }

        // Both states are remembered, so they outlive recompositions. The collector fills them,
        // and the stored builder is composed only while the supplier state is non-null.
        @Composable
        fun UiDialogEventHelper(
            eventFlow: B9.j_2,
            key: Any?,
            dialogBuilder: @Composable () -> Unit
        ) {
            val dialogSupplierState = remember { mutableStateOf<Any?>(null) }
            val dialogBuilderState =  remember { mutableStateOf<(@Composable () -> Unit)?>(null) }
            // Reading the state here subscribes this composable, so a value set by the collector
            // triggers recomposition and shows or hides the dialog.
            if (dialogSupplierState.value != null) {
                dialogBuilderState.value?.invoke()
            }
            // Changing key cancels the running collection and starts a new one over eventFlow; an
            // unchanged key keeps the collector alive across recompositions.
            LaunchedEffect(key) {
                collectDialogEvents(eventFlow, dialogSupplierState, dialogBuilderState, dialogBuilder)
            }
        }

        fun Modifier.applyComposedModifier(): Modifier {
            // Goes through composed, so composedModifierFactory runs separately at each place the
            // modifier is used, and any state it remembers is per element.
            return composed(factory = composedModifierFactory)
        }

        fun convertDoubleTime(value: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
            // Converts one source unit into the target. A positive result means the target is as
            // fine or finer, so it multiplies: 1.5 seconds to milliseconds is 1.5 × 1000 = 1500.0.
            // Going coarser, TimeUnit truncates that to 0, so it divides by the number of source
            // units in one target instead: 500 ms becomes 500 / 1000 = 0.5 s.
            val convert = targetUnit.toTimeUnit().convert(1L, sourceUnit.toTimeUnit())
            return if (convert > 0) {
                value * convert.toDouble()
            } else {
                value / sourceUnit.toTimeUnit().convert(1L, targetUnit.toTimeUnit()).toDouble()
            }
        }

        fun convertLongTime(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
            // TimeUnit.convert truncates toward zero when going coarser (1999 ms gives 1 s) and
            // saturates at Long.MAX_VALUE or Long.MIN_VALUE when a finer result would overflow.
            return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
        }

        // Computes exactly what convertLongTime does; 2 minutes to seconds gives 120.
        fun convertLongDuration(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
            return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
        }

        @Suppress("UNCHECKED_CAST")
        fun <T : Annotation> createAnnotationInstance(
            annotationClass: Class<T>,
            values: Map<String, Any?>?,
            methods: List<Method>
        ): T {
            // Both lazies defer their work until the handler first asks; a null values map gives
            // hash code 0.
            val hashCodeLazy = lazy { values?.hashCode() ?: 0 }
            val toStringLazy = lazy { "@" + annotationClass.name + values }
            val invocationHandler = l8.d(
                annotationClass, values,
                toStringLazy,
                hashCodeLazy, methods
            )
            // The proxy implements only the annotation interface and is defined in that
            // interface's class loader. The cast to T is unchecked, so a wrong annotationClass
            // shows up only when the proxy is used.
            return Proxy.newProxyInstance(
                annotationClass.classLoader,
                arrayOf<Class<*>>(annotationClass), invocationHandler
            ) as T
        }

        // Tests the algorithm identifier from ctx.b against a fixed sequence of constants and
        // takes the first branch that matches. Each branch decodes the key bytes from ctx.o() in
        // its own way; if nothing matches, a RuntimeException is thrown rather than the declared
        // IOException.
        @Throws(IOException::class)
        fun parsePrivateKeyInfo(ctx: ua.f): D5.t_2 {
            val algorithm = ctx.b.a
            val categoryPrefix = pa.a_2.d
            val algorithmInfo = ctx.b
            // The algorithm identifier lies below the category prefix.
            if (algorithm.a.length > categoryPrefix.a.length && algorithm.a[categoryPrefix.a.length] == '.' &&
                algorithm.a.startsWith(categoryPrefix.a)) {
                // Reached only when the identifier is longer than the prefix, starts with it and
                // has a '.' right after it; with prefix "1.2", "1.2.5" matches but "1.2" and
                // "1.23" do not.
                val utility = oa.m_2.v(ctx.o())
                // If the lookup yields null, this cast throws a NullPointerException before any
                // size check runs.
                val mapPublicKeyInfo = Xa.c_2.i[algorithmInfo.a] as Int
                val keyBytes: ByteArray = utility.a
                val keyParams = Ta.a_2(3)
                // Only categories 5 and 6 are accepted, each with exactly one allowed key length;
                // any other value throws "unknown security category", and a wrong length throws
                // "invalid key size for security category".
                if (mapPublicKeyInfo != 5) {
                    if (mapPublicKeyInfo == 6) {
                        if (keyBytes.size != 12392) throw IllegalArgumentException("invalid key size for security category")
                    } else throw IllegalArgumentException("unknown security category: " + with(mapPublicKeyInfo) {buildString{append(this@with)}})
                } else if (keyBytes.size != 5224) throw IllegalArgumentException(
                    "invalid key size for security category"
                )
                keyParams.c = mapPublicKeyInfo
                keyParams.d = com.bumptech.glide.c_2.c(keyBytes)
                return keyParams
            }
            // Combines the decoded key bytes with the parameters parsed from the algorithm info's
            // second field.
            if (algorithm.q(pa.a_2.a)) return Wa.a_2(
                oa.m_2.v(ctx.o()).a,
                Xa.c_2.d(Pa.h_2.n(algorithmInfo.b)))
            if (algorithm.q(pa.a_2.g)) {
                val keyBytes: ByteArray = oa.m_2.v(ctx.o()).a
                // Pairs bytes little-endian into shorts, so 0x34, 0x12 becomes 0x1234; an odd
                // trailing byte is dropped because the size is halved with integer division.
                val values = ShortArray(keyBytes.size / 2)
                for (index in values.indices) {
                    val offset = index * 2
                    values[index] = ((keyBytes[offset + 1].toInt() and 255) shl 8 or (keyBytes[offset].toInt() and 255)).toShort()
                }
                return Sa.a_2(values)
            }
            if (algorithm.q(ua.e.f)) {
                val bytes = oa.m_2.v(ctx.o()).a
                val oidEntryForPublicKey: oa.a_2? = ctx.e
                // When this check returns 1 the Qa.j_2 builders are used, otherwise Qa.c_2. In
                // each arm the public bytes from ctx.e are read only when ctx.e is non-null.
                if (com.bumptech.glide.d.g(0, bytes) == 1) {
                    if (oidEntryForPublicKey != null) {
                        val publicBytes = oidEntryForPublicKey.w()
                        val privateCopy = com.bumptech.glide.c_2.f(bytes.size, bytes)
                        val publicCopy = com.bumptech.glide.c_2.f(publicBytes.size, publicBytes)
                        val keyParams = Qa.j_2.Q(privateCopy)
                        keyParams.I = Qa.k_2.O(publicCopy)
                        return keyParams
                    }
                    return Qa.j_2.Q(com.bumptech.glide.c_2.f(bytes.size, bytes))
                } else {
                    if (oidEntryForPublicKey != null) {
                        val publicBytes = oidEntryForPublicKey.w()
                        val keyParams = Qa.c_2.O(com.bumptech.glide.c_2.f(bytes.size, bytes))
                        Qa.d.O(publicBytes)
                        return keyParams
                    }
                    return Qa.c_2.O(com.bumptech.glide.c_2.f(bytes.size, bytes))
                }
            }
            if (algorithm.q(pa.a_2.b)) {
                val parameters: Pa.i_2 = Pa.i_2.n(algorithmInfo.b)
                val xmssOid = parameters.c.a
                // keyState is null when ctx.o() is null, and the !! below then throws a
                // NullPointerException that the ClassNotFoundException handler does not catch.
                val keyState = ctx.o()?.let { Pa.m_2(oa.q_2.v(it)) }
                try {
                    val treeDigest = parameters.b
                    val keyParams = Ya.t_2(Ya.s_2(treeDigest, Xa.c_2.a(xmssOid)))
                    val index = keyState!!.b
                    val bdsState: ByteArray? = keyState.v
                    keyParams.b = index
                    keyParams.d = com.bumptech.glide.d.i(com.bumptech.glide.c_2.c(keyState.c))
                    keyParams.e = com.bumptech.glide.d.i(com.bumptech.glide.c_2.c(keyState.d))
                    keyParams.f = com.bumptech.glide.d.i(com.bumptech.glide.c_2.c(keyState.e))
                    keyParams.g = com.bumptech.glide.d.i(com.bumptech.glide.c_2.c(keyState.f))
                    // keyParams.c is taken from keyState.o only when keyState.a is nonzero;
                    // otherwise it keeps whatever Ya.t_2 gave it.
                    if (keyState.a != 0) {
                        keyParams.c = keyState.o
                    }
                    // The stored state is deserialized only when present. A class missing during
                    // deserialization is rethrown as IOException, which matches the @Throws
                    // declaration.
                    if (com.bumptech.glide.c_2.c(bdsState) != null) {
                        val restoredState = com.bumptech.glide.d.q(
                            com.bumptech.glide.c_2.c(bdsState), Ya.a_2::class.java) as Ya.a_2
                        keyParams.h = Ya.a_2(restoredState, xmssOid)
                    }
                    return Ya.u_2(keyParams)
                } catch (e: ClassNotFoundException) {
                    throw IOException("ClassNotFoundException processing BDS state: " + e.message)
                }
            } else {
                // This is the last identifier tested; an unmatched identifier ends here with a
                // RuntimeException.
                if (!algorithm.q(Pa.e.g)) throw RuntimeException("algorithm identifier in private key not recognised")

                val parameters2: Pa.j_2 = Pa.j_2.n(algorithmInfo.b)
                val cmtXmssOid = parameters2.d.a

                try {
                    val keyState2 = ctx.o()?.let { Pa.k_2(oa.q_2.v(it)) }
                    val treeDigest2 = parameters2.b
                    val cmtLength = parameters2.c
                    val keyParams2 = Ya.o_2(Ya.n_2(treeDigest2, cmtLength, Xa.c_2.a(cmtXmssOid)))
                    // As in the previous branch, a null keyState2 makes !! throw a
                    // NullPointerException.
                    val index = keyState2!!.b
                    val bdsState2: ByteArray? = keyState2.v
                    keyParams2.b = index
                    keyParams2.d = com.bumptech.glide.d.i(com.bumptech.glide.c_2.c(keyState2.d))
                    keyParams2.e = com.bumptech.glide.d.i(com.bumptech.glide.c_2.c(keyState2.e))
                    keyParams2.f = com.bumptech.glide.d.i(com.bumptech.glide.c_2.c(keyState2.f))
                    keyParams2.g = com.bumptech.glide.d.i(com.bumptech.glide.c_2.c(keyState2.o))
                    if (keyState2.a != 0) {
                        keyParams2.c = keyState2.c
                    }
                    if (com.bumptech.glide.c_2.c(bdsState2) != null) {
                        val restoredState = (com.bumptech.glide.d.q(
                            com.bumptech.glide.c_2.c(bdsState2), Ya.b::class.java) as Ya.b).a(cmtXmssOid)
                        // A state without a maximum index gets the full tree range.
                        if (restoredState.b == 0L) {
                            // Caps the state at the tree range, for example (1 shl 10) - 1 = 1023
                            // when treeDigest2 is 10.
                            keyParams2.h = Ya.b(restoredState, (1L shl treeDigest2) - 1L)
                        } else {
                            keyParams2.h = restoredState
                        }
                    }
                    return Ya.p_2(keyParams2)
                } catch (e: ClassNotFoundException) {
                    throw IOException("ClassNotFoundException processing BDS state: " + e.message)
                }
            }
        }

    // Declared as Nothing, so callers can place it on the right of ?: and the compiler knows
    // execution stops there. The message names the element's runtime class.
    fun throwUnexpectedElement(element: JsonElement, expectedType: String): Nothing {
        throw IllegalArgumentException("Element ${element::class} is not a $expectedType")
    }

    // Reads the unquoted content and ignores case, so both the literal true and the string "TRUE"
    // give true; any other text, such as "1" or "yes", gives null.
    val JsonPrimitive.booleanOrNull: Boolean?
        get() {
            val text = content
            return when {
                text.equals("true", ignoreCase = true) -> true
                text.equals("false", ignoreCase = true) -> false
                else -> null
            }
        }

    // Returns this when it is a JsonPrimitive; any other element, such as an object or array,
    // throws IllegalArgumentException.
    fun JsonElement.asJsonPrimitive(): JsonPrimitive {
        return this as? JsonPrimitive ?: throwUnexpectedElement(this, "JsonPrimitive")
    }

    fun KSerializer<Any?>.makeNullable(): KSerializer<Any?> {
        // An already-nullable serializer is returned as is, so wrapping happens at most once for a
        // given serializer.
        return if (!this.descriptor.isNullable) P9.W_2(this) else this
    }
    val q8.P_2.hasNoGetter: Boolean get() = getter == null

        // Parses the Cache-Control and Pragma headers into cache directives.
        fun parseCacheControl(headers: U9.p_2): U9.c_2 {
            var noCache = false
            var noStore = false
            var maxAgeSeconds = -1
            var sMaxAgeSeconds = -1
            var isPrivate = false
            var isPublic = false
            var mustRevalidate = false
            var maxStaleSeconds = -1
            var minFreshSeconds = -1
            var onlyIfCached = false
            var noTransform = false
            var immutable = false
            var canUseHeaderValue = true
            var headerValue: String? = null

            for (i in 0 until headers.size) {
                val name = headers.e(i)
                val value = headers.m(i)

                if (name.equals("Cache-Control", true)) {
                    if (headerValue != null) {
                        canUseHeaderValue = false
                    } else {
                        headerValue = value
                    }
                } else if (name.equals("Pragma", true)) {
                    canUseHeaderValue = false
                } else {
                    continue
                }

                var pos = 0
                while (pos < value.length) {
                    val directiveStart = pos
                    // A directive name ends at '=', ',' or ';', so "max-age=60, no-cache" first
                    // yields "max-age".
                    while (pos < value.length && !"=,;".contains(value[pos])) {
                        pos++
                    }
                    val directive = value.substring(directiveStart, pos).trim()

                    val parameter: String?
                    if (pos == value.length || value[pos] == ',' || value[pos] == ';') {
                        pos++
                        parameter = null
                    } else {
                        // Steps past '=' and skips spaces and tabs before the parameter.
                        pos++
                        while (pos < value.length && (value[pos] == ' ' || value[pos] == '\t')) {
                            pos++
                        }

                        // A quoted parameter runs to the closing quote, or to the end of the value
                        // when no closing quote exists. pos then lands on the following comma,
                        // which the next pass reads as an empty directive that matches nothing.
                        if (pos < value.length && value[pos] == '"') {
                            pos++
                            val parameterEnd = value.indexOf('"', pos).let { if (it == -1) value.length else it }
                            parameter = value.substring(pos, parameterEnd)
                            pos = parameterEnd + 1
                        } else {
                            val parameterStart = pos
                            // An unquoted parameter runs to the next ',' or ';' and is trimmed, so
                            // "max-age= 60 ," gives "60".
                            while (pos < value.length && !",;".contains(value[pos])) {
                                pos++
                            }
                            parameter = value.substring(parameterStart, pos).trim()
                        }
                    }

                    when {
                        // Unknown directives fall through without effect; a repeated directive
                        // overwrites the earlier value because parsing keeps going left to right.
                        // max-stale passes Int.MAX_VALUE to V9.b.z where the other numeric
                        // directives pass -1.
                        directive.equals("no-cache", ignoreCase = true) -> noCache = true
                        directive.equals("no-store", ignoreCase = true) -> noStore = true
                        directive.equals("max-age", ignoreCase = true) -> maxAgeSeconds = V9.b.z(-1, parameter)
                        directive.equals("s-maxage", ignoreCase = true) -> sMaxAgeSeconds = V9.b.z(-1, parameter)
                        directive.equals("private", ignoreCase = true) -> isPrivate = true
                        directive.equals("public", ignoreCase = true) -> isPublic = true
                        directive.equals("must-revalidate", ignoreCase = true) -> mustRevalidate = true
                        directive.equals("max-stale", ignoreCase = true) -> maxStaleSeconds = V9.b.z(Int.MAX_VALUE, parameter)
                        directive.equals("min-fresh", ignoreCase = true) -> minFreshSeconds = V9.b.z(-1, parameter)
                        directive.equals("only-if-cached", ignoreCase = true) -> onlyIfCached = true
                        directive.equals("no-transform", ignoreCase = true) -> noTransform = true
                        directive.equals("immutable", ignoreCase = true) -> immutable = true
                    }
                }
            }

            // Runs after all headers are read, so it does not matter which of several headers came
            // first.
            if (!canUseHeaderValue) {
                headerValue = null
            }

            // Arguments are positional, so their order has to stay in step with U9.c_2's
            // constructor.
            return U9.c_2(
                noCache,
                noStore,
                maxAgeSeconds,
                sMaxAgeSeconds,
                isPrivate,
                isPublic,
                mustRevalidate,
                maxStaleSeconds,
                minFreshSeconds,
                onlyIfCached,
                noTransform,
                immutable,
                headerValue
            )
        }

        fun parseSemVer(versionString: String): DeviceVersion {
            // The whole string must match, not just a prefix of it; a failed match throws
            // FormatException with the input in its message.
            val matchResult = VersionPatterns.semVerRegex.matchEntire(versionString)
                ?: throw FormatException(
                    "Invalid version: " + "$versionString"
                )

            // groupValues gives "" for a group that did not take part, and toIntOrNull turns that,
            // or a number too large for Int, into null; a null minor or patch later becomes 0.
            val major = matchResult.groupValues[1].toIntOrNull()
            val minor = matchResult.groupValues[2].toIntOrNull()
            val patch = matchResult.groupValues[3].toIntOrNull()

            // groups[...]?.value stays null for a group that did not take part, so an absent tag
            // stays null rather than becoming "".
            val preReleaseTag =  matchResult.groups[4]?.value
            val buildMetaData =  matchResult.groups[5]?.value

            // Only a missing or too-large major value is rejected; minor and patch fall back to 0.
            if (major == null ){
                throw FormatException(
                    "Invalid version: " + "$versionString"
                )
            }
            return DeviceVersion(
                major = major,
                minor = minor ?: 0,
                patch = patch ?: 0,
                preReleaseTag = preReleaseTag,
                buildMetaData = buildMetaData,
            )
        }
        // Only FormatException is turned into null; any other exception still propagates.
        fun parseSemVerOrNull(versionString: String): DeviceVersion? {
            return try {
                parseSemVer(versionString)
            } catch (e: FormatException) {
                null
            }
        }

        fun parseUrlPrefix(origin: O8.g, urlPrefix: String, replacement: String?, flags: Int ): O8.g? {
            // Flag bit 4 asks for the leftover text to be case-adjusted, and bit 8 discards any
            // replacement.
            val preserveCapitalization = (flags and 4) != 0
            var r2 = replacement
            if ((flags and 8) != 0) {
                r2 = null
            }

            // Returns null when origin.b is set, the text lacks the prefix or equals it, or the
            // next character is a lowercase letter from 'a' to 'z' ('{' follows 'z'). With prefix
            // "get", "getter" is rejected and "getName" goes on.
            if (!origin.b && origin.c().startsWith(urlPrefix) && origin.c().length != urlPrefix.length) {
                val ch: Char = origin.c()[urlPrefix.length]
                if (!('a' <= ch && ch < '{')) {
                    // A replacement wins over case handling: prefix "get" and replacement "set"
                    // turn "getName" into "setName".
                    if (r2 != null) {
                        return O8.g.e(r2 + origin.c().removePrefix(urlPrefix))
                    }
                    if (!preserveCapitalization) {
                        return origin
                    }
                    val part = origin.c().removePrefix(urlPrefix)
                    val partWithSpecialCharsFixed =
                        if (part.isNotEmpty() && ca.l_2.t(0, part)) {
                            if (part.length == 1 || !ca.l_2.t(1, part)) {
                                val first = part[0]
                                // Only 'A' to 'Z' is lowercased here ('[' follows 'Z'); the rest
                                // of the text is kept as is.
                                if ('A' <= first && first < '[') {
                                    first.lowercaseChar() + part.substring(1)
                                } else {
                                    part
                                }
                            } else {
                                // When the first two positions pass ca.l_2.t, the text before the
                                // position just ahead of the first failing one goes through
                                // ca.l_2.G and the rest is appended unchanged; if no position
                                // fails, the whole text goes through ca.l_2.G.
                                val indexOfFirstUnderscore =
                                    (1..part.lastIndex).find { !ca.l_2.t(it, part) }
                                if (indexOfFirstUnderscore != null) {
                                    part.substring(0, indexOfFirstUnderscore - 1).let {
                                        ca.l_2.G(it)
                                    } + part.substring(indexOfFirstUnderscore - 1)
                                } else {
                                    ca.l_2.G(part)
                                }
                            }
                        } else {
                            part
                        }

                    // The adjusted text is returned only when O8.g.f accepts it; otherwise the
                    // function falls through to null.
                    if (O8.g.f(partWithSpecialCharsFixed)) {
                        return O8.g.e(partWithSpecialCharsFixed)
                    }
                }
            }
            return null
        }

        fun AlarmEntity.toEntityWithEnums(): Alarm {
            // Fields are passed by position, so their order must match Alarm's constructor.
            // repeatDays keeps its order, with each element converted one by one.
            return Alarm(
                this.id,
                this.hour,
                this.minute,
                this.label,
                this.enabled,
                this.vibrate,
                this.ringtone,
                this.snoozeMinutes,
                this.repeatDays.map { com.bumptech.glide.e.L(it) },
                this.volume,
                this.createdAt,
                this.updatedAt,
            )
        }

        fun colorToHex(color: Color, upperCase: Boolean): String {
            // Each channel is scaled by 255 and truncated rather than rounded, and alpha is
            // dropped. Red 1.0, green 0.5 and blue 0 give "ff7f00", because 127.5 truncates to
            // 127.
            val hex = String.format("%02x", (color.red * 255).toInt()) +
                    String.format("%02x", (color.green * 255).toInt()) +
                    String.format("%02x", (color.blue * 255).toInt())

            // Only the letter digits change case, so upperCase turns "ff7f00" into "FF7F00".
            return if (upperCase) {
                hex.uppercase()
            } else {
                hex
            }
        }
    }

}
