/*
 * Gathers several unrelated jobs in one class that stores five untyped slots: Room statements for
 * a message table, kotlinx serialization module registration, class annotation collection with
 * mix-ins, transport event scheduling, buffering of external type id properties during JSON
 * deserialization, forwarding of annotation argument visits, stack frame building, and device
 * version and space checks. Each constructor fills the slots with different object kinds, and each
 * method casts them to the types it needs. An instance therefore only serves the methods whose
 * casts match how it was built; a mismatch fails with ClassCastException on first use. The
 * companion adds polymorphic serializer registration and a resolver that builds a temporary
 * instance to collect a class's annotations.
 */
package app.device2

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import app.annotations.AnnotationDescriptor
import app.audio.AudioSourceAssigner
import app.continuation.CoroutineScope
import app.continuation.launch
import app.devices4.DiscoveryCoordinator
import app.devices5.DeviceController
import app.dispatch.DispatcherContext
import app.flow.ObjectInstantiator
import app.flow.first
import app.keys.StringUtilsKt
import app.remote.EncryptedStorage
import app.updates.RequiredUpdate
import app.updates.UpdateRequirements
import app.util.AppLogger
import utils.GeneralUtils
import binary.AnnotationLoadingVisitor
import binary.ArgumentVisitor
import binary.ArrayArgumentVisitor
import builders.EventBuilder
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.databind.JsonMappingException
import com.fasterxml.jackson.databind.exc.MismatchedInputException
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.data.device.Device
import com.ui.unifi.play.model.repository.console.ConsoleRepository
import com.ui.unifi.play.model.repository.console.DeviceRepositoryProvider
import com.ui.unifi.play.model.repository.console.IControlRepository
import com.ui.unifi.play.model.repository.console.StandaloneDeviceRepository
import com.ui.unifi.play.ucore.data.DeviceState
import constants.AnnotationValue
import constants.ClassLiteralValue
import converters.Converters
import crashreport.StackFrame
import fetch.ComponentFactory
import info.mqtt.android.service.room.MqMessageDatabase_Impl
import introspect.AnnotatedClassInfo
import introspect.AnnotationCollector
import introspect.EmptyCollector
import introspect.MixInResolver
import java.io.Closeable
import jsonbind.AnnotationInspector
import jsonbind.DeserializeFeature
import jsonbind.MapperOption
import jsonbind.PathReference
import jsonbind.ResolvedType
import jsonconfig.MapperSettings
import jsondeser.DeserializeContext
import jsonexternal.ExternalProperty
import jsonexternal.PropertyValueBuffer
import jsontype.TypeReader
import jsontypeimpl.TypeReaderBase
import jsontypes.TypeBindingSet
import jsonutil.AnnotationSet
import jsonutil.ClassUtils
import jsonutil.TokenRecorder
import kotlinx.serialization.KSerializer
import mapping.ComponentMapper
import names.ClassId
import names.Name
import resolve.ResolverComponents
import resolve.TypeParameterResolver
import scheduling.DefaultScheduler
import scheduling.ScheduleTask
import serialmodules.ContextualProvider
import serialmodules.DuplicateSerializerException
import serialmodules.ModuleCollector
import serialmodules.SerialModule
import serialmodules.SerializerSource
import serialmodules.SimpleContextualProvider
import transport.PayloadEncoding
import transport.PayloadTransformer
import transport.ScheduleCallback
import transport.TransportEvent
import transportruntime.BaseTransportContext
import transportruntime.EncodedPayload
import transportruntime.TransportContext
import transportruntime.TransportRuntime
import typeresolve.LazyTypeResolver
import kotlin.reflect.KClass

/**
 * Holds five slots typed Any? that each method casts as needed, so their meaning comes from the
 * constructor used; for example, the no-argument constructor gives five HashMaps that the
 * serialization-module methods fill and toModule reads.
 */
