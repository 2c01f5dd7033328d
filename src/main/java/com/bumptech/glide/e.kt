package com.bumptech.glide

import app.audio.ActionDispatcher
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import builders.CollectionBuilder
import buttons.ButtonStyle
import channels.ProducerCoroutine
import channels.ProducerScope
import com.ui.unifi.play.ucore.data.AudioChannel
import common.AppGlobals
import config.ClientSettings
import config.TypeMappingDefaults
import coroutines.CancellableContinuationImpl
import coroutines.JobKey
import descriptors.ClassDescriptor
import app.audio4.DeviceList
import dialogs.DeviceListDialog
import dialogs.DeviceRow
import drawables.DrawableSizes
import events.ClearTextEvent
import java.lang.reflect.Type
import java.time.DayOfWeek
import java.util.logging.Level
import java.util.logging.Logger
import jvmtypes.JvmClassName
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import layout.BottomSheetAnchor
import mapping.JavaToKotlinClassMap
import modules.SerializerModule
import modules.SerializerRegistry
import navigation.NavLocals
import app.audio2.AudioStream
import app.player.ui.AudioChannelContent
import reflection.JavaTypeSerializers
import resolve.fqNameSafe
import app.ui.scaffold.ScreenScaffold
import screen.ScreenBody
import screen.ScreenTopBar
import serializers.BuiltinSerializers
import serializers.ElementCollectionSerializer
import serializers.KeyValueMapSerializer
import serializers.KeyValueSerializer
import serializers.ObjectArraySerializer
import serializers.SerializerLookup
import serializers.ThreeValueSerializer
import shared.SharedFunctions
import sheets.ModalSheet
import sizing.ScaleMode
import sizing.TargetSize
import support.BaseFuture
import support.ListHelpers
import support.Listener
import support.Waiter
import theme.ThemeLocals
import tuples.ValuePair
import tuples.ValueTriple
import typing.TypeSerializerLookup

