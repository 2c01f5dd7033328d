/*
 * Collects static helpers with little shared state. Three of them cache a class loader:
 * getOrCreateClassLoader asks loadThreadContextClassLoader, which first calls
 * findOrCreateLoaderThread to find or start a thread named "GmsDynamite" in a "dynamiteLoader"
 * thread group, then reads that thread's context class loader. The volatile fields hold the cached
 * thread, the cached loader and a flag that turns off the AppCompat drawable path. Other helpers
 * keep lock-free request counters in an AtomicLong, where addCap adds to the count, produce
 * subtracts from it, and Long.MAX_VALUE means unbounded. The rest wire view models into Compose
 * screens, load drawables, and build descriptors, metadata headers and bit matrices.
 */
package app.ui.support

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Looper
import android.util.Log
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.android.gms.internal.measurement.L1_2
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.device.presentation.RenameDeviceViewModel
import com.ui.unifi.play.ucore.data.SubAudio
import app.ui.screens.rememberNameFieldState
import app.ui.screens.ControlsAction
import app.navigation.NavigateUpAction
import app.nav.graph.NavEventHandler
import app.sso.SsoViewModel
import app.sso.ui.SsoContainer
import app.audio3.DeviceDetailInvoker
import app.player.ui.AudioDetailScreen
import register.RegisterActivityContent
import app.ui.sheet.Anchor
import utils.GeneralUtils
import app.login.RxErrorPlugins
import java.math.BigInteger
import java.security.AccessController
import java.util.concurrent.atomic.AtomicLong

/**
 * Subclasses supply resolveHandler and createHandler, and createProvider builds its result from
 * the registry lookup plus createHandler.
 */
abstract class SharedUtils {
    abstract fun resolveHandler(type: Class<*>): v0.n_2
    /**
     * Resolves key and config through the registry first, then passes that same resolved value
     * both into createHandler, together with key.a, and into the returned L1_2.
     */
    fun createProvider(key: v0.g, registry: v0.B_2, config: v0.c_2): L1_2 {
        val resolved = registry.u(key, config)
        return L1_2(12, resolved, createHandler(key.a, resolved))
    }
    abstract fun createHandler(type: Class<*>, resolved: v0.n_2): SharedUtils
    companion object {
        @JvmField
        @Volatile
        var classLoader: ClassLoader? = null
        @JvmField
        @Volatile
        var loaderThread: Thread? = null
        @JvmField
        @Volatile
        var useAppCompatResources: Boolean = true

        @JvmStatic
        @Synchronized
        fun loadThreadContextClassLoader(): ClassLoader? {
            // If no thread can be found or created, null is returned and nothing is cached.
            if (SharedUtils.loaderThread == null) {
                SharedUtils.loaderThread = findOrCreateLoaderThread()
                if (SharedUtils.loaderThread == null) {
                    return null
                }
            }
            var loader: ClassLoader? = null
            // Reads the loader while holding the thread's monitor; a SecurityException is logged
            // and the result stays null.
            synchronized(SharedUtils.loaderThread!!) {
                try {
                    loader = SharedUtils.loaderThread!!.contextClassLoader
                } catch (e: SecurityException) {
                    Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.message)
                }
            }
            return loader
        }

