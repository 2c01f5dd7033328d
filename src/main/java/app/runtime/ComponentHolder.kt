/*
 * Backs many unrelated roles with one class: a constructor fixes `kind` and fills the four untyped
 * slots `holder`, `first`, `second` and `third`, and most methods then cast those slots to the
 * types their role expects. A method therefore only works on an instance built by the matching
 * constructor; on any other instance the casts throw ClassCastException. Roles shown include an
 * HTTP call dispatcher, Winternitz hash chains, an AES-GCM segment decrypter, a markdown span
 * renderer, annotation argument collectors, nested scopes for a script interpreter, a bounded
 * message queue for a session client, an analytics callback waiter, task serializers and builders
 * that check required fields. Some roles need a set-up call before use, such as initialize before
 * decryptSegment or importKeys before chain and getPublicKey.
 */
package app.runtime

import adapters.TaskAdapter
import addressing.HashAddress
import addressing.HashAddressBuilder
import aead.CryptoEngines
import aead.SegmentDecrypter
import aead.StreamingParams
import analytics.EventLogger
import analytics.EventReceiver
import android.content.Context
import android.os.Bundle
import android.os.Message
import android.util.Log
import annotations.AnnotationInfo
import appscope.ScopeOwner
import binaryclass.AnnotationArgumentsVisitor
import binaryclass.AnnotationArrayVisitor
import binaryclass.AnnotationVisitorImpl
import binaryclass.MemberSignature
import callbacks.ValueCallback
import classdesc.DescriptorNode
import classdesc.DeserializedClass
import com.google.android.gms.internal.measurement.A2_2
import com.google.android.gms.internal.measurement.C1_2
import com.google.android.gms.internal.measurement.G_2
import com.google.android.gms.internal.measurement.L1_2
import com.google.android.gms.internal.measurement.M1_2
import com.google.android.gms.internal.measurement.Z4_2
import com.google.android.gms.internal.measurement.p0_2
import com.google.android.gms.internal.measurement.t_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.ui.unifi.core.base.net.client.Connection
import com.ui.unifi.core.base.net.client.UntrustedCertificateException
import com.ui.unifi.core.base.net.models.devices.ControllerType
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.repository.console.DeviceRepositoryProvider
import com.ui.unifi.play.model.repository.console.IControlRepository
import com.ui.unifi.play.ucore.data.AccessType
import components.MemberAccessor
import components.PropertyInfo
import components.RenderProps
import constants.AnnotationConstant
import constants.ClassConstant
import constants.ClassReference
import constants.EnumConstant
import constants.NormalClassRef
import constants.TypedArrayConstant
import consumers.ValueConsumer
import contexts.ExecutionContext
import app.remote.ConnectCoroutine
import dataclient.DataClientCallback
import dataclient.DataClientManager
import declarations.ClassInfo
import declarations.SourceRef
import declarations.Sources
import deserialization.ClassDataInfo
import deserialization.ClassDataLookup
import deserialization.ClassSourceProvider
import deserialization.Components
import devicecontrol.DeviceUpdateCollector
import devices.DeviceStore
import digests.HashDigest
import fieldmath.GaloisMath
import flowops.FlowOperators
import flowops.ValueFlow
import flowsources.ConstantFlow
import flowsources.WrappedFlow
import functions.SelectorFunction
import hashing.KeyedHash
import helpers.Lazies
import helpers.NameLookups
import httpcalls.ClientCall
import httpcalls.QueuedCall
import httputil.HttpUtil
import httputil.NamedThreadFactory
import java.io.InterruptedIOException
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.cert.CertificateEncodingException
import java.util.ArrayDeque
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import lambdafns.IndexedFunction
import listeners.SharedHandle
import listutil.ListCompaction
import loaders.AnnotationLoader
import logging.CrashLogger
import logs.LogTree
import logs.Logs
import mapserial.MapValueSerializer
import names.ClassIdentifier
import names.SimpleName
import naming.NameTable
import nodes.BulletListNode
import nodes.CodeSpanNode
import nodes.CustomBlockNode
import nodes.CustomInlineNode
import nodes.DocumentNode
import nodes.EmphasisNode
import nodes.FencedCodeNode
import nodes.HardBreakNode
import nodes.HeadingNode
import nodes.HtmlBlockNode
import nodes.HtmlInlineNode
import nodes.ImageNode
import nodes.IndentedCodeNode
import nodes.LinkDefinitionNode
import nodes.LinkNode
import nodes.ListItemNode
import nodes.NodeVisitor
import nodes.OrderedListNode
import nodes.ParagraphNode
import nodes.QuoteNode
import nodes.SoftBreakNode
import nodes.StrongNode
import nodes.TextNode
import nodes.ThematicBreakNode
import nodes.TreeNode
import parameters.ParameterImpl
import parameters.ParameterRef
import params.SystemInfo
import params.WotsParameters
import polynomials.FieldPolynomial
import polynomials.FiniteField
import protobuf.ClassMessage
import protobuf.EnumEntryMessage
import protobuf.PackageMessage
import rendering.NodeRenderer
import rendering.RenderConfiguration
import rendering.SpanFactory
import rendering.SpanTextBuilder
import reports.OsInfo
import reports.ProcessInfo
import reports.RolloutEntry
import reports.VariantInfo
import scopes.ExecutionScope
import scopes.ScopeFunctions
import serialization.SerializerContext
import serialization.ValueSerializer
import sessions.ClientConnection
import sessions.SendMessagesTask
import sourcefiles.SourceHandle
import storage.CachedFunction
import storage.LockingStorage
import storage.Storage
import support.Interpreter
import support.WorkerRunnable
import sysinfo.InfoLoader
import textproc.DefaultConfig
import textproc.StateStore
import thunks.IndexedThunk
import types.TypeRef
import versions.FormatVersion

/**
 * Only visitEnd branches on `kind`; every other override assumes its own role's slot layout and
 * casts without checking.
 */