abstract class e {
    companion object {
        @JvmStatic
        fun A(message: () -> String) {
            // The message lambda is evaluated only when a logger is set, because the safe call
            // skips its argument on null, so building an expensive string costs nothing otherwise.
            AppGlobals.logger?.logDebug(message())
        }

        @JvmStatic
        fun B(function: () -> String, throwable: Throwable?) {
            // Same lazy pattern as A, at error level; the throwable is passed through as is and
            // may be null.
            AppGlobals.logger?.logError(function(), throwable)
        }

        @JvmStatic
        fun C(kClass: KClass<Any>, types: List<KType>, serializers: ArrayList<KSerializer<Any?>>): KSerializer<*>? {
            // The class picks the serializer and the trailing integer picks the variant: List-like
            // classes get 0, HashSet gets 1 and other sets get 2. The serializers list must hold
            // one entry per type argument in order, so a map needs two and ValueTriple three, or
            // indexing throws. For example, HashMap with [keySer, valueSer] gives
            // KeyValueMapSerializer(keySer, valueSer, 0).
            val serializer: KSerializer<*>? = when (kClass) {
                Collection::class, List::class, MutableList::class, ArrayList::class -> ElementCollectionSerializer(serializers[0], 0)
                HashSet::class -> ElementCollectionSerializer(serializers[0], 1)
                Set::class, MutableSet::class, LinkedHashSet::class -> ElementCollectionSerializer(serializers[0], 2)
                HashMap::class -> KeyValueMapSerializer(serializers[0], serializers[1], 0)
                Map::class, MutableMap::class, LinkedHashMap::class -> KeyValueMapSerializer(serializers[0], serializers[1], 1)
                Map.Entry::class -> KeyValueSerializer(serializers[0], serializers[1], 0)
                ValuePair::class -> KeyValueSerializer(serializers[0], serializers[1], 1)
                ValueTriple::class -> ThreeValueSerializer(serializers[0], serializers[1], serializers[2])
                else -> if (kClass.java.isArray) {
                    // For arrays the element class comes from the first type argument, whose
                    // classifier must be a class for this cast to succeed.
                    ObjectArraySerializer(types[0].classifier as KClass<Any>, serializers[0])
                } else {
                    null
                }
            }
            // Only unmatched, non-array classes reach this fallback, which passes all element
            // serializers to the general constructor lookup.
            return serializer ?: SerializerLookup.constructSerializer(kClass.java, *serializers.toTypedArray())
        }

        @JvmStatic
        fun F(module: SerializerModule, type: Type): KSerializer<*> {
            // Returns the Java-type lookup result, or throws SerializationException naming the raw
            // class's simple name when the lookup yields null.
            return JavaTypeSerializers.serializerForJavaType(module, type, true)
                ?: throw SerializationException(
                    "Serializer for class '" + JavaTypeSerializers.rawClassOf(type).simpleName +
                            "' is not found.\nMark the class as @Serializable or provide the serializer explicitly."
                )
        }

        @JvmStatic
        fun G(module: SerializerRegistry, type: KType): KSerializer<*> {
            // Counterpart of F for Kotlin types; the same error is raised, with the class taken
            // from the KType's classifier.
            return TypeSerializerLookup.serializerForKType(module, type, true)
                ?: throw SerializationException(
                    "Serializer for class '" + SerializerLookup.classOf(type).simpleName +
                            "' is not found.\nMark the class as @Serializable or provide the serializer explicitly."
                )
        }

        @JvmStatic
        fun H(kClass: KClass<*>): KSerializer<*>? {
            // A serializer built for the class takes precedence over the built-in table; the
            // result is null when neither has one.
            return SerializerLookup.constructSerializer(kClass.java)
                ?: BuiltinSerializers.serializersByClass[kClass] as KSerializer<*>?
        }

        @JvmStatic
        fun I(module: SerializerRegistry, typeArguments: List<KType>, failOnMissing: Boolean): ArrayList<KSerializer<*>>? {
            // In lenient mode the first type argument without a serializer makes the whole result
            // null rather than a partial list.
            if (!failOnMissing) {
                val list = ArrayList<KSerializer<*>>(typeArguments.size)
                for (type in typeArguments) {
                    // An empty typeArguments list returns an empty list in either mode.
                    val serializer = TypeSerializerLookup.serializerForKType(module, type, false) ?: return null
                    list.add(serializer)
                }
                return list
            }
            val list = ArrayList<KSerializer<*>>(typeArguments.size)
            for (type in typeArguments) {
                // In strict mode each argument goes through G, so a missing serializer throws
                // instead of returning null; the order matches typeArguments.
                list.add(G(module, type))
            }
            return list
        }

        @JvmStatic
        fun J(classDescriptor: ClassDescriptor, memberName: String): String {
            // Uses the mapped Java class id when the map knows the class, and otherwise computes
            // the internal name from the descriptor itself.
            val classId = JavaToKotlinClassMap.mapKotlinToJava(classDescriptor.fqNameSafe.toUnsafe())
            val internalName = if (classId != null) {
                JvmClassName.byClassId(classId).internalName
            } else {
                SharedFunctions.computeInternalName(classDescriptor, TypeMappingDefaults.INSTANCE)
            }
            // Joins with a dot, so internal name "a/b/C" and member "x" give "a/b/C.x".
            return internalName + "." + memberName
        }

        @JvmStatic
        fun K(index: Int, array: Array<Any?>) {
            // Indices at or past the end are ignored; the index must not be negative.
            if (index < array.size) array[index] = null
        }

        @JvmStatic
        fun L(value: Int): DayOfWeek {
            // Numbering runs 0 for Sunday to 6 for Saturday, unlike java.time, where Monday is 1
            // and Sunday is 7; O produces exactly this numbering, so L(O(...)) round-trips.
            return when (value) {
                0 -> DayOfWeek.SUNDAY
                1 -> DayOfWeek.MONDAY
                2 -> DayOfWeek.TUESDAY
                3 -> DayOfWeek.WEDNESDAY
                4 -> DayOfWeek.THURSDAY
                5 -> DayOfWeek.FRIDAY
                6 -> DayOfWeek.SATURDAY
                else -> throw Exception("toDayOfWeek Unexpected input: " + value)
            }
        }

        // Reads the bytes as a big-endian unsigned number.
        @JvmStatic
        fun M(bytes: ByteArray): Int {
            // An empty array gives 0.
            var result = 0
            for (index in bytes.indices) {
                val shift = (bytes.size - 1 - index) * 8
                // Masking with 0xFF makes each byte count as 0..255. For example, [0x01, 0x02]
                // gives (1 shl 8) + 2 = 258. With four bytes and a first byte of 0x80 or more, the
                // result turns negative as an Int.
                result += (bytes[index].toInt() and 0xFF) shl shift
            }
            return result
        }

        @JvmStatic
        fun N(stream: AudioStream): Float {
            val duration = stream.duration
            // A zero duration returns 0 to avoid dividing by zero; otherwise position 30 over
            // duration 120 gives 0.25, with no clamping to 0..1.
            if (duration == 0) return 0.0f
            return stream.position.toFloat() / duration
        }

        @JvmStatic
        fun O(days: List<DayOfWeek>): ArrayList<Int> {
            val values = ArrayList<Int>(days.size)
            for (day in days) {
                values.add(if (day == DayOfWeek.SUNDAY) 0 else day.value)
            }
            return values
        }

        // Replaces each %s in the template with the next argument; arguments left over are appended in brackets.
        @JvmStatic
        fun P(template: String, vararg args: Any?): String {
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            for (index in values.indices) {
                val value = values[index]
                values[index] = if (value == null) {
                    "null"
                } else {
                    try {
                        value.toString()
                    } catch (e: Exception) {
                        // A failing toString is replaced by class name, '@' and identity hash, so
                        // one bad argument cannot break the whole message; a warning is logged
                        // under a fixed logger name.
                        val objectName = value.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(value))
                        Logger.getLogger("com.google.common.base.Strings")
                            .logp(
                                Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                                "Exception during lenientFormat for " + objectName, e
                            )
                        "<" + objectName + " threw " + e.javaClass.name + ">"
                    }
                }
            }
            // The capacity is only an estimate of 16 characters per argument plus the template
            // length.
            val builder = StringBuilder(values.size * 16 + template.length)
            var templateStart = 0
            var argIndex = 0
            // The loop stops when arguments run out or no %s is left. Surplus placeholders stay
            // literal, so P("a %s b %s", 1) gives "a 1 b %s", while P("x %s", 1, 2, 3) gives "x 1
            // [2, 3]".
            while (argIndex < values.size) {
                val indexOf = template.indexOf("%s", templateStart)
                if (indexOf == -1) break
                builder.append(template, templateStart, indexOf)
                builder.append(values[argIndex])
                templateStart = indexOf + 2
                argIndex++
            }
            builder.append(template, templateStart, template.length)
            if (argIndex < values.size) {
                builder.append(" [")
                builder.append(values[argIndex])
                for (rest in argIndex + 1 until values.size) {
                    builder.append(", ")
                    builder.append(values[rest])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        @JvmStatic
        @Composable
        fun a(channel: AudioChannel?, onCloseClick: () -> Unit, dispatcher: ActionDispatcher?) {
            val colors = ThemeLocals.LocalColors.current
            // The sheet's dismissal and the content's close action both call onCloseClick, so the
            // caller owns hiding the sheet.
            ModalSheet(
                BottomSheetAnchor.BOTTOM,
                colors.surfaces().primary.color,
                onDismissRequest = onCloseClick
            ) {
                AudioChannelContent(onCloseClick, channel, dispatcher)
            }
        }

        @JvmStatic
        @Composable
        fun b() {
            val context = LocalContext.current
            // The cast requires the provided navigation controller to be a NavHostController, or
            // composition throws.
            val controller = NavLocals.LocalNavController.current as NavHostController
            ScreenScaffold(
                topBar = { ScreenTopBar(controller) },
                content = { ScreenBody(context) }
            )
        }

        @JvmStatic
        @Composable
        fun c(minimumFirmwareVersion: String, devices: DeviceList, buttons: ButtonStyle?) {
            val title = stringResource(2131886644)
            // Both strings come from app resources, and the message formats minimumFirmwareVersion
            // into its placeholder.
            val message = stringResource(2131886643, minimumFirmwareVersion)
            // Each device becomes one row copying four fields, in list order.
            val rows = devices.map { DeviceRow(it.name, it.canonicalName, it.product, it.isActive) }
            DeviceListDialog(title, message, ListHelpers.toReadOnlyList(rows), buttons)
        }

        @JvmStatic
        fun d(events: ArrayList<ClearTextEvent>): ArrayList<Bundle> {
            // One Bundle per event under the same two keys, in event order; an empty list gives an
            // empty result.
            val bundles = ArrayList<Bundle>()
            for (event in events) {
                val bundle = Bundle()
                bundle.putInt("event_type", event.type)
                bundle.putLong("event_timestamp", event.timestamp)
                bundles.add(bundle)
            }
            return bundles
        }

        // Suspends until the producer's channel is closed and runs the block afterwards, also on failure.
        @JvmStatic
        suspend fun e(scope: ProducerScope, block: () -> Unit) {
            // The Job in the current context must be the scope itself, meaning the caller runs
            // inside the producer's own coroutine; otherwise IllegalStateException is thrown.
            check(coroutineContext[JobKey.INSTANCE] === scope) {
                "awaitClose() can only be invoked from the producer context"
            }
            try {
                // The close handler resumes the wait with Unit. Because the continuation is
                // cancellable, cancelling the producer also ends it, and the finally block runs
                // block on every path.
                suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                    val cancellable = CancellableContinuationImpl(1, continuation.intercepted())
                    cancellable.initCancellability()
                    (scope as ProducerCoroutine).invokeOnClose { cancellable.resumeWith(Result.success(Unit)) }
                    cancellable.getResult()
                }
            } finally {
                block()
            }
        }

        @JvmStatic
        fun f(builder: CollectionBuilder): CollectionBuilder {
            // An empty builder yields the shared EMPTY instance rather than itself, so callers
            // must not rely on getting the same object back.
            builder.checkIsMutable()
            builder.isReadOnly = true
            return if (builder.length <= 0) CollectionBuilder.EMPTY else builder
        }

        @JvmStatic
        fun l(values: ShortArray) = ByteArray(values.size) { values[it].toByte() }

        @JvmStatic
        fun m(bytes: ByteArray) = ShortArray(bytes.size) { (bytes[it].toInt() and 0xFF).toShort() }

        @JvmStatic
        fun n(values: Array<ShortArray>): Array<ByteArray> {
            // The column count is taken from the first row, so rows must all be as long: shorter
            // rows throw, longer ones are cut, and an empty outer array throws here.
            val columns = values[0].size
            return Array(values.size) { i ->
                ByteArray(columns) { values[i][it].toByte() }
            }
        }

        @JvmStatic
        fun o(bytes: Array<ByteArray>): Array<ShortArray> {
            val columns = bytes[0].size
            return Array(bytes.size) { i ->
                ShortArray(columns) { (bytes[i][it].toInt() and 0xFF).toShort() }
            }
        }

        @JvmStatic
        fun p(values: Array<Array<ShortArray>>): Array<Array<ByteArray>> {
            // Inner sizes come from values[0] and values[0][0], with the same rectangular
            // requirement as n.
            val rows = values[0].size
            val depth = values[0][0].size
            return Array(values.size) { i ->
                Array(rows) { j ->
                    ByteArray(depth) { values[i][j][it].toByte() }
                }
            }
        }

        @JvmStatic
        fun q(bytes: Array<Array<ByteArray>>): Array<Array<ShortArray>> {
            // Same shape rule as p, with the masked widening of m applied to every element.
            val rows = bytes[0].size
            val depth = bytes[0][0].size
            return Array(bytes.size) { i ->
                Array(rows) { j ->
                    ShortArray(depth) { (bytes[i][j][it].toInt() and 0xFF).toShort() }
                }
            }
        }

        // Returns the drawable's own bitmap when it already fits, otherwise draws it into a new bitmap.
        @JvmStatic
        fun r(drawable: Drawable, config: Bitmap.Config?, size: TargetSize, scale: ScaleMode, allowInexactSize: Boolean): Bitmap {
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                // A null or HARDWARE config counts as ARGB_8888 for this match, the same
                // substitution used when a new bitmap is created below.
                if (bitmap.config == (if (config != null && config != Bitmap.Config.HARDWARE) config else Bitmap.Config.ARGB_8888)) {
                    if (allowInexactSize) return bitmap
                    val width = bitmap.getWidth()
                    val height = bitmap.getHeight()
                    // Without inexact sizing, the existing bitmap is reused only when scaling it
                    // to the target gives a multiplier of exactly 1.0; ORIGINAL targets the
                    // bitmap's own size.
                    if (SharedFunctions.computeSizeMultiplier(
                            width,
                            height,
                            if (size == TargetSize.ORIGINAL) bitmap.getWidth() else DrawableSizes.toPx(size.width, scale),
                            if (size == TargetSize.ORIGINAL) bitmap.getHeight() else DrawableSizes.toPx(size.height, scale),
                            scale
                        ) == 1.0
                    ) {
                        return bitmap
                    }
                }
            }

            // Fall back to 512 px when the drawable reports no size.
            val drawable1 = drawable.mutate()
            var width = (drawable1 as? BitmapDrawable)?.bitmap?.getWidth() ?: drawable1.intrinsicWidth
            if (width <= 0) { width = 512 }
            var i = 512
            val height = (drawable1 as? BitmapDrawable)?.bitmap?.getHeight() ?: drawable1.intrinsicHeight
            // Here i holds the height, falling back to 512 like the width.
            if (height > 0) i = height
            val multiplier = SharedFunctions.computeSizeMultiplier(
                width,
                i,
                if (size == TargetSize.ORIGINAL) width else DrawableSizes.toPx(size.width, scale),
                if (size == TargetSize.ORIGINAL) i else DrawableSizes.toPx(size.height, scale),
                scale
            )

            // The multiplier scales both sides, so with a multiplier of 2.0 a 100 by 50 drawable
            // yields a 200 by 100 bitmap.
            val bitmapWidth = AppGlobals.roundToInt(width * multiplier)
            val bitmapHeight = AppGlobals.roundToInt(multiplier * i)
            val bitmap2 = Bitmap.createBitmap(
                bitmapWidth,
                bitmapHeight,
                if (config == null || config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config)
            // The original bounds are saved and restored after drawing, so the drawable's
            // caller-visible bounds stay unchanged.
            val rect = drawable1.bounds
            val left = rect.left
            val top = rect.top
            val right = rect.right
            val bottom = rect.bottom
            drawable1.setBounds(0, 0, bitmapWidth, bitmapHeight)
            drawable1.draw(Canvas(bitmap2))
            drawable1.setBounds(left, top, right, bottom)
            return bitmap2
        }

        @JvmStatic
        fun s(): CollectionBuilder = CollectionBuilder(10)

        // Compares every element without stopping early.
        @JvmStatic
        fun t(first: ShortArray, second: ShortArray): Boolean {
            // A length mismatch returns false at once; otherwise the non-short-circuit and visits
            // every index from last to first, so the time taken depends only on the length.
            if (first.size != second.size) return false
            var equal = true
            for (i in first.size - 1 downTo 0) {
                equal = equal and (first[i] == second[i])
            }
            return equal
        }

        @JvmStatic
        fun u(first: Array<ShortArray>, second: Array<ShortArray>): Boolean {
            // Every row pair is still checked after a mismatch, though t itself returns early for
            // rows of different lengths.
            if (first.size != second.size) return false
            var equal = true
            for (i in first.size - 1 downTo 0) {
                equal = equal and t(first[i], second[i])
            }
            return equal
        }

        @JvmStatic
        fun x(): Boolean {
            var isAndroidAvailable = false
            try {
                // A null class loader asks the bootstrap loader, and false skips static
                // initialization, so this only tests whether the class resolves; any Exception
                // means not available.
                Class.forName("android.app.Application", false, null)
                isAndroidAvailable = true
            } catch (e: Exception) {
                // Not running on Android.
            }
            return isAndroidAvailable
        }

        @JvmStatic
        fun <T> y(element: T): List<T> = listOf(element)

        @JvmStatic
        fun z(function: () -> String) {
            AppGlobals.logger?.logDebug(function())
        }
    }

    abstract fun D(waiter: Waiter, next: Waiter?)

    abstract fun E(waiter: Waiter, thread: Thread?)

    open fun g(
        context: Context?,
        looper: Looper?,
        settings: ClientSettings?,
        options: Any?,
        connectionCallbacks: com.google.android.gms.common.api.f?,
        connectionFailedListener: com.google.android.gms.common.api.g?
    ): com.google.android.gms.common.api.c_2 {
        // Forwards every argument to h, casting both callback parameters to n_2; a non-null
        // argument of another type throws ClassCastException.
        return h(
            context,
            looper,
            settings,
            options,
            connectionCallbacks as com.google.android.gms.common.api.internal.n_2?,
            connectionFailedListener as com.google.android.gms.common.api.internal.n_2?
        )
    }

    open fun h(
        context: Context?,
        looper: Looper?,
        settings: ClientSettings?,
        options: Any?,
        connectionCallbacks: com.google.android.gms.common.api.internal.n_2?,
        connectionFailedListener: com.google.android.gms.common.api.internal.n_2?
    ): com.google.android.gms.common.api.c_2 {
        // Subclasses must override g or h, because with neither overridden every call ends here.
        throw UnsupportedOperationException("buildClient must be implemented")
    }

    abstract fun i(future: BaseFuture, expect: Listener?, update: Listener?): Boolean

    abstract fun j(future: BaseFuture, expect: Any?, update: Any?): Boolean

    abstract fun k(future: BaseFuture, expect: Waiter?, update: Waiter?): Boolean

    abstract fun v(future: BaseFuture): Listener

    abstract fun w(future: BaseFuture): Waiter
}