        @JvmStatic
        @Synchronized
        fun findOrCreateLoaderThread(): Thread? {
            // The search starts from the main looper thread's group; with no group there is
            // nothing to search, so the result is null.
            val threadGroup = Looper.getMainLooper().thread.threadGroup ?: return null
            var thread: Thread? = null
            // Locking on the Void class object gives one lock for the whole process, so two
            // callers cannot both create the group or the thread.
            synchronized(Void::class.java) {
                try {
                    val activeGroupCount = threadGroup.activeGroupCount()
                    val groups = arrayOfNulls<ThreadGroup>(activeGroupCount)
                    // enumerate(ThreadGroup[]) also walks nested groups, filling at most
                    // activeGroupCount slots.
                    threadGroup.enumerate(groups)
                    var group: ThreadGroup? = null
                    for (candidate in groups) {
                        if ("dynamiteLoader" == candidate!!.name) {
                            group = candidate
                            break
                        }
                    }
                    // A missing "dynamiteLoader" group is created as a child of the main thread's
                    // group.
                    if (group == null) {
                        group = ThreadGroup(threadGroup, "dynamiteLoader")
                    }
                    val activeCount = group.activeCount()
                    val threads = arrayOfNulls<Thread>(activeCount)
                    // enumerate(Thread[]) also searches threads in nested subgroups of the chosen
                    // group.
                    group.enumerate(threads)
                    for (candidate in threads) {
                        if ("GmsDynamite" == candidate!!.name) {
                            thread = candidate
                            break
                        }
                    }
                    // An existing "GmsDynamite" thread is reused, so repeated calls do not start a
                    // second one.
                    if (thread != null) {
                        return thread
                    }
                    // The new thread's context class loader is cleared before it starts, so a read
                    // right after creation returns null.
                    thread = A7.t_2(group, "GmsDynamite")
                    thread!!.contextClassLoader = null
                    thread!!.start()
                } catch (e: SecurityException) {
                    Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.message)
                }
            }
            return thread
        }

        @JvmStatic
        @Composable
        fun renderRenameDevice(
            model: RenameDeviceViewModel = hiltViewModel(),
            colors: NavEventHandler,
            onNavigateUp: NavigateUpAction,
        ) {
            // Recomposes whenever deviceName emits, and initialDeviceName seeds the text field.
            val state by model.deviceName.collectAsState()
            // Edits are ignored here; only confirming calls renameDevice, which receives
            // onNavigateUp as well.
            var nameState = rememberNameFieldState(
                state.initialDeviceName,
                stringResource(2131886545),
                onValueChange = { _: String -> },
                onConfirm = { name: String ->
                    model.renameDevice(name, onNavigateUp)
                },
            )
            GeneralUtils.NameTextField(stringResource(2131886490), null, nameState, stringResource(2131886547), false, onNavigateUp)
            // Keyed on Unit, so observeEvents starts once when the screen enters composition and
            // not again on recomposition.
            LaunchedEffect(Unit) {
                model.observeEvents(colors)
            }
        }

        @JvmStatic
        @Composable
        fun renderSubAudioSheet(
            audio: SubAudio,
            onCloseClick: () -> Unit,
            topContent: DeviceDetailInvoker,
            bottomContent: DeviceDetailInvoker,
            controls: ControlsAction,
        ) {
            val colors = UiTheme.colors
            // The dialog is anchored at the bottom and uses the theme's primary background.
            // Dismissing it and the close action inside AudioDetailScreen both call the same
            // onCloseClick.
            GeneralUtils.UiDialog(Anchor.BOTTOM, colors.background.primary.color, onDismissRequest = onCloseClick) {
                AudioDetailScreen(onCloseClick, audio, topContent, bottomContent, controls)
            }
        }

        @JvmStatic
        @Composable
        fun renderRegisterScreen(
            fragment: Fragment,
            viewModel: SsoViewModel,
            enabled: Boolean,
            visible: Boolean,
            route: String,
            onBack: () -> Unit,
        ) {
            // Closing the container calls viewModel.close with the same fragment. The content gets
            // visible after onBack, in a different order from this function's parameters.
            SsoContainer(fragment, { viewModel.close(fragment) }) {
                RegisterActivityContent(fragment, enabled, route, onBack, visible, viewModel)
            }
        }

        /**
         * Compare-and-set loop that adds n to the counter and returns the value before the add.
         * For example, a counter of 5 with n = 3 becomes 8 and the call returns 5. Long.MAX_VALUE
         * is left unchanged and returned. A retry happens only when another thread changed the
         * value between get and compareAndSet.
         */
        @JvmStatic
        fun addCap(requested: AtomicLong, n: Long): Long {
            var current: Long
            do {
                current = requested.get()
                if (current == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
            } while (!requested.compareAndSet(current, saturatedAdd(current, n)))
            return current
        }

        /**
         * Works like addCap, but Long.MIN_VALUE is also a fixed value: it is returned and never
         * changed.
         */
        @JvmStatic
        fun addCapBounded(requested: AtomicLong, n: Long): Long {
            var current: Long
            do {
                current = requested.get()
                if (current == Long.MIN_VALUE) {
                    return Long.MIN_VALUE
                }
                if (current == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
            } while (!requested.compareAndSet(current, saturatedAdd(current, n)))
            return current
        }

        /**
         * With non-negative inputs, a negative sum can only come from overflow, so it is clamped.
         * For example, Long.MAX_VALUE - 1 plus 3 wraps negative and becomes Long.MAX_VALUE.
         */
        @JvmStatic
        fun saturatedAdd(first: Long, second: Long): Long {
            var sum: Long
            sum = first + second
            return if (sum < 0L) Long.MAX_VALUE else sum
        }

        /**
         * An empty side is dropped and the other side is returned as is. Only when both sides are
         * non-empty are they combined through r8.i_2.
         */
        @JvmStatic
        fun plusAnnotations(first: r8.h_2, second: r8.h_2): r8.h_2 {
            var result = first
            if (first.isEmpty()) {
                result = second
            } else if (!second.isEmpty()) {
                result = r8.i_2(first, second)
            }
            return result
        }

        @JvmStatic
        fun copyValueParameters(
            list: List<f9.x>,
            oldValueParameters: Collection<t8.Q_2>,
            owner: q8.v_2,
        ): ArrayList<t8.Q_2> {
            // zip stops at the shorter input, so extra types or extra old parameters are silently
            // dropped.
            val pairs = list.zip(oldValueParameters)
            val result = ArrayList<t8.Q_2>(pairs.size)
            // Each new parameter keeps the old one's index, annotations, name, default-value flag,
            // crossinline and noinline flags and source, but takes newType and the new owner.
            for ((newType, oldParameter) in pairs) {
                val index = oldParameter.o
                val annotations = oldParameter.annotations
                val name = oldParameter.name
                val declaresDefaultValue = oldParameter.K0()
                // A vararg element type is worked out again from newType only when the old
                // parameter had one, and is null otherwise.
                val varargElementType = if (oldParameter.H != null) V8.f.j(owner).e().f(newType) else null
                val source = oldParameter.source
                val isCrossinline = oldParameter.x
                val isNoinline = oldParameter.y
                result.add(
                    t8.Q_2(
                        owner, null, index, annotations, name, newType, declaresDefaultValue,
                        isCrossinline, isNoinline, varargElementType, source,
                    )
                )
            }
            return result
        }

        @JvmStatic
        fun readKotlinMetadata(klass: Class<*>): v8.c_2? {
            // Every visitor field is reset before scanning, so state from an earlier read cannot
            // leak into this header.
            val visitor = I8.g()
            visitor.a = null
            visitor.b_2 = null
            visitor.c = 0
            visitor.d = null
            visitor.e = null
            visitor.f = null
            visitor.g = null
            visitor.h = null
            for (annotation in klass.declaredAnnotations) {
                val annotationClass = annotation.annotationClass.java
                val classId = w8.d.a(annotationClass)
                val fqName = classId.b()
                // Annotations equal to z8.x.a or z8.x.o feed the visitor in modes 0 and 1. Any
                // other annotation is looked up in I8.g.j, but only while I8.g.i is false and no
                // kind has been found yet, so the first matching kind wins.
                val argumentVisitor: I8.e? = if (fqName == z8.x.a) {
                    I8.e(visitor, 0)
                } else if (fqName == z8.x.o) {
                    I8.e(visitor, 1)
                } else if (!I8.g.i && visitor.g == null) {
                    val kind = I8.g.j.get(classId) as I8.b?
                    if (kind != null) {
                        visitor.g = kind
                        I8.e(visitor, 2)
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (argumentVisitor != null) {
                    h8.J_2.z(argumentVisitor, annotation, annotationClass)
                }
            }
            val currentVersion = N8.f.g
            val header: I8.c_2?
            if (visitor.g != null && visitor.a != null) {
                val metadataVersion = N8.f(visitor.a, (visitor.c and 8) != 0)
                // With an incompatible version, the data in d is moved to f and d is cleared, so a
                // header is still returned. With a compatible version, a class, file facade or
                // multifile part without d yields null.
                if (!metadataVersion.b(currentVersion)) {
                    visitor.f = visitor.d
                    visitor.d = null
                } else {
                    val kind = visitor.g
                    if ((kind == I8.b.CLASS || kind == I8.b.FILE_FACADE || kind == I8.b.MULTIFILE_CLASS_PART) &&
                        visitor.d == null
                    ) {
                        return null
                    }
                }
                val strings = visitor.h
                if (strings != null) {
                    N8.a_2.a(strings)
                }
                header = I8.c_2(visitor.g, metadataVersion, visitor.d, visitor.f, visitor.e, visitor.b_2, visitor.c)
            } else {
                header = null
            }
            if (header == null) {
                return null
            }
            // The returned object pairs the class with its header, and is null whenever no header
            // could be built.
            return v8.c_2(klass, header)
        }

        @JvmStatic
        fun buildCodeMatrix(field: ib.b, goppaPolynomial: ib.e): ib.a_2 {
            val degree = field.a
            // One column per field element, so degree 4 gives 16 columns.
            val codeLength = 1 shl degree
            val coefficients = goppaPolynomial.c
            // t is the index of the highest coefficient. Each field element contributes t rows.
            var t = coefficients.size - 1
            if (coefficients[t] == 0) {
                t = -1
            }
            val hArray = Array(t) { IntArray(codeLength) }
            val yz = Array(t) { IntArray(codeLength) }
            // For each column, the first row of yz comes from a Horner-style loop over the
            // polynomial's coefficients, from top to bottom, combined with the column index
            // through w0.n_2.t and then passed through field.a.
            for (column in 0 until codeLength) {
                val firstRow = yz[0]
                val polyCoefficients = goppaPolynomial.c
                val polyDegree = goppaPolynomial.b
                var value = polyCoefficients[polyDegree]
                for (k in polyDegree - 1 downTo 0) {
                    value = w0.n_2.t(value, column, goppaPolynomial.a.b) xor goppaPolynomial.c[k]
                }
                firstRow[column] = field.a(value)
            }
            val fieldPolynomial = field.b
            // Every further row of yz is built from the row above it, column by column, using the
            // field polynomial.
            for (row in 1 until t) {
                for (column in 0 until codeLength) {
                    yz[row][column] = w0.n_2.t(yz[row - 1][column], column, fieldPolynomial)
                }
            }
            // Row r of hArray is the XOR over k = 0..r of yz[k] combined with coefficient t + k -
            // r. This mixes the power rows with the polynomial coefficients.
            for (row in 0 until t) {
                for (column in 0 until codeLength) {
                    for (k in 0..row) {
                        hArray[row][column] =
                            w0.n_2.t(yz[k][column], goppaPolynomial.d(t + k - row), fieldPolynomial) xor hArray[row][column]
                    }
                }
            }
            // Adding 31 before shifting right by 5 rounds up to whole 32-bit words. For example,
            // 16 columns give 47 >>> 5 = 1 word per row.
            val columnWords = codeLength + 31
            val matrix = Array(t * degree) { IntArray(columnWords ushr 5) }
            // Spread the bits of every field element over `degree` rows of the binary matrix.
            for (column in 0 until codeLength) {
                // Column c sits in word c >>> 5 at bit c & 31, so column 37 is bit 5 of word 1.
                val word = column ushr 5
                val bit = 1 shl (column and 0x1f)
                for (row in 0 until t) {
                    val entry = hArray[row][column]
                    for (k in 0 until degree) {
                        if (((entry ushr k) and 1) != 0) {
                            // Bit k of an entry in row r goes to binary row (r + 1) * degree - k -
                            // 1, so with degree 4 and r = 0, bit 0 lands on row 3 and bit 3 lands
                            // on row 0.
                            val target = (row + 1) * degree - k - 1
                            matrix[target][word] = matrix[target][word] xor bit
                        }
                    }
                }
            }
            val result = ib.a_2()
            val firstMatrixRow = matrix[0]
            // The width of the first row is checked against the rounded-up word count. Both are
            // derived from codeLength here.
            if (firstMatrixRow.size != columnWords shr 5) {
                throw ArithmeticException("Int array does not match given number of columns.")
            }
            // Stores the column count in b, the binary row count (t * degree) in a, and the words
            // per row in d.
            result.b = codeLength
            result.a = matrix.size
            result.d = firstMatrixRow.size
            val remainder = codeLength and 0x1f
            // Clears unused high bits in each row's last word. With 16 columns the mask is 0xFFFF;
            // when the column count is a multiple of 32 the mask is -1 and every bit is kept.
            val mask = if (remainder == 0) -1 else (1 shl remainder) - 1
            for (row in 0 until result.a) {
                matrix[row][result.d - 1] = matrix[row][result.d - 1] and mask
            }
            result.c = matrix
            return result
        }

        /**
         * Splits a non-negative value of at most bits bits into 32-bit words, least significant
         * word first. For example, bits = 40 and value 2^32 + 5 give [5, 1]. A negative or
         * too-long value throws IllegalArgumentException.
         */
        @JvmStatic
        fun toIntArray(bits: Int, integer: BigInteger): IntArray {
            if (integer.signum() >= 0) {
                if (integer.bitLength() <= bits) {
                    // Infix shr binds looser than +, so this is (bits + 31) shr 5, the number of
                    // words rounded up.
                    val size = bits + 31 shr 5
                    var value = integer
                    val intArray = IntArray(size)
                    var index = 0
                    while (index < size) {
                        intArray[index] = value.toInt()
                        value = value.shiftRight(32)
                        index = index + 1
                    }
                    return intArray
                }
            }
            throw IllegalArgumentException()
        }

        @JvmStatic
        @Synchronized
        fun getOrCreateClassLoader(): ClassLoader? {
            // Only a non-null loader stays cached, and both lookups run under @Synchronized.
            if (SharedUtils.classLoader == null) {
                SharedUtils.classLoader = SharedUtils.loadThreadContextClassLoader()
            }
            return SharedUtils.classLoader
        }

        @JvmStatic
        fun loadDrawable(context: Context, drawableContext: Context, resId: Int, theme: Resources.Theme?): Drawable? {
            try {
                if (useAppCompatResources) {
                    return SharedUtils.getAppCompatDrawable(drawableContext, resId, theme)
                }
            } catch (e: NoClassDefFoundError) {
                useAppCompatResources = false
            } catch (e: IllegalStateException) {
                if (context.packageName == drawableContext.packageName) {
                    throw e
                }
                return ContextCompat.getDrawable(drawableContext, resId)
            } catch (e: Resources.NotFoundException) {
            }

            val resolvedTheme = theme ?: drawableContext.theme
            return ResourcesCompat.getDrawable(drawableContext.resources, resId, resolvedTheme)
        }

        @JvmStatic
        fun findNearestClassDescriptor(descriptor: q8.f): D8.H_2? {
            V8.f.a
            // Walks the supertypes of the descriptor's type constructor, skipping those for which
            // n8.h_2.w is true, and stops at the first class or enum class classifier.
            val iterator = descriptor.h().f0().g().iterator()
            var superClass: q8.f? = null
            while (iterator.hasNext()) {
                val type = iterator.next() as f9.x
                if (n8.h_2.w(type)) {
                    continue
                }
                val classifier = type.f0().f()
                R8.d.a
                if (R8.d.n(classifier, q8.g.CLASS) || R8.d.n(classifier, q8.g.ENUM_CLASS)) {
                    superClass = classifier as q8.f
                    break
                }
            }
            if (superClass == null) {
                return null
            }
            // Returns that superclass's scope if it is a D8.H_2. Otherwise it recurses upward,
            // ending with null when no class supertype remains.
            val scope = superClass.a0()
            val staticScope = if (scope is D8.H_2) scope else null
            return staticScope ?: findNearestClassDescriptor(superClass)
        }

        @JvmStatic
        fun loadClassByName(className: String): Class<*>? {
            try {
                // getClassLoader returns null for classes from the bootstrap loader. In that case
                // the load goes through AccessController.doPrivileged with Fa.a_2 instead.
                val classLoader = Ia.b::class.java.classLoader
                if (classLoader != null) {
                    return classLoader.loadClass(className)
                }
                return AccessController.doPrivileged(Fa.a_2(className, 0)) as Class<*>?
            } catch (e: ClassNotFoundException) {
                return null
            }
        }

        @JvmStatic
        fun getAppCompatDrawable(context: Context, resId: Int, theme: Resources.Theme?): Drawable? {
            // Without a theme the context is used as is. With one, a fresh wrapper gets the
            // theme's resource configuration as an override before AppCompat reads any resources.
            var themedContext = context
            if (theme != null) {
                themedContext = ContextThemeWrapper(context, theme)
                themedContext.applyOverrideConfiguration(theme.getResources().getConfiguration())
            }
            return AppCompatResources.getDrawable(themedContext, resId)
        }

        @JvmStatic
        fun logError(message: () -> String, throwable: Throwable?) {
            val logger = RxErrorPlugins.logger
            if (logger != null) {
                logger.error(message(), throwable)
            }
        }

        @JvmStatic
        fun logInfo(message: () -> String) {
            val logger = RxErrorPlugins.logger
            if (logger != null) {
                logger.info(message())
            }
        }

        @JvmStatic
        fun logWarning(message: () -> String, throwable: Throwable?) {
            val logger = RxErrorPlugins.logger
            if (logger != null) {
                logger.warning(message(), throwable)
            }
        }

        @JvmStatic
        fun produce(requested: AtomicLong, n: Long) {
            var current: Long
            var update: Long
            do {
                current = requested.get()
                if (current == Long.MAX_VALUE) {
                    return
                }
                update = current - n
                if (update < 0L) {
                    c8.a_2.x(IllegalStateException(androidx.collection.a_2.o(update, "More produced than requested: ")))
                    update = 0L
                }
            } while (!requested.compareAndSet(current, update))
        }

        @JvmStatic
        fun produceBounded(requested: AtomicLong, n: Long): Long {
            var current: Long
            var update: Long
            do {
                current = requested.get()
                if (current == Long.MIN_VALUE) {
                    return Long.MIN_VALUE
                }
                if (current == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
                update = current - n
                if (update < 0L) {
                    c8.a_2.x(IllegalStateException(androidx.collection.a_2.o(update, "More produced than requested: ")))
                    update = 0L
                }
            } while (!requested.compareAndSet(current, update))
            return update
        }

        @JvmStatic
        fun stripPackagePrefix(fqName: O8.c_2, prefix: O8.c_2): O8.c_2 {
            var result = fqName
            if (fqName != prefix && !prefix.d()) {
                val name = fqName.b()
                val prefixName = prefix.b()
                if (!name.startsWith(prefixName, false) || name[prefixName.length] != '.') {
                    return fqName
                }
            }
            if (!prefix.d()) {
                if (fqName == prefix) {
                    result = O8.c_2.c
                } else {
                    O8.c_2.c
                    result = O8.c_2(fqName.b().substring(prefix.b().length + 1))
                }
            }
            return result
        }

        @JvmStatic
        fun buildOptions(configure: a8.j_2): Q8.j_2 {
            val options = Q8.o_2()
            configure.invoke(options)
            options.a = true
            return Q8.j_2(options)
        }

    }
}