@Suppress("UNCHECKED_CAST")
class DeviceHolder constructor(
    @JvmField var source: Any?,
    @JvmField var registry: Any?,
    @JvmField var cache: Any?,
    @JvmField var lookup: Any?,
    @JvmField var handlers: Any?,
) : ArgumentVisitor, ModuleCollector {

    /**
     * Fills the slots for the message database: cache gets a Converters of 16, source the
     * database, registry an insertion adapter bound to this holder, and lookup and handlers two
     * MessageStatement objects built with 0 and 1; deleteByKey later casts handlers back to that
     * second statement.
     */
    constructor(database: MqMessageDatabase_Impl) : this(null, null, null, null, null) {
        cache = Converters(16)
        source = database
        registry = MessageInsertionAdapter(this, database)
        MessageDeletionAdapter(database)
        MessageUpdateAdapter(this, database)
        lookup = MessageStatement(database, 0)
        handlers = MessageStatement(database, 1)
    }

    /**
     * Five separate empty maps; toModule hands them to SerialModule in this slot order, and each
     * register method writes only to its own slot.
     */
    constructor() : this(
        source = HashMap<Any, Any>(),
        registry = HashMap<Any, Any>(),
        cache = HashMap<Any, Any>(),
        lookup = HashMap<Any, Any>(),
        handlers = HashMap<Any, Any>(),
    )

    // Fresh per-bean state sharing the configuration of [other].
    constructor(other: DeviceHolder) : this(
        other.source as ResolvedType?,
        other.registry as Array<ExternalProperty>,
        other.cache as HashMap<*, *>?,
        arrayOfNulls<String>((other.registry as Array<ExternalProperty>).size),
        arrayOfNulls<TokenRecorder>((other.registry as Array<ExternalProperty>).size),
    )

    /**
     * Stores components in source, the resolver in registry and the same delegate in both cache
     * and lookup; handlers is assigned in the body because the LazyTypeResolver it holds is built
     * from this holder.
     */
    constructor(
        components: ResolverComponents,
        typeParameterResolver: TypeParameterResolver,
        delegate: Lazy<*>,
    ) : this(components, typeParameterResolver, delegate, delegate, null) {
        handlers = LazyTypeResolver(this, typeParameterResolver)
    }

    /**
     * Leaves every slot null so that a caller such as resolveClassOnly can fill them one by one
     * before use.
     */
    constructor(@Suppress("UNUSED_PARAMETER") marker: Int) : this(null, null, null, null, null)

    /**
     * Expects registry to hold a CoroutineScope and cache a DispatcherContext; the block is
     * launched on that dispatcher and this call does not wait for it to finish.
     */
    fun launchInScope(block: suspend () -> Unit) {
        val scope = registry as CoroutineScope?
        if (scope == null) {
            // A null scope is reported with the same exception type and message that reading an
            // unset lateinit property gives.
            throw UninitializedPropertyAccessException("lateinit property scope has not been initialized")
        }
        scope.launch(cache as DispatcherContext) {
            block()
        }
    }

    /**
     * Providers are keyed by class in the handlers map; registering a provider equal to the stored
     * one just rewrites the entry, while a different one for the same class throws and leaves the
     * stored entry in place.
     */
    fun registerDefaultDeserializerProvider(kClass: KClass<*>, defaultDeserializerProvider: Function1<*, *>) {
        val handlers = handlers as HashMap<KClass<*>, Function1<*, *>>

        val existingSerializer = handlers[kClass]

        if (existingSerializer != null && existingSerializer != defaultDeserializerProvider) {
            throw IllegalArgumentException("Default deserializers provider for $kClass is already registered: $existingSerializer")
        }
        handlers[kClass] = defaultDeserializerProvider
    }

    /**
     * Delegates to the same duplicate rule as the direct call, so both paths share one map.
     */
    override fun polymorphicDefaultDeserializer(kClass: KClass<*>, defaultDeserializerProvider: Function1<*, *>) {
        registerDefaultDeserializerProvider(kClass, defaultDeserializerProvider)
    }

    /**
     * Uses the cache map under the same rule as deserializer providers: an equal provider is
     * accepted again, a different one throws IllegalArgumentException.
     */
    override fun registerDefaultSerializerProvider(kClass: KClass<*>, provider: Function1<*, *>) {
        val cache = cache as HashMap<KClass<*>, Function1<*, *>>

        val existingSerializer = cache[kClass]

        if (existingSerializer != null && existingSerializer != provider) {
            throw IllegalArgumentException("Default serializers provider for $kClass is already registered: $existingSerializer")
        }
        cache[kClass] = provider
    }

    override fun registerContextualSerializer(kClass: KClass<*>, serializer: SerializerSource) {
        // Wrapping happens before the lookup, so the duplicate test below compares wrappers rather
        // than the raw serializer.
        val provider = SimpleContextualProvider(serializer)
        val source = source as HashMap<KClass<*>, ContextualProvider>

        val existingSerializer = source[kClass]

        // A new SimpleContextualProvider of this serializer is compared with any stored entry, so a
        // stored entry that is not equal to it throws.
        if (existingSerializer != null && existingSerializer != provider) {
            throw DuplicateSerializerException("Contextual serializer or serializer provider for $kClass already registered in this module")
        }
        source[kClass] = provider
    }

    /**
     * Hands this holder to the companion function, which reads the registry and lookup maps.
     */
    override fun registerPolymorphic(baseClass: KClass<*>, actualClass: KClass<*>, actualSerializer: KSerializer<*>) {
        registerPolymorphicSerializer(this, baseClass, actualClass, actualSerializer)
    }

    /**
     * Needs source to hold an AnnotationInspector or null, lookup the target class, handlers its
     * mix-in or null, and registry a MixInResolver or null. A null inspector returns
     * NO_ANNOTATIONS without reading anything. Otherwise the order is: the target's mix-in, the
     * target's own annotations, then for each supertype in list order its mix-in and its
     * annotations, and last the mix-in for Object. Because addAnnotations skips kinds already
     * present, the first one added wins; a mix-in annotation therefore hides the same kind on the
     * target, and the target's hides a supertype's.
     */
    fun buildTypeInfo(list: List<*>): AnnotationSet {
        if (source as AnnotationInspector? == null) {
            return AnnotationCollector.NO_ANNOTATIONS
        }
        val empty = EmptyCollector.instance
        val type = lookup as Class<*>
        val mixIn = handlers as Class<*>?
        var collector = addAnnotations(
            if (mixIn != null) addMixIns(empty, type, mixIn) else empty,
            ClassUtils.findClassAnnotations(type)
        )
        for (superType in list) {
            // The resolver is read again on each pass; when it is null the supertype's mix-in is
            // skipped but its own annotations are still added.
            val resolver = registry as MixInResolver?
            val rawClass = (superType as ResolvedType).rawClass
            if (resolver != null) {
                collector = addMixIns(collector, rawClass, resolver.findMixInClassFor(rawClass))
            }
            collector = addAnnotations(collector, ClassUtils.findClassAnnotations(rawClass))
        }
        // The mix-in registered for Object is applied last, so it only adds annotation kinds that
        // no earlier step supplied.
        val resolver = registry as MixInResolver?
        return (if (resolver != null) {
            addMixIns(collector, Any::class.java, resolver.findMixInClassFor(Any::class.java))
        } else {
            collector
        }).asAnnotations()
    }

    /**
     * Returns the collector unchanged for a null array. An annotation whose kind is already
     * present is skipped together with its meta annotations. A bundle annotation also brings in
     * the annotations on its own class through addMetaAnnotations. Needs source to hold a non-null
     * AnnotationInspector, which buildTypeInfo checks before any call reaches here.
     */
    fun addAnnotations(collector: AnnotationCollector, annotations: Array<Annotation>?): AnnotationCollector {
        // Annotations are added to the collector in order.
        var result = collector
        if (annotations != null) {
            for (annotation in annotations) {
                if (!result.isPresent(annotation)) {
                    // The collector is reassigned because addOrOverride returns the collector to
                    // keep using, which may be a different object from the one passed in.
                    result = result.addOrOverride(annotation)
                    if ((source as AnnotationInspector).isAnnotationBundle(annotation)) {
                        result = addMetaAnnotations(result, annotation)
                    }
                }
            }
        }
        return result
    }

    // Adds the annotations of a mix-in class and of its super classes up to the target type.
    fun addMixIns(collector: AnnotationCollector, targetType: Class<*>, mixIn: Class<*>?): AnnotationCollector {
        var result = collector
        // A null mix-in adds nothing; otherwise the mix-in's own annotations go in before its
        // parents', so the mix-in wins over its parents for the same kind.
        if (mixIn != null) {
            result = addAnnotations(result, ClassUtils.findClassAnnotations(mixIn))
            // The parents come from ClassUtils.findSuperClasses with the target type as the bound,
            // and each is added in the order of the returned list.
            for (parent in ClassUtils.findSuperClasses(mixIn, targetType, false) as ArrayList<Class<*>>) {
                result = addAnnotations(result, ClassUtils.findClassAnnotations(parent))
            }
        }
        return result
    }

    fun addMetaAnnotations(collector: AnnotationCollector, annotation: Annotation): AnnotationCollector {
        // Meta annotations are added recursively.
        var result = collector
        for (meta in ClassUtils.findClassAnnotations(annotation.annotationClass.java)) {
            // Target and Retention are skipped because they describe the annotation class itself
            // rather than the annotated type. The presence check comes before the recursion, so
            // bundles that name each other stop: the outer annotation is already in the collector
            // when its meta annotations are scanned.
            if (meta !is java.lang.annotation.Target && meta !is java.lang.annotation.Retention && !result.isPresent(meta)) {
                result = result.addOrOverride(meta)
                if ((source as AnnotationInspector).isAnnotationBundle(meta)) {
                    result = addMetaAnnotations(result, meta)
                }
            }
        }
        return result
    }

    /**
     * Needs source to be a TransportContext, registry the transport name, lookup a
     * PayloadTransformer, cache a PayloadEncoding and handlers a TransportRuntime. A null
     * transformer throws NullPointerException before any record is built.
     */
    fun schedule(event: TransportEvent, callback: ScheduleCallback) {
        val context: BaseTransportContext = source as TransportContext
        val transportName = registry as String
        val transformer = lookup as PayloadTransformer? ?: throw NullPointerException("Null transformer")
        val encoding = cache as PayloadEncoding
        val runtime = handlers as TransportRuntime
        // The context used for scheduling is derived from the event's own priority rather than
        // from the stored context's.
        val prioritized = context.withPriority(event.priority)
        val builder = EventBuilder(0)
        builder.metadata = HashMap<Any, Any>()
        // Both times are taken from the runtime's clocks at build time, so the record reflects
        // when schedule ran, not when the event was created.
        builder.eventMillis = runtime.eventClock.time()
        builder.uptimeMillis = runtime.uptimeClock.time()
        builder.transportName = transportName
        // The transformer must return a ByteArray, or the cast fails; the bytes are paired with
        // the stored encoding.
        builder.encodedPayload = EncodedPayload(encoding, transformer.apply(event.payload) as ByteArray)
        builder.code = null
        val record = builder.build()
        // The runtime's scheduler must be a DefaultScheduler. The record, the prioritized context
        // and the callback are wrapped in a task and handed to its executor.
        val scheduler = runtime.scheduler as DefaultScheduler
        val task = ScheduleTask(scheduler, prioritized, callback, record, 0)
        scheduler.executor.execute(task)
    }

    // Re-reads the buffered value prefixed by its type id and sets it on the bean.
    fun deserializeAndSet(parser: JsonParser, context: DeserializeContext, bean: Any, index: Int, key: String?) {
        // The buffer at this index must be non-null, or the !! throws; both callers check the
        // buffer before calling here.
        val recorded = (handlers as Array<TokenRecorder?>)[index]!!.asParser(parser)
        val token = recorded.nextToken()
        val properties = registry as Array<ExternalProperty>
        // A buffered JSON null sets null on the property without any use of the type id.
        if (token == JsonToken.VALUE_NULL) {
            properties[index].property.set(bean, null)
            return
        }
        // Rebuilds the value in the array form of a type id: for key "x" and a buffered {"a":1},
        // the property reads ["x",{"a":1}], so its type deserializer sees the id before the value.
        val merged = TokenRecorder(parser, context)
        merged.writeStartArray()
        merged.writeString(key)
        merged.copyCurrentStructure(recorded)
        merged.writeEndArray()
        val mergedParser = merged.asParser(parser)
        // Moves the new parser onto START_ARRAY before handing it over, since the property's
        // deserializer expects to start at the current token.
        mergedParser.nextToken()
        properties[index].property.deserializeAndSet(mergedParser, context, bean)
    }

    /**
     * Returns false when the name is not the type property of this index. When a bean exists and a
     * value is already buffered, the value is deserialized at once and its buffer cleared, and the
     * id is not stored. Otherwise the id is kept in lookup for a later step. Both of these cases
     * return true.
     */
    fun handleTypePropertyValueAt(
        parser: JsonParser,
        context: DeserializeContext,
        propName: String,
        bean: Any?,
        typeId: String?,
        index: Int,
    ): Boolean {
        if (propName != (registry as Array<ExternalProperty>)[index].typePropertyName) {
            return false
        }
        if (bean != null) {
            val buffers = handlers as Array<TokenRecorder?>
            if (buffers[index] != null) {
                deserializeAndSet(parser, context, bean, index, typeId)
                buffers[index] = null
                return true
            }
        }
        (lookup as Array<String?>)[index] = typeId
        return true
    }

    fun handleTypePropertyValue(parser: JsonParser, bean: Any?, propName: String, context: DeserializeContext) {
        // cache maps a property name either to a single index or to a list of indices that share
        // one type property; an unknown name returns without reading the parser.
        val entry = (cache as HashMap<String, Any>)[propName] ?: return
        // The value from parser.S() is read once and passed as the type id to every index in the
        // list.
        val typeId = parser.S()
        if (entry is List<*>) {
            for (index in entry as List<Int>) {
                handleTypePropertyValueAt(parser, context, propName, bean, typeId, index)
            }
            return
        }
        handleTypePropertyValueAt(parser, context, propName, bean, typeId, entry as Int)
    }

    /**
     * Returns false only for names not in cache; any other name is consumed here. In the list case
     * nothing is deserialized now, so completeBean or completeWithCreator must run afterwards. In
     * the single case the value is deserialized as soon as the bean, the id and the buffered value
     * are all present. For example, a value arriving first is buffered and the call returns; when
     * its type property arrives later, the id is stored, the buffer is found, and control falls
     * through to deserialize.
     */
    fun handlePropertyValue(parser: JsonParser, bean: Any?, propName: String, context: DeserializeContext): Boolean {
        val entry = (cache as HashMap<String, Any>)[propName] ?: return false
        val isList = entry is List<*>
        val properties = registry as Array<ExternalProperty>
        val buffers = handlers as Array<TokenRecorder?>
        val typeIds = lookup as Array<String?>
        if (isList) {
            val iterator = (entry as List<*>).iterator()
            val index = iterator.next() as Int
            // Only the first index's type property name is compared; the other indices in the list
            // follow the same branch.
            if (propName == properties[index].typePropertyName) {
                val typeId = parser.S()
                parser.o0()
                typeIds[index] = typeId
                while (iterator.hasNext()) {
                    typeIds[iterator.next() as Int] = typeId
                }
            } else {
                // One TokenRecorder is shared by all indices in the list, so each of them later
                // reads the same recorded tokens.
                val buffer = TokenRecorder(parser, context)
                buffer.copyCurrentStructure(parser)
                buffers[index] = buffer
                while (iterator.hasNext()) {
                    buffers[iterator.next() as Int] = buffer
                }
            }
            return true
        }
        val index = entry as Int
        if (propName == properties[index].typePropertyName) {
            typeIds[index] = parser.S()
            parser.o0()
            // With no bean yet, or no buffered value yet, the id stays stored for completion
            // later.
            if (bean == null || buffers[index] == null) {
                return true
            }
        } else {
            val buffer = TokenRecorder(parser, context)
            buffer.copyCurrentStructure(parser)
            buffers[index] = buffer
            // With no bean yet, or no id yet, the buffered value stays for completion later.
            if (bean == null || typeIds[index] == null) {
                return true
            }
        }
        val typeId = typeIds[index]
        // The id and the buffer are both cleared around the call, so completeBean later finds this
        // index empty and skips it.
        typeIds[index] = null
        deserializeAndSet(parser, context, bean, index, typeId)
        buffers[index] = null
        return true
    }

    /**
     * For each external property this resolves a type id and a value. A value with no id uses the
     * type reader's default type, or throws "Missing external type id property" when there is
     * none. An id with no value throws only for a required property or when
     * FAIL_ON_MISSING_EXTERNAL_TYPE_ID_PROPERTY is on. Creator properties, and type properties
     * that are also creator parameters, are put into the creator buffer. All other properties are
     * set on the new bean after createInstance.
     */
    fun completeWithCreator(
        parser: JsonParser,
        context: DeserializeContext,
        buffer: PropertyValueBuffer,
        creator: ObjectInstantiator,
    ): Any? {
        val properties = registry as Array<ExternalProperty>
        val length = properties.size
        val values = arrayOfNulls<Any>(length)
        for (index in 0 until length) {
            var typeId = (lookup as Array<String?>)[index]
            var typeIdValue: Any? = typeId
            val extProp = properties[index]
            var value: Any? = null
            val baseType = source as ResolvedType
            val buffers = handlers as Array<TokenRecorder?>
            // When both the id and the value are missing, the index is skipped, so it keeps null
            // in values.
            if (typeIdValue == null) {
                if (buffers[index] == null) {
                    continue
                }
                val typeReader = extProp.typeReader as TypeReaderBase
                if (typeReader.defaultType?.rawClass == null) {
                    val propertyName = extProp.property.name.simpleName
                    val message = String.format("Missing external type id property '%s'", extProp.typePropertyName)
                    val exception: JsonMappingException = MismatchedInputException(context.parser as Closeable, message)
                    if (propertyName != null) {
                        exception.e(PathReference(baseType.rawClass, propertyName))
                    }
                    throw exception
                }
                val defaultClass = typeReader.defaultType?.rawClass
                if (defaultClass == null) {
                    typeId = null
                    typeIdValue = null
                } else {
                    // The default id is derived from the default class alone, with a null value
                    // passed to the id resolver.
                    typeId = typeReader.idResolver.idFromValueAndType(null, defaultClass)
                    typeIdValue = typeId
                }
            } else if (buffers[index] == null) {
                val property = extProp.property
                val required = property.metadata.required
                if (required == true || context.isEnabled(DeserializeFeature.FAIL_ON_MISSING_EXTERNAL_TYPE_ID_PROPERTY)) {
                    val propertyName = property.name.simpleName
                    val message = String.format(
                        "Missing property '%s' for external type id '%s'",
                        propertyName,
                        properties[index].typePropertyName
                    )
                    val exception: JsonMappingException = MismatchedInputException(context.parser as Closeable, message)
                    if (propertyName != null) {
                        exception.e(PathReference(baseType.rawClass, propertyName))
                    }
                    throw exception
                }
            }
            val tokens = buffers[index]
            if (tokens != null) {
                val recorded = tokens.asParser(parser)
                // A buffered JSON null leaves value null, and that null is still stored in values.
                if (recorded.nextToken() != JsonToken.VALUE_NULL) {
                    val merged = TokenRecorder(parser, context)
                    merged.writeStartArray()
                    merged.writeString(typeId)
                    merged.copyCurrentStructure(recorded)
                    merged.writeEndArray()
                    val mergedParser = merged.asParser(parser)
                    mergedParser.nextToken()
                    value = properties[index].property.deserialize(mergedParser, context)
                }
                values[index] = value
            }
            val property = extProp.property
            if (property.creatorIndex() >= 0) {
                buffer.assignParameter(property, values[index])
                val typeProperty = extProp.typeProperty
                if (typeProperty != null && typeProperty.creatorIndex() >= 0) {
                    // A non-String type id property is deserialized from the id text.
                    if (!typeProperty.type.hasRawClass(String::class.java)) {
                        // The id text is written as a single string token and read by the type
                        // property's own deserializer. For example, a type property typed as an
                        // enum or a number gets a converted value instead of the text.
                        val idBuffer = TokenRecorder(parser, context)
                        idBuffer.writeString(typeId)
                        val deserializer = typeProperty.valueDeserializer()
                        val idParser = idBuffer.asCodecParser(idBuffer.codec)
                        idParser.nextToken()
                        typeIdValue = deserializer.deserialize(idParser, context)
                    }
                    // A String-typed type property receives the id text as is, including a default
                    // id derived above.
                    buffer.assignParameter(typeProperty, typeIdValue)
                }
            }
        }
        val bean = creator.createInstance(context, buffer)
        // Runs after creation, because only creator properties could be passed in before the bean
        // existed.
        for (index in 0 until length) {
            val property = properties[index].property
            // Non-creator indices skipped earlier for having neither an id nor a value are still
            // set here, with null.
            if (property.creatorIndex() < 0) {
                property.set(bean, values[index])
            }
        }
        return bean
    }

    /**
     * Completes a bean that already exists, index by index, using the ids in lookup and the
     * buffers in handlers; an index with neither is skipped.
     */
    fun completeBean(parser: JsonParser, context: DeserializeContext, bean: Any) {
        val properties = registry as Array<ExternalProperty>
        val length = properties.size
        for (index in 0 until length) {
            var typeId = (lookup as Array<String?>)[index]
            val buffers = handlers as Array<TokenRecorder?>
            if (typeId == null) {
                val buffer = buffers[index] ?: continue
                // When the first recorded token is a scalar, the value is first tried as a natural
                // value for the property's type, such as a plain string or number. If that gives a
                // non-null result, it is set without any type id.
                if (buffer.firstSegment.tokenAt(0).isScalarValue()) {
                    val recorded = buffer.asParser(parser)
                    recorded.nextToken()
                    val property = properties[index].property
                    val naturalValue = TypeReader.readNaturalValue(recorded, property.type)
                    if (naturalValue != null) {
                        property.set(bean, naturalValue)
                        continue
                    }
                    val typeReader = properties[index].typeReader as TypeReaderBase
                    // With no natural value and no default type, there is no way to choose a type,
                    // so this throws "Missing external type id property".
                    if (typeReader.defaultType?.rawClass == null) {
                        val beanClass = bean.javaClass
                        val propertyName = property.name.simpleName
                        val message = String.format("Missing external type id property '%s'", properties[index].typePropertyName)
                        val exception: JsonMappingException = MismatchedInputException(context.parser as Closeable, message)
                        if (propertyName != null) {
                            exception.e(PathReference(beanClass, propertyName))
                        }
                        throw exception
                    }
                    val defaultClass = typeReader.defaultType?.rawClass
                    typeId = if (defaultClass == null) {
                        null
                    } else {
                        typeReader.idResolver.idFromValueAndType(null, defaultClass)
                    }
                }
            } else if (buffers[index] == null) {
                val property = properties[index].property
                val required = property.metadata.required
                // An id with no buffered value throws only for a required property or when
                // FAIL_ON_MISSING_EXTERNAL_TYPE_ID_PROPERTY is enabled.
                if (required == true || context.isEnabled(DeserializeFeature.FAIL_ON_MISSING_EXTERNAL_TYPE_ID_PROPERTY)) {
                    val beanClass = bean.javaClass
                    val propertyName = property.name.simpleName
                    val message = String.format(
                        "Missing property '%s' for external type id '%s'",
                        propertyName,
                        properties[index].typePropertyName
                    )
                    val exception: JsonMappingException = MismatchedInputException(context.parser as Closeable, message)
                    if (propertyName != null) {
                        exception.e(PathReference(beanClass, propertyName))
                    }
                    throw exception
                }
                return
            }
            // Reached with the stored id, or with the default id derived above, and a non-null
            // buffer.
            deserializeAndSet(parser, context, bean, index, typeId)
        }
    }

    /**
     * Finishes the inner visitor in registry first, so that handlers holds its collected result.
     * handlers must then hold exactly one AnnotationDescriptor, since single() throws for zero or
     * several. The wrapped value is stored under the name in lookup, in the arguments map of the
     * visitor held in cache.
     */
    override fun finish() {
        (registry as AnnotationLoadingVisitor).finish()
        val value = AnnotationValue((handlers as ArrayList<*>).single() as AnnotationDescriptor)
        val name = lookup as Name
        ((cache as AnnotationLoadingVisitor).arguments as HashMap<Any?, Any?>).put(name, value)
    }

    /**
     * Forwards unchanged to the visitor in source; the same holds for visit, visitAnnotation,
     * visitArray and visitEnum below, and their results are returned as is.
     */
    override fun visitClassLiteral(name: Name?, value: ClassLiteralValue) {
        (source as AnnotationLoadingVisitor).visitClassLiteral(name, value)
    }

    override fun visit(name: Name?, value: Any?) {
        (source as AnnotationLoadingVisitor).visit(name, value)
    }

    override fun visitAnnotation(classId: ClassId, name: Name?): ArgumentVisitor? {
        return (source as AnnotationLoadingVisitor).visitAnnotation(classId, name)
    }

    override fun visitArray(name: Name?): ArrayArgumentVisitor? {
        return (source as AnnotationLoadingVisitor).visitArray(name)
    }

    override fun visitEnum(name: Name?, classId: ClassId, entryName: Name) {
        (source as AnnotationLoadingVisitor).visitEnum(name, classId, entryName)
    }

    /**
     * Appends a factory and type pair to the list in lookup, keeping insertion order and allowing
     * duplicates.
     */
    fun addFactory(factory: ComponentFactory, type: Class<*>) {
        (lookup as ArrayList<Any>).add(Pair(factory, type))
    }

    /**
     * Appends a mapper and type pair to the list in registry, keeping insertion order and allowing
     * duplicates.
     */
    fun addMapper(mapper: ComponentMapper, type: Class<*>) {
        (registry as ArrayList<Any>).add(Pair(mapper, type))
    }

    /**
     * Passes the five maps in slot order: contextual providers, serializers by base and class,
     * default serializer providers, serializers by base and serial name, and default deserializer
     * providers.
     */
    fun toModule(): SerialModule {
        return SerialModule(
            source as HashMap<KClass<*>, ContextualProvider>,
            registry as HashMap<KClass<*>, Map<KClass<*>, KSerializer<*>>>,
            cache as HashMap<KClass<*>, Function1<*, *>>,
            lookup as HashMap<KClass<*>, Map<String, KSerializer<*>>>,
            handlers as HashMap<KClass<*>, Function1<*, *>>,
        )
    }

    /**
     * source, registry, lookup and handlers are required, and cache may be null. Each missing one
     * appends its name, so all gaps are reported together; for example, missing registry and
     * handlers gives "Missing required properties: symbol importance".
     */
    fun buildFrame(): StackFrame {
        var missing = if (source as Long? == null) " pc" else ""
        if (registry as String? == null) {
            missing += " symbol"
        }
        if (lookup as Long? == null) {
            missing += " offset"
        }
        if (handlers as Int? == null) {
            missing += " importance"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return StackFrame(source as Long, registry as String, cache as String?, lookup as Long, handlers as Int)
    }

    fun deleteByKey(key: String?) {
        val source: RoomDatabase = source as MqMessageDatabase_Impl
        // Throws if the call is made inside a suspending Room transaction, because this method
        // runs its own blocking transaction.
        source.assertNotSuspendingTransaction()
        val statementHolder: SharedSQLiteStatement = handlers as MessageStatement
        val acquire = statementHolder.acquire()
        // A null key is bound as SQL NULL at the first parameter instead of being passed to
        // bindString.
        if (key == null) {
            acquire.bindNull(1)
        } else {
            acquire.bindString(1, key)
        }
        source.beginTransaction()
        try {
            acquire.executeUpdateDelete()
            // Marked successful only after the update returns, so an exception leaves the
            // transaction to roll back when endTransaction runs.
            source.setTransactionSuccessful()
        } finally {
            source.endTransaction()
            // The statement is released in finally, after the transaction ends, so it goes back to
            // the shared holder even when the update fails.
            statementHolder.release(acquire)
        }
    }

    /**
     * Compares the fixed app version with the minimum version the device reports. A parse failure
     * or a missing answer is logged and ends the check without change. When the app is older,
     * requiredAppVersion is raised to the highest minimum seen across devices. For example, with
     * 1.7.0 stored, a device asking for 1.8.0 replaces it, while one asking for 1.6.5 leaves it
     * unchanged.
     */
    suspend fun checkMinimumAppVersion(device: AmpDevice) {
        val deviceId = device.id
        val minSemVer = "1.6.0"
        val appSemVer = GeneralUtils.parseSemVer(minSemVer)

        if (appSemVer == null) {
            AppLogger.tree.error("Invalid app version: $minSemVer")
            return
        }

        val minVersionStr =
            (registry as StandaloneDeviceRepository).getMinimumAppVersion(deviceId, true)

        if (minVersionStr == null) {
            AppLogger.tree.warn("Failed to get minimum app version from device: $deviceId")
            return
        }

        val minVersion = GeneralUtils.parseSemVer(minVersionStr)

        if (minVersion == null) {
            AppLogger.tree.error("Invalid minimum app version, device: $deviceId, version: $minVersionStr")
            return
        }

        if (appSemVer.compareTo(minVersion) < 0) {
            AppLogger.tree.warn("App version ($appSemVer) is lower than required version ($minVersion), device=$deviceId")
            val requiredAppVersion = (lookup as UpdateRequirements).requiredAppVersion
            val current = requiredAppVersion.value
            // Only a higher requirement replaces the stored one.
            if (current == null || minVersion.compareTo(current) > 0) {
                // The compare-and-set loop reads the value again on each try, so if another caller
                // stored a higher requirement in the meantime, that value is kept and the loop
                // stops.
                while (true) {
                    val value = requiredAppVersion.value
                    if (value != null && minVersion.compareTo(value) <= 0) {
                        break
                    }
                    if (requiredAppVersion.compareAndSet(value, minVersion)) {
                        break
                    }
                }
            }
        }
    }

    /**
     * Only adopted devices are checked. A firmware version at or above the minimum removes every
     * pending update for this device. An older version adds an update, but only when the device
     * reports an outer firmware version that parses. A missing or unparsable firmware version is
     * logged and ends the check.
     */
    suspend fun checkFirmwareVersion(device: AmpDevice) {
        if (device.state != DeviceState.ADOPTED) {
            AppLogger.tree.warn("Skip checking firmware version for device: ${device.id}, state: ${device.state}")
            return
        }

        val deviceId = device.id
        val minFirmwareVersion = UpdateRequirements.minFirmwareVersion
        val firmwareVersionStr = fetchFirmwareVersion(deviceId)

        if (firmwareVersionStr == null) {
            AppLogger.tree.error("Failed to get firmware version from device: $deviceId")
            return
        }

        val firmwareVersion = GeneralUtils.parseSemVer(firmwareVersionStr)

        if (firmwareVersion == null) {
            AppLogger.tree.error("Invalid device version, device: $deviceId, version: $firmwareVersionStr")
            return
        }

        if (minFirmwareVersion.compareTo(firmwareVersion) <= 0) {
            // The device is up to date, drop any pending update for it.
            val requiredUpdates = (lookup as UpdateRequirements).requiredUpdates
            // Retries the compare-and-set until the filtered set replaces the exact set it was
            // computed from, so concurrent additions for other devices are not lost.
            while (true) {
                val current = requiredUpdates.value
                val remaining = current.filter { it.deviceId != deviceId }
                if (requiredUpdates.compareAndSet(current, remaining.toSet())) {
                    break
                }
            }
            return
        }

        AppLogger.tree.warn("Fw version ($firmwareVersion) is lower than required FW version ($minFirmwareVersion), device=$deviceId")

        // The name comes from the repository's device info when that call returns one, and
        // otherwise from the device object.
        val deviceName = (registry as StandaloneDeviceRepository).fetchDeviceInfo(deviceId)?.deviceName ?: device.name

        val outerFirmwareVersionStr = device.outerFirmwareVersion
        if (outerFirmwareVersionStr != null) {
            val outerFirmwareVersion = GeneralUtils.parseSemVer(outerFirmwareVersionStr)
            if (outerFirmwareVersion != null) {
                val updateRequirements = lookup as UpdateRequirements
                val model = device.model
                val requiredUpdates = updateRequirements.requiredUpdates
                // The new set is built from the value read on each pass, so a concurrent change
                // causes a retry instead of being overwritten.
                while (true) {
                    val current = requiredUpdates.value
                    val update = RequiredUpdate(deviceId, model, deviceName, outerFirmwareVersion)
                    if (requiredUpdates.compareAndSet(current, current + update)) {
                        break
                    }
                }
            }
        }
    }

    suspend fun fetchFirmwareVersion(deviceId: String): String? {
        // The version from the discovery coordinator's record is used first. The repository is
        // queried only when the device is unknown there, has no extra info, or has a null version.
        val firmwareVersionStr = ((cache as DiscoveryCoordinator).findDeviceById(deviceId) as Device?)
            ?.extraInfo
            ?.let { it.version }
            ?: (registry as StandaloneDeviceRepository).getFirmwareVersion(deviceId, true)

        if (firmwareVersionStr == null) {
            AppLogger.tree.error("Failed to get firmware version from device: $deviceId")
        }

        return firmwareVersionStr
    }

    suspend fun switchSpace(spaceName: String) {
        // Takes only the first emitted device list; a null list is treated as empty, and then only
        // the space and console steps run.
        val devices =
            (lookup as DeviceController).observeDevices(true).first() as List<AmpDevice>?
        val defaultSpaceName = "UniFi Play"

        for (amp in devices ?: emptyList()) {
            // Assign all devices to the new space
            (handlers as AudioSourceAssigner).assignAudioSource(amp.id, amp.name, spaceName)
        }

        // The default space is deleted only after every device has been assigned, then the new
        // name is stored and its console selected using the same key transformation.
        val controlRepo: IControlRepository = (cache as DeviceRepositoryProvider).get()
        controlRepo.deleteSpace(StringUtilsKt.toStandaloneSpaceKey(defaultSpaceName))
        val encryptedStorage = source as EncryptedStorage
        encryptedStorage.setString("currentSpaceName", spaceName)
        val consoleRepo = registry as ConsoleRepository
        val key = StringUtilsKt.toStandaloneSpaceKey(spaceName)
        consoleRepo.selectConsole(key)
    }

    companion object {

        /**
         * registry maps each base class to its concrete classes' serializers, and lookup maps each
         * base class to serializers by serial name; both are kept in step. Registering the same
         * serializer again for a class removes its old name entry and adds it back. A different
         * serializer for the same class throws DuplicateSerializerException. A serial name already
         * used by another class under the same base throws IllegalArgumentException; for example,
         * two subclasses both named "circle".
         */
        @JvmStatic
        fun registerPolymorphicSerializer(
            holder: DeviceHolder,
            baseClass: KClass<*>,
            concreteClass: KClass<*>,
            concreteSerializer: KSerializer<*>,
        ) {
            val serialName = concreteSerializer.descriptor.serialName
            val serializersByBase = holder.registry as HashMap<KClass<*>, MutableMap<KClass<*>, KSerializer<*>>>
            val classSerializers = serializersByBase.getOrPut(baseClass) { HashMap() }
            val previousSerializer = classSerializers[concreteClass]
            val namesByBase = holder.lookup as HashMap<KClass<*>, MutableMap<String, KSerializer<*>>>
            val namedSerializers = namesByBase.getOrPut(baseClass) { HashMap() }
            if (previousSerializer != null) {
                if (previousSerializer != concreteSerializer) {
                    throw DuplicateSerializerException("Serializer for $concreteClass already registered in the scope of $baseClass")
                }
                // Removing the old name first lets re-registration of the same serializer pass the
                // name check that follows.
                namedSerializers.remove(previousSerializer.descriptor.serialName)
            }
            val previousByName = namedSerializers[serialName]
            if (previousByName != null) {
                // The conflicting class is found by identity on the stored serializer, only to
                // name it in the message.
                val conflicting = serializersByBase[baseClass]!!.entries.firstOrNull { it.value === previousByName }
                throw IllegalArgumentException(
                    "Multiple polymorphic serializers for base class '$baseClass' have the same serial name '$serialName': '$concreteClass' and '$conflicting'"
                )
            }
            classSerializers[concreteClass] = concreteSerializer
            namedSerializers[serialName] = concreteSerializer
        }

        @JvmStatic
        fun resolveClassOnly(config: MapperSettings?, type: Class<*>): AnnotatedClassInfo {
            val result: AnnotatedClassInfo
            // An array type gets an info object built from the type alone, with no annotation
            // lookup.
            if (type.isArray) {
                result = AnnotatedClassInfo(type)
            } else {
                // A temporary holder collects the annotations: lookup is the type, registry the
                // config used as mix-in resolver, and cache empty bindings. handlers is set to
                // null in both branches, so the type has no direct mix-in of its own.
                val resolver = DeviceHolder(0)
                resolver.lookup = type
                resolver.registry = config
                resolver.cache = TypeBindingSet.EMPTY
                if (config == null) {
                    resolver.source = null
                    resolver.handlers = null
                } else {
                    // Annotations are read only when USE_ANNOTATIONS is enabled; otherwise source
                    // stays null and buildTypeInfo returns NO_ANNOTATIONS.
                    resolver.source = if (config.isEnabled(MapperOption.USE_ANNOTATIONS)) config.annotationInspector() else null
                    resolver.handlers = null
                }
                // With an empty supertype list, only the type's own annotations and the mix-in for
                // Object are collected.
                val list = emptyList<ResolvedType>()
                val annotations = resolver.buildTypeInfo(list)
                // A non-array type needs a non-null config here, since its type factory is read
                // through !!.
                val typeFactory = config!!.baseSettings.typeFactory
                result = AnnotatedClassInfo(
                    null,
                    type,
                    list,
                    resolver.handlers as Class<*>?,
                    annotations,
                    resolver.cache as TypeBindingSet,
                    resolver.source as AnnotationInspector?,
                    config,
                    typeFactory
                )
            }
            return result
        }
    }
}