class ComponentHolder : AnnotationArgumentsVisitor, AnnotationArrayVisitor, SegmentDecrypter, NodeVisitor,
    EventLogger, EventReceiver, ClassDataLookup, ValueConsumer {

    // Selects which of the combined roles this instance plays; the four slots below hold that role's state.
    @JvmField
    var kind: Int = 0
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null
    @JvmField
    var holder: Any? = null

    constructor(kind: Int, flag: Boolean) {
        // Only `kind` is set and all four slots stay null, so such an instance depends on its
        // public @JvmField slots being assigned from outside before any method reads them.
        this.kind = kind
    }

    constructor(params: WotsParameters?) {
        // Slot layout for the hash-chain role: holder holds the parameters, first a keyed hash
        // sized to the digest, second the secret seed and third the public seed, both as fresh
        // digest-sized arrays until importKeys replaces them.
        this.kind = 12
        if (params == null) {
            throw NullPointerException("params == null")
        }
        this.holder = params
        val digest = params.digest as HashDigest
        val size = params.digestSize
        this.first = KeyedHash(size, digest)
        this.second = ByteArray(size)
        this.third = ByteArray(size)
    }

    // Builds the squaring matrix modulo the given polynomial and inverts it by Gaussian elimination.
    constructor(finiteField: FiniteField, polynomial: FieldPolynomial) {
        // Slot layout for this role: holder is the field, first the modulus, second the reduced
        // powers x^(2i) and third, once elimination ends, the inverse of the matrix whose rows are
        // those powers.
        this.kind = 27
        this.holder = finiteField
        this.first = polynomial
        val modulus = polynomial.coefficients
        // Degree is coefficients.size - 1, or -1 when the top coefficient is zero; for example [1,
        // 1, 0, 0, 1] gives degree 4 and so four matrix rows.
        var degree = modulus.size - 1
        if (modulus[degree] == 0) {
            degree = -1
        }
        this.second = arrayOfNulls<FieldPolynomial>(degree)
        val ringField = this.holder as FiniteField
        // Rows below half are x^(2i) with 2i < degree, already reduced, so they are built
        // directly; for degree 4, rows 0 and 1 are 1 and x^2.
        val half = degree shr 1
        var row = 0
        while (row < half) {
            val shift = row shl 1
            val monomial = IntArray(shift + 1)
            monomial[shift] = 1
            (this.second as Array<FieldPolynomial?>)[row] = FieldPolynomial(ringField, monomial)
            row++
        }
        // Remaining rows reduce x^(2i) modulo the polynomial by long division and keep only the
        // remainder; for degree 4 these are x^4 and x^6 reduced.
        for (index in half until degree) {
            val shift = index shl 1
            val monomial = IntArray(shift + 1)
            monomial[shift] = 1
            val power = FieldPolynomial(ringField, monomial)
            val squares = this.second as Array<FieldPolynomial?>
            val dividend = power.coefficients
            val divisor = polynomial.coefficients
            val divisorDegree = FieldPolynomial.computeDegree(divisor)
            if (divisorDegree == -1) {
                throw ArithmeticException("Division by zero")
            }
            val length = dividend.size
            var remainder = IntArray(length)
            val headIndex = FieldPolynomial.computeDegree(divisor)
            val headInverse = ringField.inverse(if (headIndex == -1) 0 else divisor[headIndex])
            System.arraycopy(dividend, 0, remainder, 0, length)
            // Each pass removes the remainder's leading term: factor is that term times the
            // inverse of the divisor's lead, the divisor is shifted up by the degree gap and the
            // scaled shift is added with addCoefficients; passes repeat until the remainder's
            // degree is below the divisor's. For a degree-4 divisor and a degree-6 remainder,
            // offset is 2.
            while (divisorDegree <= FieldPolynomial.computeDegree(remainder)) {
                val remainderDegree = FieldPolynomial.computeDegree(remainder)
                val factor = GaloisMath.multiply(
                    if (remainderDegree == -1) 0 else remainder[remainderDegree],
                    headInverse,
                    ringField.reductionPolynomial
                )
                val offset = FieldPolynomial.computeDegree(remainder) - divisorDegree
                var shiftedDegree = FieldPolynomial.computeDegree(divisor)
                val shifted: IntArray
                if (shiftedDegree == -1) {
                    shifted = IntArray(1)
                } else {
                    shifted = IntArray(shiftedDegree + offset + 1)
                    shiftedDegree++
                    System.arraycopy(divisor, 0, shifted, offset, shiftedDegree)
                }
                remainder = power.addCoefficients(power.multiplyWithElement(shifted, factor), remainder)
            }
            squares[index] = FieldPolynomial(ringField, remainder)
        }
        val modulusCoefficients = (this.first as FieldPolynomial).coefficients
        var matrixSize = modulusCoefficients.size - 1
        if (modulusCoefficients[matrixSize] == 0) {
            matrixSize = -1
        }
        val rows = arrayOfNulls<FieldPolynomial>(matrixSize)
        // The working rows are copies with their own coefficient arrays, so the elimination below
        // rewrites these copies and leaves the powers in `second` as built.
        var last = matrixSize - 1
        for (i in last downTo 0) {
            val source = (this.second as Array<FieldPolynomial?>)[i]!!
            val copy = FieldPolynomial()
            copy.field = source.field
            copy.degree = source.degree
            val sourceCoefficients = source.coefficients
            val copied = IntArray(sourceCoefficients.size)
            System.arraycopy(sourceCoefficients, 0, copied, 0, sourceCoefficients.size)
            copy.coefficients = copied
            rows[i] = copy
        }
        this.third = arrayOfNulls<FieldPolynomial>(matrixSize)
        val eliminationField = this.holder as FiniteField
        // `third` starts as the identity: row i is the monomial with a single 1 at coefficient i,
        // matching the rows to be reduced.
        while (last >= 0) {
            val identityRows = this.third as Array<FieldPolynomial?>
            val identityRow = FieldPolynomial()
            identityRow.field = eliminationField
            identityRow.degree = last
            identityRow.coefficients = IntArray(last + 1)
            identityRow.coefficients[last] = 1
            identityRows[last] = identityRow
            last--
        }
        val inverseRows = this.third as Array<FieldPolynomial?>
        // Gauss-Jordan elimination column by column; when the pivot is zero, the first lower row
        // with a nonzero entry in that column is swapped in, in both matrices, and with no such
        // row the matrix cannot be inverted.
        for (column in 0 until matrixSize) {
            if (rows[column]!!.getCoefficient(column) == 0) {
                var swapped = false
                for (candidate in column + 1 until matrixSize) {
                    if (rows[candidate]!!.getCoefficient(column) != 0) {
                        val rowSwap = rows[column]
                        rows[column] = rows[candidate]
                        rows[candidate] = rowSwap
                        val inverseSwap = inverseRows[column]
                        inverseRows[column] = inverseRows[candidate]
                        inverseRows[candidate] = inverseSwap
                        swapped = true
                        break
                    }
                }
                if (!swapped) {
                    throw ArithmeticException("Squaring matrix is not invertible.")
                }
            }
            // The pivot row is scaled by the inverse of its pivot so the pivot becomes 1, and the
            // paired inverse row gets the same factor so both matrices keep the same row
            // operations.
            val coefficient = eliminationField.inverse(rows[column]!!.getCoefficient(column))
            val pivotRow = rows[column]!!
            if (!pivotRow.field.isElement(coefficient)) {
                throw ArithmeticException("Not an element of the finite field this polynomial is defined over.")
            }
            pivotRow.coefficients = pivotRow.multiplyWithElement(pivotRow.coefficients, coefficient)
            pivotRow.updateDegree()
            val pivotInverse = inverseRows[column]!!
            if (!pivotInverse.field.isElement(coefficient)) {
                throw ArithmeticException("Not an element of the finite field this polynomial is defined over.")
            }
            pivotInverse.coefficients = pivotInverse.multiplyWithElement(pivotInverse.coefficients, coefficient)
            pivotInverse.updateDegree()
            // Every other row with a nonzero entry in this column has the pivot row, scaled by
            // that entry, added to it, with the matching operation on the inverse rows; once all
            // columns are done `third` holds the inverse.
            for (other in 0 until matrixSize) {
                if (other != column) {
                    val factor = rows[other]!!.getCoefficient(column)
                    if (factor != 0) {
                        val scaledSource = rows[column]!!
                        val sourceField = scaledSource.field
                        if (!sourceField.isElement(factor)) {
                            throw ArithmeticException("Not an element of the finite field this polynomial is defined over.")
                        }
                        val scaledRow = FieldPolynomial(
                            sourceField,
                            scaledSource.multiplyWithElement(scaledSource.coefficients, factor)
                        )
                        val inverseSource = inverseRows[column]!!
                        val inverseField = inverseSource.field
                        if (!inverseField.isElement(factor)) {
                            throw ArithmeticException("Not an element of the finite field this polynomial is defined over.")
                        }
                        val scaledInverse = FieldPolynomial(
                            inverseField,
                            inverseSource.multiplyWithElement(inverseSource.coefficients, factor)
                        )
                        val target = rows[other]!!
                        target.coefficients = target.addCoefficients(target.coefficients, scaledRow.coefficients)
                        target.updateDegree()
                        val inverseTarget = inverseRows[other]!!
                        inverseTarget.coefficients =
                            inverseTarget.addCoefficients(inverseTarget.coefficients, scaledInverse.coefficients)
                        inverseTarget.updateDegree()
                    }
                }
            }
        }
    }

    constructor(value: Any?, kind: Int) {
        // Only `holder` carries a value here; the other slots are left null for the role to fill.
        this.kind = kind
        this.first = null
        this.second = null
        this.third = null
        this.holder = value
    }

    constructor(holder: Any?, first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.holder = holder
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(parent: ComponentHolder?, interpreter: Interpreter?) {
        // Scope layout: holder is the enclosing scope (null for a root), first the interpreter,
        // second the name-to-value map and third a map whose keys are names that define and assign
        // refuse to overwrite.
        this.kind = 20
        this.holder = parent
        this.first = interpreter
        this.second = HashMap<Any?, Any?>()
        this.third = HashMap<Any?, Any?>()
    }

    constructor(appContext: Context?, systemInfo: SystemInfo) {
        this.kind = 18
        this.holder = appContext
        this.first = systemInfo
        this.second = Lazies.of(InfoLoader(this, 0))
        this.third = Lazies.of(InfoLoader(this, 1))
    }

    constructor(
        externalCoroutineScope: ExecutionScope,
        repositoryProvider: DeviceRepositoryProvider?,
        deviceStore: DeviceStore?,
        adapter: TaskAdapter?,
        scopeOwner: ScopeOwner?
    ) {
        this.kind = 7
        // The repository provider and device store are what lookupDevice reads.
        this.holder = externalCoroutineScope
        this.first = repositoryProvider
        this.second = deviceStore
        this.third = adapter
    }

    constructor(
        fragment: PackageMessage,
        nameResolver: L1_2?,
        metadataVersion: FormatVersion?,
        sourceElement: ClassSourceProvider?
    ) {
        this.kind = 16
        this.holder = nameResolver
        this.first = metadataVersion
        this.second = sourceElement
        // associateBy keeps the last message when two class messages resolve to the same id;
        // findClassData later casts this map to LinkedHashMap, the type associateBy returns.
        this.third = (fragment.classes as Iterable<*>).associateBy {
            NameLookups.classIdOf(this.holder as L1_2, (it as ClassMessage).fqName)
        }
    }

    constructor(
        decoded: PropertyInfo?,
        behaviorManager: MemberAccessor?,
        contextual: ValueSerializer?
    ) {
        this.kind = 3
        this.first = behaviorManager
        this.holder = decoded
        this.second = contextual
        // `third` is only set for a map serializer, so getAndSerialize takes the serializeFields
        // path just in that case and the general serializer in `second` otherwise.
        if (contextual is MapValueSerializer) {
            this.third = contextual
        }
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Builds an interpreter, registers the operation groups on it and sets up a root
            // scope, a child scope and a module table; any other kind yields three empty deques
            // for the dispatcher role.
            19 -> {
                val interpreter = Interpreter(27, false)
                interpreter.registry = HashMap<Any?, Any?>()
                interpreter.fallback = t_2(6)
                val bitwise = t_2(0)
                val bitwiseOps = bitwise.a
                bitwiseOps.add(G_2.BITWISE_AND)
                bitwiseOps.add(G_2.BITWISE_LEFT_SHIFT)
                bitwiseOps.add(G_2.BITWISE_NOT)
                bitwiseOps.add(G_2.BITWISE_OR)
                bitwiseOps.add(G_2.BITWISE_RIGHT_SHIFT)
                bitwiseOps.add(G_2.BITWISE_UNSIGNED_RIGHT_SHIFT)
                bitwiseOps.add(G_2.BITWISE_XOR)
                interpreter.register(bitwise)
                val comparison = t_2(1)
                val comparisonOps = comparison.a
                comparisonOps.add(G_2.EQUALS)
                comparisonOps.add(G_2.GREATER_THAN)
                comparisonOps.add(G_2.GREATER_THAN_EQUALS)
                comparisonOps.add(G_2.IDENTITY_EQUALS)
                comparisonOps.add(G_2.IDENTITY_NOT_EQUALS)
                comparisonOps.add(G_2.LESS_THAN)
                comparisonOps.add(G_2.LESS_THAN_EQUALS)
                comparisonOps.add(G_2.NOT_EQUALS)
                interpreter.register(comparison)
                val control = t_2(2)
                val controlOps = control.a
                controlOps.add(G_2.APPLY)
                controlOps.add(G_2.BLOCK)
                controlOps.add(G_2.BREAK)
                controlOps.add(G_2.CASE)
                controlOps.add(G_2.DEFAULT)
                controlOps.add(G_2.CONTINUE)
                controlOps.add(G_2.DEFINE_FUNCTION)
                controlOps.add(G_2.FN)
                controlOps.add(G_2.IF)
                controlOps.add(G_2.QUOTE)
                controlOps.add(G_2.RETURN)
                controlOps.add(G_2.SWITCH)
                controlOps.add(G_2.TERNARY)
                interpreter.register(control)
                val logical = t_2(3)
                val logicalOps = logical.a
                logicalOps.add(G_2.AND)
                logicalOps.add(G_2.NOT)
                logicalOps.add(G_2.OR)
                interpreter.register(logical)
                val loops = t_2(4)
                val loopOps = loops.a
                loopOps.add(G_2.FOR_IN)
                loopOps.add(G_2.FOR_IN_CONST)
                loopOps.add(G_2.FOR_IN_LET)
                loopOps.add(G_2.FOR_LET)
                loopOps.add(G_2.FOR_OF)
                loopOps.add(G_2.FOR_OF_CONST)
                loopOps.add(G_2.FOR_OF_LET)
                loopOps.add(G_2.WHILE)
                interpreter.register(loops)
                val math = t_2(5)
                val mathOps = math.a
                mathOps.add(G_2.ADD)
                mathOps.add(G_2.DIVIDE)
                mathOps.add(G_2.MODULUS)
                mathOps.add(G_2.MULTIPLY)
                mathOps.add(G_2.NEGATE)
                mathOps.add(G_2.POST_DECREMENT)
                mathOps.add(G_2.POST_INCREMENT)
                mathOps.add(G_2.PRE_DECREMENT)
                mathOps.add(G_2.PRE_INCREMENT)
                mathOps.add(G_2.SUBTRACT)
                interpreter.register(math)
                val variables = t_2(7)
                val variableOps = variables.a
                variableOps.add(G_2.ASSIGN)
                variableOps.add(G_2.CONST)
                variableOps.add(G_2.CREATE_ARRAY)
                variableOps.add(G_2.CREATE_OBJECT)
                variableOps.add(G_2.EXPRESSION_LIST)
                variableOps.add(G_2.GET)
                variableOps.add(G_2.GET_INDEX)
                variableOps.add(G_2.GET_PROPERTY)
                variableOps.add(G_2.NULL)
                variableOps.add(G_2.SET_PROPERTY)
                variableOps.add(G_2.TYPEOF)
                variableOps.add(G_2.UNDEFINED)
                variableOps.add(G_2.VAR)
                interpreter.register(variables)
                this.holder = interpreter
                // The root scope has no parent, so `second` holds the root and `first` a child of
                // it; names assigned on the root are visible from the child through lookup.
                val root = ComponentHolder(null as ComponentHolder?, interpreter)
                this.second = root
                this.first = root.createChild()
                val modules = A2_2()
                modules.a = HashMap<Any?, Any?>()
                this.third = modules
                // assign on a parentless root always writes into the root itself, so "require" and
                // "runtime.counter" become root-level names.
                root.assign("require", Z4_2(modules))
                val platform = p0_2.a
                (modules.a as HashMap<Any?, Any?>).put("internal.platform", platform)
                root.assign("runtime.counter", com.google.android.gms.internal.measurement.h_2(0.0))
            }
            else -> {
                // Dispatcher deques: promoteReadyCalls moves calls from `first` into `second`, and
                // finishCall removes them from `second`; `third` is only read for its size.
                this.first = ArrayDeque<Any?>()
                this.second = ArrayDeque<Any?>()
                this.third = ArrayDeque<Any?>()
            }
        }
    }

    //region SessionLifecycleClient

    constructor(handler: ExecutionContext?) {
        this.kind = 1
        this.holder = handler
        // Bounded to 20 messages; `third` holds a ClientConnection bound to this instance.
        this.second = LinkedBlockingDeque<Message>(20)
        this.third = ClientConnection(this, 0)
    }

    fun enqueueMessage(message: Message) {
        val queue = this.second as LinkedBlockingDeque<Message>

        // offer does not block, so with 20 messages already queued the new one is dropped and only
        // logged.
        if (queue.offer(message)) {
            Log.d("SessionLifecycleClient", "Queued message ${message.what}. Queue size ${queue.size}")
        } else {
            Log.d("SessionLifecycleClient", "Failed to enqueue message ${message.what}. Dropping.")
        }
    }

    fun drainAndSend(messageCode: Int) {
        val list = ArrayList<Message>()
        (this.second as LinkedBlockingDeque<Message>).drainTo(list)
        // A new message carrying messageCode, with both int arguments 0 and no target handler, is
        // appended after the drained ones, so it is sent last.
        val finalMessage = Message.obtain(null, messageCode, 0, 0)
        list.add(finalMessage)

        // Sending runs as a SendMessagesTask launched in a scope made from the stored
        // ExecutionContext.
        ScopeFunctions.launch(
            ScopeFunctions.scopeOf(this.holder as ExecutionContext),
            null,
            null,
            SendMessagesTask(this, list, null),
            3
        )
    }

    //endregion

    constructor(analytics: SharedHandle?, unit: TimeUnit?) {
        this.kind = 15
        // A plain object serves as the lock for logAppExceptionEvent, and `first` holds the
        // TimeUnit used for its wait.
        this.second = Any()
        this.holder = analytics
        this.first = unit
    }

    constructor(taskExecutor: ExecutorService) {
        this.kind = 17
        // The chain tail starts as an already completed task, so the first submission can run at
        // once; `second` is the lock guarding the tail.
        this.first = Tasks.forResult<Any?>(null)
        this.second = Any()
        this.third = ThreadLocal<Any?>()
        this.holder = taskExecutor
        taskExecutor.execute(WorkerRunnable(this, 3))
    }

    constructor(
        configuration: RenderConfiguration?,
        renderProps: RenderProps?,
        builder: SpanTextBuilder?,
        renderers: Map<*, *>?,
        adapter: TaskAdapter?
    ) {
        this.kind = 10
        // Renderer slots: holder is the configuration with span factories, first the render props,
        // second the text builder and third the map from node class to renderer.
        this.holder = configuration
        this.first = renderProps
        this.second = builder
        this.third = renderers
    }

    constructor(storage: L1_2?, signature: MemberSignature?) {
        // Member annotation collector: holder is the member signature, first gathers the
        // annotations, and second and third refer to the same storage.
        this.kind = 4
        this.third = storage
        this.second = storage
        this.holder = signature
        this.first = ArrayList<Any?>()
    }

    constructor(context: Context) {
        this.kind = 26
        // The application context is stored rather than the passed context itself.
        this.holder = context.applicationContext
        this.first = DefaultConfig.INSTANCE
        this.second = null
        this.third = StateStore()
    }

    constructor(loader: AnnotationLoader?, name: SimpleName?, visitor: AnnotationVisitorImpl?) {
        // Array-argument collector: `second` is the argument name, `third` the visitor that
        // receives the array in visitEnd, and `holder` the element list filled by the add methods.
        this.kind = 6
        this.first = loader
        this.second = name
        this.third = visitor
        this.holder = ArrayList<Any?>()
    }

    constructor(visitor: AnnotationVisitorImpl?, parent: ComponentHolder?, annotations: ArrayList<Any?>?) {
        // Nested-annotation collector: holder and first are the same visitor, second is the
        // collector that receives the finished annotation and third the list loadAnnotation fills.
        this.kind = 5
        this.first = visitor
        this.second = parent
        this.third = annotations
        this.holder = visitor
    }

    constructor(streamingParams: StreamingParams?) {
        this.kind = 8
        // Only the streaming parameters are set; initialize must run before decryptSegment,
        // because it fills the key, the cipher and the nonce prefix.
        this.third = streamingParams
    }

    constructor(classDescriptor: DeserializedClass) {
        this.kind = 21
        this.third = classDescriptor
        // Enum entries are keyed by their resolved names; `first` is a value created lazily by the
        // storage manager and `second` a CachedFunction backed by the same kind of locking
        // storage.
        this.holder = (classDescriptor.classProto.enumEntries as Iterable<*>).associateBy {
            NameLookups.nameOf(classDescriptor.context.nameResolver as NameTable, (it as EnumEntryMessage).name)
        }
        val owner = this.third as DeserializedClass
        val storage: Storage = (owner.context.components as Components).storageManager
        val valuesThunk = IndexedThunk(16, this, owner)
        this.first = (storage as LockingStorage).createValue(valuesThunk)
        val entryStorage: Storage =
            ((this.third as DeserializedClass).context.components as Components).storageManager
        val entryFunction = IndexedFunction(this, 24)
        val lockingStorage = entryStorage as LockingStorage
        this.second = CachedFunction(lockingStorage, entryFunction, 0)
    }

    companion object {

        // Picks the most recent message with the given code.
        @JvmStatic
        fun latestMessageOfType(client: ComponentHolder, messages: ArrayList<Message>, code: Int): Message? {
            // Only messages whose what equals code count, and the one with the largest getWhen
            // wins; for two such messages at times 10 and 20 the second is returned, and with none
            // the result is null.
            return messages.filter { it.what == code }.maxByOrNull { it.getWhen() }
        }
    }

    override fun logAppExceptionEvent(bundle: Bundle?) {
        // Holding the lock on `second` allows only one wait at a time, so `third` belongs to a
        // single pending event.
        synchronized(this.second!!) {
            val logger = CrashLogger.DEFAULT
            logger.debug("Logging event _ae to Firebase Analytics with params " + bundle)
            // The latch exists before logEvent is called, so an "_ae" callback that arrives during
            // logEvent is still counted by onEvent.
            this.third = CountDownLatch(1)
            (this.holder as SharedHandle).logEvent(bundle)
            logger.debug("Awaiting app exception callback from Analytics...")
            try {
                // Waits at most 500 units of the stored TimeUnit; a timeout or an interrupt is
                // only logged and the method returns normally either way.
                if ((this.third as CountDownLatch).await(500.toLong(), this.first as TimeUnit)) {
                    logger.debug("App exception callback received from Analytics listener.")
                } else {
                    logger.warn("Timeout exceeded while awaiting app exception callback from Analytics listener.", null)
                }
            } catch (e: InterruptedException) {
                Log.e(
                    "FirebaseCrashlytics",
                    "Interrupted while awaiting app exception callback from Analytics listener.",
                    null as Throwable?
                )
            }
            // Clearing the latch makes onEvent ignore a callback that arrives after the wait has
            // ended.
            this.third = null
        }
    }

    /**
     * Synchronized because one Cipher in `first` is reinitialised for every segment; the nonce
     * comes from the prefix in `second`, the segment number and the last-segment flag.
     */
    @Synchronized
    @Throws(GeneralSecurityException::class)
    override fun decryptSegment(ciphertext: ByteBuffer, segmentNumber: Int, isLastSegment: Boolean, plaintext: ByteBuffer) {
        val spec: GCMParameterSpec = StreamingParams.segmentSpec(this.second as ByteArray, segmentNumber, isLastSegment)
        (this.first as Cipher).init(2, this.holder as SecretKeySpec, spec)
        (this.first as Cipher).doFinal(ciphertext, plaintext)
    }

    //region Dispatcher

    fun <T> removeInFlightCall(deque: ArrayDeque<T>, call: T) {
        // The call must still be in the deque; removal happens under the lock, but promotion runs
        // after the lock is released, since promoteReadyCalls takes the lock itself.
        synchronized(this) {
            if (!deque.remove(call)) {
                throw AssertionError("Call wasn't in-flight!")
            }
        }
        promoteReadyCalls()
    }

    fun finishCall(call: QueuedCall) {
        // The per-host counter drops before removal, so the promotion that follows already sees
        // the freed host slot.
        call.callsPerHost.decrementAndGet()
        removeInFlightCall(this.second as ArrayDeque<QueuedCall>, call)
    }

    /**
     * Moves waiting calls to running ones under two limits: at most 64 running in total and fewer
     * than 5 per host. With 63 running and a host already at 5, that host's calls are skipped and
     * keep their order, and the next call for another host fills the last slot.
     */
    fun promoteReadyCalls() {
        val emptyBytes = HttpUtil.EMPTY
        val list = ArrayList<QueuedCall>()
        synchronized(this) {
            val iterator = (this.first as ArrayDeque<QueuedCall>).iterator()
            while (iterator.hasNext()) {
                val call = iterator.next()
                // Reaching 64 stops the whole scan, so later waiting calls stay queued until
                // finishCall triggers another promotion.
                if ((this.second as ArrayDeque<QueuedCall>).size >= 64) break
                if (call.callsPerHost.get() < 5) {
                    iterator.remove()
                    call.callsPerHost.incrementAndGet()
                    list.add(call)
                    (this.second as ArrayDeque<QueuedCall>).add(call)
                }
            }
            synchronized(this) {
                (this.second as ArrayDeque<*>).size
                (this.third as ArrayDeque<*>).size
            }
        }
        // Promoted calls are started outside the lock, so executor work never runs while the
        // dispatcher is locked.
        val asyncCallsSize = list.size
        for (i in 0 until asyncCallsSize) {
            val call = list[i]
            val executorService: ThreadPoolExecutor = synchronized(this) {
                // The executor is created lazily on first use: no core threads, no practical
                // thread cap, a 60-second idle timeout and a SynchronousQueue, so every execute is
                // handed straight to a thread.
                if (this.holder as ThreadPoolExecutor? == null) {
                    val unit = TimeUnit.SECONDS
                    val queue = SynchronousQueue<Runnable>()
                    val name = HttpUtil.CLIENT_NAME + " Dispatcher"
                    val threadFactory = NamedThreadFactory(name, false)
                    this.holder = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, unit, queue, threadFactory)
                }
                this.holder as ThreadPoolExecutor
            }
            val owner: ClientCall = call.owner
            val dispatcher = owner.client.dispatcher
            val unusedBytes = HttpUtil.EMPTY
            try {
                try {
                    executorService.execute(call)
                    // A call accepted by the executor skips the finishCall below; it is expected
                    // to be finished when it completes.
                    continue
                } catch (e: RejectedExecutionException) {
                    // A rejected call fails with an InterruptedIOException carrying the rejection
                    // as its cause, is reported to the call owner and its callback, and then falls
                    // through to finishCall.
                    val ioException = InterruptedIOException("executor rejected")
                    ioException.initCause(e)
                    owner.noMoreExchanges(ioException)
                    call.responseCallback.onFailure(owner, ioException)
                }
            } catch (e: Throwable) {
                // Any other throwable still releases the call's slots through finishCall before it
                // is rethrown.
                owner.client.dispatcher.finishCall(call)
                throw e
            }
            // Reached only after a rejection; finishing here frees the host and total slots and
            // promotes further calls.
            owner.client.dispatcher.finishCall(call)
        }
    }

    //endregion

    fun getAndSerialize(bean: Any?, generator: com.fasterxml.jackson.core.h_2?, provider: SerializerContext) {
        val accessor = this.first as MemberAccessor
        // A null value from the getter writes nothing at all.
        val value = accessor.getValue(bean) ?: return
        if (value !is Map<*, *>) {
            // A non-map value is reported to the provider as a mapping problem, and the method
            // then throws instead of serializing.
            provider.reportMappingProblem(
                "Value returned by 'any-getter' " + accessor.getName() + "() not java.util.Map but " + value.javaClass.name
            )
            throw NullPointerException()
        }
        val mapSerializer = this.third as MapValueSerializer?
        if (mapSerializer != null) {
            mapSerializer.serializeFields(value as Map<Any?, Any?>, generator, provider)
            return
        }
        (this.second as ValueSerializer).serialize(value, generator, provider)
    }

    /**
     * Produces one chain end per chain index: each chain starts from a PRF of the secret seed and
     * the index and runs the full w - 1 steps, and the results are wrapped with the parameters in
     * a SharedHandle.
     */
    fun getPublicKey(address: HashAddress): SharedHandle {
        val params = this.holder as WotsParameters
        val chains = arrayOfNulls<ByteArray>(params.length)
        var current = address
        var index = 0
        while (true) {
            val count = params.length
            if (index >= count) {
                return SharedHandle(params, chains)
            }
            val builder = HashAddressBuilder(1)
            builder.layerAddress = current.layerAddress
            builder.treeAddress = current.treeAddress
            builder.otsAddress = current.otsAddress
            // Only the chain address changes per index; layer, tree, OTS, hash and key-and-mask
            // fields are copied from the incoming address.
            builder.chainAddress = index
            builder.hashAddress = current.hashAddress
            builder.keyAndMask = current.keyAndMask
            current = HashAddress(builder)
            if (index < 0 || index >= count) {
                break
            }
            val secretSeed = this.second as ByteArray
            val indexBytes = com.bumptech.glide.d.E(32, index)
            // With a Winternitz parameter of 16 each chain takes 15 steps, using hash addresses 0
            // to 14 inside chain.
            chains[index] = chain((this.first as KeyedHash).prf(secretSeed, indexBytes), params.winternitzParameter - 1, current)
            index++
        }
        throw IllegalArgumentException("index out of bounds")
    }

    fun deriveSeed(seed: ByteArray, address: HashAddress): ByteArray {
        // Only layer, tree and OTS fields are copied; the other address fields keep the builder's
        // own values, so the derived seed depends on those three alone.
        val builder = HashAddressBuilder(1)
        builder.layerAddress = address.layerAddress
        builder.treeAddress = address.treeAddress
        builder.otsAddress = address.otsAddress
        val addressBytes = HashAddress(builder).toByteArray()
        return (this.first as KeyedHash).prf(seed, addressBytes)
    }

    /**
     * Both seeds must be exactly the digest size; a null public seed throws NullPointerException,
     * a wrong size IllegalArgumentException, and nothing is stored unless every check passes.
     */
    fun importKeys(secretKeySeed: ByteArray, publicSeed: ByteArray?) {
        val length = secretKeySeed.size
        val size = (this.holder as WotsParameters).digestSize
        if (length != size) {
            throw IllegalArgumentException("size of secretKeySeed needs to be equal to size of digest")
        }
        if (publicSeed == null) {
            throw NullPointerException("publicSeed == null")
        }
        if (publicSeed.size != size) {
            throw IllegalArgumentException("size of publicSeed needs to be equal to size of digest")
        }
        this.second = secretKeySeed
        this.third = publicSeed
    }

    fun lookupDevice(device: AmpDevice?): ValueFlow {
        // A null device or a device without an id yields ConstantFlow(null, 1) instead of a store
        // lookup.
        if (device != null) {
            val deviceId = device.id
            if (deviceId != null) {
                val repository: IControlRepository = (this.first as DeviceRepositoryProvider).get()
                val latestState = kotlin.jvm.internal.E_2()
                val selector = ValueCallback(11)
                val ids = com.bumptech.glide.e.y(deviceId) as Collection<Any?>
                // The store is observed for the id list built from the device id, and each
                // emission is mapped and then handed to a DeviceUpdateCollector holding the
                // repository, the id and the device.
                val devices = DeviceStore.observeDevices(this.second as DeviceStore, ids)
                return FlowOperators.transformLatest(
                    FlowOperators.mapValues(WrappedFlow(devices, 8), SelectorFunction(5)),
                    DeviceUpdateCollector(null, selector, this, repository, deviceId, latestState, device)
                )
            }
        }
        return ConstantFlow(null, 1)
    }

    // True when the descriptor is this scope's own or belongs to one of its parents.
    fun containsDescriptor(descriptor: DescriptorNode): Boolean {
        // Walks up the holder chain: with scopes A ← B ← C, C matches the descriptor of C, B or A,
        // and false is returned once the root has been checked.
        if (this.first as DescriptorNode? != descriptor) {
            val parent = this.holder as ComponentHolder?
            if (if (parent != null) !parent.containsDescriptor(descriptor) else true) {
                return false
            }
        }
        return true
    }

    fun length(): Int {
        // Callers record this length before rendering a node and pass it to setSpans afterwards as
        // the span start.
        return (this.second as SpanTextBuilder).text.length
    }

    override fun visitClassLiteral(value: ClassReference?) {
        (this.holder as ArrayList<Any?>).add(ClassConstant(NormalClassRef(value)))
    }

    override fun visit(node: SoftBreakNode) {
        // Every visit overload forwards to visitNode, so renderers are chosen by runtime class
        // rather than by which overload was called.
        visitNode(node)
    }

    override fun visit(node: HeadingNode) {
        visitNode(node)
    }

    override fun visit(node: ParagraphNode) {
        visitNode(node)
    }

    override fun visit(node: IndentedCodeNode) {
        visitNode(node)
    }

    override fun visit(node: FencedCodeNode) {
        visitNode(node)
    }

    override fun visit(node: HtmlBlockNode) {
        visitNode(node)
    }

    override fun visit(node: OrderedListNode) {
        visitNode(node)
    }

    override fun visit(node: HtmlInlineNode) {
        visitNode(node)
    }

    override fun visit(node: ThematicBreakNode) {
        visitNode(node)
    }

    override fun visit(node: TextNode) {
        visitNode(node)
    }

    override fun visit(node: DocumentNode) {
        visitNode(node)
    }

    override fun visit(node: EmphasisNode) {
        visitNode(node)
    }

    override fun visit(node: LinkDefinitionNode) {
        visitNode(node)
    }

    override fun visit(node: BulletListNode) {
        visitNode(node)
    }

    override fun visit(node: ImageNode) {
        visitNode(node)
    }

    override fun visit(node: HardBreakNode) {
        visitNode(node)
    }

    override fun visit(node: ListItemNode) {
        visitNode(node)
    }

    override fun visit(node: CustomInlineNode) {
        visitNode(node)
    }

    override fun visit(node: StrongNode) {
        visitNode(node)
    }

    override fun visit(node: QuoteNode) {
        visitNode(node)
    }

    override fun visit(node: CodeSpanNode) {
        visitNode(node)
    }

    override fun visit(node: CustomBlockNode) {
        visitNode(node)
    }

    override fun visit(node: LinkNode) {
        visitNode(node)
    }

    @Throws(CertificateEncodingException::class)
    override fun accept(value: Any?) {
        // Handles a failed data-client connection; the value must be a Throwable.
        val it = value as Throwable
        var companion: LogTree = Logs.TREE
        companion.debug("connectToDataClient(): exception = " + it.message + ", " + it.cause)
        val cause = it.cause
        // Only the direct cause is checked; an UntrustedCertificateException thrown itself or
        // nested deeper goes to the error branch.
        val certificateError: UntrustedCertificateException? =
            if (cause is UntrustedCertificateException) cause else null
        if (certificateError != null) {
            companion.debug("connectToDataClient(): UntrustedCertificateException")
            val connection: Connection? = DataClientManager.connection
            if (connection != null) {
                // The reported certificates are trusted on the current connection, if there is
                // one, before the connection is retried with the same console id, controller type,
                // listener and access type.
                connection.trustCertificates(certificateError.certificates)
            }
            val organizationType = this.first as ControllerType
            val consoleId = this.holder as String
            val listener = this.second as DataClientCallback
            val accessType = this.third as AccessType
            ScopeFunctions.blockOn(ConnectCoroutine(consoleId, organizationType, listener, accessType, null))
        } else {
            val manager = DataClientManager.INSTANCE
            val builder = StringBuilder("connectToDataClient(): throwable = ")
                .append(it.javaClass.simpleName)
                .append(", throwable.message = ")
                .append(it.message)
                .append(", throwable.cause = ")
            val innerCause = it.cause
            companion.debug(builder.append(if (innerCause != null) innerCause.javaClass.simpleName else null).toString())
            // The manager is reset before the listener is notified, so the listener sees the reset
            // state when onError runs.
            manager.reset()
            val accessType = this.third as AccessType
            (this.second as DataClientCallback).onError(this.holder as String, accessType, it)
        }
    }

    // Ends a block with a blank line when another sibling follows.
    fun endBlock(node: TreeNode) {
        // true when a sibling follows; the last child of a container gets no trailing blank line.
        val insideFieldOrValue = node.next != null
        if (insideFieldOrValue) {
            // ensureNewLine ends the current line if needed and the appended '\n' then leaves one
            // blank line, so "Para1" followed by a sibling becomes "Para1\n\n".
            this.ensureNewLine()
            (this.second as SpanTextBuilder).append('\n')
        }
    }

    fun setSpans(start: Int, spans: Any?) {
        val builder = this.second as SpanTextBuilder
        // Spans cover from start up to the current end of the text, which means everything the
        // node appended since start was recorded.
        SpanTextBuilder.setSpans(builder, spans, start, builder.text.length)
    }

    @Synchronized
    @Throws(GeneralSecurityException::class)
    override fun initialize(header: ByteBuffer, associatedData: ByteArray) {
        // The buffer must hold exactly the header, and its first byte must repeat the header
        // length.
        if (header.remaining() != (this.third as StreamingParams).getHeaderLength()) {
            throw InvalidAlgorithmParameterException("Invalid header length")
        }
        if (header.get().toInt() != (this.third as StreamingParams).getHeaderLength()) {
            throw GeneralSecurityException("Invalid ciphertext")
        }
        // After the length byte the header is read as a salt of keySize bytes followed by a 7-byte
        // nonce prefix, which decryptSegment uses for every segment.
        this.second = ByteArray(7)
        val salt = ByteArray((this.third as StreamingParams).keySize)
        header.get(salt)
        header.get(this.second as ByteArray)
        val params = this.third as StreamingParams
        val keyMaterial = params.keyMaterial
        val keySize = params.keySize
        // A fresh AES key is computed by c_2.e from the MAC algorithm, the key material, this
        // header's salt and the associated data, so each stream gets its own key.
        val key = com.bumptech.glide.c_2.e(params.macAlgorithm, keyMaterial, salt, associatedData, keySize)
        this.holder = SecretKeySpec(key, "AES")
        // The cipher is created here and reused by every later decryptSegment call.
        this.first = CryptoEngines.CIPHER.getInstance("AES/GCM/NoPadding") as Cipher
    }

    override fun addArrayValue(value: Any?) {
        (this.holder as ArrayList<Any?>).add(
            AnnotationLoader.createConstant(this.first as AnnotationLoader, this.second as SimpleName, value)
        )
    }

    fun setSpansForNode(node: TreeNode, start: Int) {
        val type = node.javaClass
        val configuration = this.holder as RenderConfiguration
        // Factories are looked up by the node's exact class; without one the node gets no spans.
        val factory: SpanFactory? = configuration.spanFactories.get(type)
        if (factory != null) {
            setSpans(start, factory.createSpans(configuration, this.first as RenderProps))
        }
    }

    fun buildProcessInfo(): ProcessInfo {
        // Lists every missing field before throwing; with processName and pid both null the
        // message is "Missing required properties: processName pid".
        var missing: String
        if (this.holder as String? == null) {
            missing = " processName"
        } else {
            missing = ""
        }
        if (this.first as Int? == null) {
            missing = missing + " pid"
        }
        if (this.second as Int? == null) {
            missing = androidx.compose.runtime.changelist.a_2.p(missing, " importance")
        }
        if (this.third as Boolean? == null) {
            missing = androidx.compose.runtime.changelist.a_2.p(missing, " defaultProcess")
        }
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        val processName = this.holder as String
        val pid = this.first as Int
        val importance = this.second as Int
        val defaultProcess = this.third as Boolean
        // ProcessInfo takes pid and importance before processName, unlike the slot order.
        return ProcessInfo(pid, importance, processName, defaultProcess)
    }

    /**
     * Runs callables one after another on the executor: each new task continues from the current
     * tail with continueWith.
     */
    fun submitSerialTask(callable: Callable<*>): Task<*> {
        val lock = this.second!!
        synchronized(lock) {
            val continueWithTask = (this.first as Task<Any?>).continueWith(
                this.holder as ExecutorService,
                SharedHandle(callable, 16)
            )
            val d = TaskAdapter(24)
            val continueWith = continueWithTask.continueWith(this.holder as ExecutorService, d)
            // The tail becomes a further continuation of the new task, swapped under the lock, so
            // concurrent submissions are ordered by lock acquisition; the caller gets the task
            // that carries the callable's result, not the new tail.
            this.first = continueWith
            return continueWithTask
        }
    }

    fun buildRolloutEntry(): RolloutEntry {
        // Same check as buildProcessInfo: every missing field name is collected before one
        // exception is thrown.
        var missing: String
        if (this.holder as VariantInfo? == null) {
            missing = " rolloutVariant"
        } else {
            missing = ""
        }
        if (this.first as String? == null) {
            missing = missing + " parameterKey"
        }
        if (this.second as String? == null) {
            missing = androidx.compose.runtime.changelist.a_2.p(missing, " parameterValue")
        }
        if (this.third as Long? == null) {
            missing = androidx.compose.runtime.changelist.a_2.p(missing, " templateVersion")
        }
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return RolloutEntry(this.holder as VariantInfo, this.first as String, this.second as String, this.third as Long)
    }

    override fun visitAnnotation(classId: ClassIdentifier?): AnnotationArgumentsVisitor? {
        // A nested annotation is loaded into a fresh list and wrapped in a collector whose parent
        // is this one, so its visitEnd adds the finished annotation to this collector's elements.
        val list = ArrayList<Any?>()
        val source: SourceRef = Sources.NONE
        val visitor = (this.first as AnnotationLoader).loadAnnotation(classId, source, list)
        return ComponentHolder(visitor, this, list)
    }

    fun buildOsInfo(): OsInfo {
        // Same all-fields check; OsInfo receives jailbroken before buildVersion.
        var missing: String
        if (this.holder as Int? == null) {
            missing = " platform"
        } else {
            missing = ""
        }
        if (this.first as String? == null) {
            missing = missing + " version"
        }
        if (this.second as String? == null) {
            missing = androidx.compose.runtime.changelist.a_2.p(missing, " buildVersion")
        }
        if (this.third as Boolean? == null) {
            missing = androidx.compose.runtime.changelist.a_2.p(missing, " jailbroken")
        }
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        val platform = this.holder as Int
        val version = this.first as String
        val buildVersion = this.second as String
        val jailbroken = this.third as Boolean
        return OsInfo(platform, version, jailbroken, buildVersion)
    }

    /**
     * Like submitSerialTask, but continueWithTask makes the chain wait for the Task the callable
     * returns, not just for the callable itself.
     */
    fun submitChainedTask(callable: Callable<*>): Task<*> {
        val lock = this.second!!
        synchronized(lock) {
            val continueWithTask = (this.first as Task<Any?>).continueWithTask(
                this.holder as ExecutorService,
                SharedHandle(callable, 16)
            )
            val d = TaskAdapter(24)
            val continueWith = continueWithTask.continueWith(this.holder as ExecutorService, d)
            this.first = continueWith
            return continueWithTask
        }
    }

    // Uses the registered renderer for the node's type, or walks its children.
    fun visitNode(node: TreeNode) {
        val type = node.javaClass
        // Renderers are matched on the exact class, so a subclass without its own entry falls back
        // to walking its children.
        val renderer = (this.third as Map<*, *>)[type] as NodeRenderer?
        if (renderer != null) {
            renderer.render(this, node)
        } else {
            visitChildren(node)
        }
    }

    // Applies the chaining function `steps` times to the start hash.
    fun chain(startHash: ByteArray, steps: Int, address: HashAddress): ByteArray {
        // Computes one chain segment: steps must be at most w - 1 and the start hash exactly the
        // digest size.
        val params = this.holder as WotsParameters
        val size = params.digestSize
        if (startHash.size != size) {
            throw IllegalArgumentException(androidx.collection.a_2.n(size, "startHash needs to be ", "bytes"))
        }
        address.toByteArray()
        if (steps > params.winternitzParameter - 1) {
            throw IllegalArgumentException("max chain length must not be greater than w")
        }
        // Zero steps returns the start hash itself, not a copy.
        if (steps == 0) {
            return startHash
        }
        // The previous value comes from recursion, so recursion depth equals steps; step s uses
        // hash address s - 1.
        val previous = chain(startHash, steps - 1, address)
        val keyBuilder = HashAddressBuilder(1)
        keyBuilder.layerAddress = address.layerAddress
        keyBuilder.treeAddress = address.treeAddress
        keyBuilder.otsAddress = address.otsAddress
        keyBuilder.chainAddress = address.chainAddress
        keyBuilder.hashAddress = steps - 1
        // The key comes from the public seed and this address with keyAndMask 0; the mask below
        // uses the same address with keyAndMask 1.
        keyBuilder.keyAndMask = 0
        val keyAddress = HashAddress(keyBuilder)
        val publicSeed = this.third as ByteArray
        val keyAddressBytes = keyAddress.toByteArray()
        val hash = this.first as KeyedHash
        val key = hash.prf(publicSeed, keyAddressBytes)
        val maskBuilder = HashAddressBuilder(1)
        maskBuilder.layerAddress = keyAddress.layerAddress
        maskBuilder.treeAddress = keyAddress.treeAddress
        maskBuilder.otsAddress = keyAddress.otsAddress
        maskBuilder.chainAddress = keyAddress.chainAddress
        maskBuilder.hashAddress = keyAddress.hashAddress
        maskBuilder.keyAndMask = 1
        val maskAddress = HashAddress(maskBuilder)
        val mask = hash.prf(this.third as ByteArray, maskAddress.toByteArray())
        val masked = ByteArray(size)
        // The previous value is XORed byte by byte with the mask before hashing under the key.
        for (i in 0 until size) {
            masked[i] = (previous[i].toInt() xor mask[i].toInt()).toByte()
        }
        val keyLength = key.size
        val digestSize = hash.digestSize
        if (keyLength != digestSize) {
            throw IllegalArgumentException("wrong key length")
        }
        if (size != digestSize) {
            throw IllegalArgumentException("wrong in length")
        }
        // The keyed hash of the masked value under the step's key is the chain value after steps
        // applications.
        return hash.keyedHash(key, masked, 0)
    }

    fun visitChildren(parent: TreeNode) {
        var next: TreeNode?
        var child = parent.firstChild
        while (child != null) {
            next = child.next
            child.accept(this)
            child = next
        }
    }

    fun visitParameterAnnotation(index: Int, classId: ClassIdentifier?, source: SourceHandle?): AnnotationVisitorImpl {
        val signature = this.holder as MemberSignature
        // Parameter annotations are keyed by the member signature plus "@" and the index, for
        // example "m(I)V" with index 0 gives "m(I)V@0".
        val parameterSignature = MemberSignature(signature.signature + "@" + index)
        val storage = this.third as L1_2
        // The list in the map held by storage.c is created on first use, so later annotations on
        // the same parameter join the same list.
        var list = (storage.c as HashMap<Any?, Any?>)[parameterSignature] as MutableList<Any?>?
        if (list == null) {
            list = ArrayList()
            (storage.c as HashMap<Any?, Any?>).put(parameterSignature, list)
        }
        return (storage.b_2 as AnnotationLoader).loadSourceAnnotation(classId, source, list)
    }

    fun ensureNewLine() {
        val sb = this.second as SpanTextBuilder
        val text = sb.text
        // Nothing is appended to empty text or to text already ending in a newline, so repeated
        // calls never stack blank lines.
        if (text.length > 0 && '\n' != text[text.length - 1]) {
            sb.append('\n')
        }
    }

    fun createChild(): ComponentHolder {
        // A child shares the interpreter and starts with empty value and constant maps.
        return ComponentHolder(this, this.first as Interpreter)
    }

    override fun visitEnd() {
        when (this.kind) {
            // A member collector stores its annotations under the member signature only when it
            // gathered at least one.
            4 -> {
                val annotations = this.first as ArrayList<*>
                if (!annotations.isEmpty()) {
                    ((this.second as L1_2).c as HashMap<Any?, Any?>).put(this.holder as MemberSignature, annotations)
                }
            }
            5 -> {
                (this.first as AnnotationVisitorImpl).visitEnd()
                ((this.second as ComponentHolder).holder as ArrayList<Any?>).add(
                    AnnotationConstant((this.third as ArrayList<*>).single() as AnnotationInfo)
                )
            }
            else -> {
                // Array collector: finished elements become a typed array constant when c_2.j
                // returns a parameter for the name, and otherwise a repeatable-container "value"
                // array is unwrapped into the visitor's results; in any other case the elements
                // are dropped.
                val elements = this.holder as ArrayList<Any?>
                val visitor = this.third as AnnotationVisitorImpl
                val name = this.second as SimpleName?
                if (name != null) {
                    val parameter: ParameterRef? =
                        com.bumptech.glide.c_2.j(name, visitor.annotationClass as ClassInfo)
                    if (parameter != null) {
                        val arguments = visitor.arguments as HashMap<Any?, Any?>
                        val values = ListCompaction.compact(elements)
                        val type: TypeRef = (parameter as ParameterImpl).type
                        arguments.put(name, TypedArrayConstant(values, type))
                    } else if ((visitor.loader as AnnotationLoader).isRepeatableContainer(visitor.annotationClassId as ClassIdentifier) &&
                        name.asString() == "value"
                    ) {
                        val annotations = ArrayList<AnnotationConstant>()
                        for (element in elements) {
                            if (element is AnnotationConstant) {
                                annotations.add(element)
                            }
                        }
                        val result = visitor.result as MutableCollection<Any?>
                        for (constant in annotations) {
                            result.add(constant.annotation as AnnotationInfo)
                        }
                    }
                }
            }
        }
    }

    /**
     * Each statement goes through O_2.d, and only results that are r_2 or p_2 are evaluated by the
     * interpreter in the given scope; the last result is returned.
     */
    fun evaluateAll(
        scope: ComponentHolder,
        vararg statements: C1_2
    ): com.google.android.gms.internal.measurement.o_2 {
        // With no statements the result is o_2.l.
        var result = com.google.android.gms.internal.measurement.o_2.l
        for (statement in statements) {
            result = com.google.android.gms.internal.measurement.O_2.d(statement)
            M1_2.r(this.second as ComponentHolder)
            if (result is com.google.android.gms.internal.measurement.r_2 ||
                result is com.google.android.gms.internal.measurement.p_2
            ) {
                result = (this.holder as Interpreter).evaluate(scope, result)
            }
        }
        return result
    }

    override fun addArgument(name: SimpleName?, value: ClassReference?) {
        (this.holder as AnnotationVisitorImpl).addArgument(name, value)
    }

    // Runs the statements of a block until one of them breaks out.
    fun evaluateBlock(block: com.google.android.gms.internal.measurement.f): com.google.android.gms.internal.measurement.o_2 {
        // An empty block returns o_2.l; statements are fetched by the indices block.r() yields.
        var result = com.google.android.gms.internal.measurement.o_2.l
        val iterator = block.r()
        while (iterator.hasNext()) {
            val statement = block.h(iterator.next() as Int)
            result = (this.first as Interpreter).evaluate(this, statement)
            // An i_2 result stops the block and is returned as is, so the caller can see why
            // evaluation ended.
            if (result is com.google.android.gms.internal.measurement.i_2) {
                break
            }
        }
        return result
    }

    override fun addEnumValue(classId: ClassIdentifier?, name: SimpleName?) {
        (this.holder as ArrayList<Any?>).add(EnumConstant(classId, name))
    }

    fun evaluate(value: com.google.android.gms.internal.measurement.o_2): com.google.android.gms.internal.measurement.o_2 {
        // Evaluation runs in this scope, so names are resolved from here outward.
        return (this.first as Interpreter).evaluate(this, value)
    }

    // Looks a name up in this scope and then in the enclosing ones.
    fun lookup(name: String): com.google.android.gms.internal.measurement.o_2? {
        // With a global "x" and a child scope, lookup("x") from the child checks the child's map,
        // then the root's, and returns the root's value.
        var scope: ComponentHolder? = this
        do {
            val values = scope!!.second as HashMap<*, *>
            if (values.containsKey(name)) {
                return values[name] as com.google.android.gms.internal.measurement.o_2?
            }
            scope = scope.holder as ComponentHolder?
        } while (scope != null)
        // A name missing from every scope up to the root throws IllegalArgumentException built
        // from that name.
        throw IllegalArgumentException(androidx.compose.runtime.changelist.a_2.p(name, " is not defined"))
    }

    override fun onEvent(name: String?, bundle: Bundle?) {
        // Callbacks are ignored when no wait is in progress, and only the "_ae" event releases the
        // waiting thread.
        val countDownLatch = this.third as CountDownLatch? ?: return
        if ("_ae" == name) {
            countDownLatch.countDown()
        }
    }

    override fun addConstant(name: SimpleName?, value: Any?) {
        (this.holder as AnnotationVisitorImpl).addConstant(name, value)
    }

    // Sets a value in this scope unless the name is held as a constant.
    fun define(name: String, value: com.google.android.gms.internal.measurement.o_2?) {
        // Only this scope is touched, even when a parent holds the name; a name present in this
        // scope's `third` map is left unchanged without error, and a null value removes the name.
        if (!(this.third as HashMap<*, *>).containsKey(name)) {
            val values = this.second as HashMap<Any?, Any?>
            if (value == null) {
                values.remove(name)
                return
            }
            values.put(name, value)
        }
    }

    fun isDefined(name: String): Boolean {
        // Checks values maps only, walking from this scope to the root.
        var scope: ComponentHolder? = this
        do {
            if ((scope!!.second as HashMap<*, *>).containsKey(name)) {
                return true
            }
            scope = scope.holder as ComponentHolder?
        } while (scope != null)
        return false
    }

    // Sets a value in the nearest scope that already defines the name, or in this one.
    fun assign(key: String, component: com.google.android.gms.internal.measurement.o_2?) {
        // With "x" defined only in the root, assign("x") from a grandchild climbs to the root and
        // writes there; an undefined name is created in the starting scope.
        var scope: ComponentHolder = this
        while (!(scope.second as HashMap<*, *>).containsKey(key)) {
            val parent = scope.holder as ComponentHolder?
            if (parent == null || !parent.isDefined(key)) {
                break
            }
            scope = parent
        }
        // A name present in the chosen scope's `third` map is left unchanged without error, and a
        // null value removes the name from that scope.
        if (!(scope.third as HashMap<*, *>).containsKey(key)) {
            val d = scope.second as HashMap<Any?, Any?>
            if (component == null) {
                d.remove(key)
                return
            }
            d.put(key, component)
        }
    }

    override fun startNestedAnnotation(classId: ClassIdentifier?, name: SimpleName?): AnnotationArgumentsVisitor? {
        // Nested annotations are handled entirely by the wrapped visitor.
        return (this.holder as AnnotationVisitorImpl).startNestedAnnotation(classId, name)
    }

    override fun getDescriptor(name: SimpleName?): AnnotationArrayVisitor? {
        return (this.holder as AnnotationVisitorImpl).getDescriptor(name)
    }

    override fun findClassData(classId: ClassIdentifier): ClassDataInfo? {
        // Unknown class ids return null; the source is resolved through the provider on every call
        // and not cached here.
        val classProto = (this.third as LinkedHashMap<*, *>)[classId] as ClassMessage? ?: return null
        val source: SourceRef = (this.second as ClassSourceProvider).invoke(classId) as SourceRef
        val nameResolver = this.holder as L1_2
        val metadataVersion = this.first as FormatVersion
        return ClassDataInfo(nameResolver, classProto, metadataVersion, source)
    }

    override fun addEnumEntry(name: SimpleName?, classId: ClassIdentifier?, entryName: SimpleName?) {
        (this.holder as AnnotationVisitorImpl).addEnumEntry(name, classId, entryName)
    }
}
