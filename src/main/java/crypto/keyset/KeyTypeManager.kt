/*
 * Base for key type managers whose three constructors each set a kind tag and fill the same three
 * fields with different contents. A kind 0 manager indexes its primitive factories by primitive
 * class, and getPrimitive looks a class up there and delegates to the matching factory. A kind 1
 * manager keeps settings, a handler and a store, and its toString adds the key factory. A kind 2
 * manager coalesces values through offerLatest: concurrent callers only overwrite the pending
 * value while a single loop delivers it.
 */
package crypto.keyset

import binding.ManagerBinding
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.MessageLite
import config.Settings
import config.SettingsHandler
import factory.KeyFactory
import kotlinx.coroutines.delay
import material.MaterialType
import primitive.PrimitiveFactory
import state.StateStore
import template.KeyTemplate
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Shared base whose fields are used according to [kind]:
 * 0 holds a key class with its primitive factories, 1 holds settings, a handler and a store,
 * 2 holds the latest pending value and a running flag for [offerLatest].
 */
@Suppress("UNCHECKED_CAST")
abstract class KeyTypeManager<KeyProtoT : MessageLite> {
    @JvmField
    val kind: Int
    @JvmField
    val keyClass: Any?
    @JvmField
    val firstPrimitiveClass: Any?
    @JvmField
    var factoryMap: Any? = null

    /**
     * For kind 2, keyClass starts empty as the pending value and firstPrimitiveClass starts false
     * as the running flag that offerLatest reads.
     */
    constructor() {
        kind = 2
        keyClass = AtomicReference<Boolean?>()
        firstPrimitiveClass = AtomicBoolean(false)
        ManagerBinding(this)
    }

    constructor(settings: Settings, handler: SettingsHandler, store: StateStore) {
        kind = 1
        keyClass = settings
        firstPrimitiveClass = handler
        factoryMap = store
    }

    constructor(keyClass: Class<KeyProtoT>, factories: Array<PrimitiveFactory<*, KeyProtoT>>) {
        kind = 0
        this.keyClass = keyClass
        val map = HashMap<Class<*>, PrimitiveFactory<*, KeyProtoT>>()
        for (factory in factories) {
            // Each primitive class may appear only once; a second factory for the same class
            // throws before the map is finished.
            if (map.containsKey(factory.primitiveClass)) {
                throw IllegalArgumentException(
                        "KeyTypeManager constructed with duplicate factories for primitive "
                                + factory.primitiveClass.canonicalName)
            }
            map[factory.primitiveClass] = factory
        }
        // With no factories, the first primitive class falls back to Void::class.java instead of
        // failing.
        firstPrimitiveClass = if (factories.size > 0) factories[0].primitiveClass else Void::class.java
        factoryMap = Collections.unmodifiableMap(map)
    }

    abstract fun getKeyFactory(): KeyFactory
    abstract fun getKeyTypeUrl(): String
    @Throws(GeneralSecurityException::class) open fun getPrimitive(
            key: KeyProtoT, primitiveClass: Class<*>): Any? {
        // A class with no registered factory throws IllegalArgumentException instead of returning
        // null.
        val factory = (factoryMap as Map<*, *>)[primitiveClass] as PrimitiveFactory<*, KeyProtoT>?
                ?: throw IllegalArgumentException(
                        "Requested primitive class " + primitiveClass.getCanonicalName() + " not supported.")
        return factory.getPrimitive(key)
    }
    abstract fun getKeyTemplate(): KeyTemplate
    abstract fun getMaterialType(): MaterialType
    @Throws(InvalidProtocolBufferException::class) abstract fun parseKey(byteString: ByteString): KeyProtoT

    /**
     * Stores [value] as the latest one and, unless a loop is already running, hands the latest
     * values to [block] one at a time with [intervalMillis] between them until none is left.
     */
    open suspend fun offerLatest(value: Boolean?, intervalMillis: Long, block: suspend (Boolean?) -> Unit) {
        (keyClass as AtomicReference<Boolean?>).set(value)
        // Only the caller that flips the flag from false to true runs the loop; every other caller
        // returns at once and leaves its value for that loop.
        if (!(firstPrimitiveClass as AtomicBoolean).compareAndSet(false, true)) {
            return
        }
        while (true) {
            val running = firstPrimitiveClass as AtomicBoolean
            if ((keyClass as AtomicReference<Boolean?>).get() == null) {
                running.set(false)
                // Suppose another caller stores a value between the empty read and set(false),
                // then loses its own compareAndSet. Checking again here lets this loop take back
                // the flag and deliver that value, so it is not left behind.
                if ((keyClass as AtomicReference<Boolean?>).get() == null || !running.compareAndSet(false, true)) {
                    return
                }
                continue
            }
            running.set(true)
            // getAndSet(null) hands each stored value to block once. If true and then false are
            // offered during the delay, only false arrives.
            block((keyClass as AtomicReference<Boolean?>).getAndSet(null))
            delay(intervalMillis)
        }
    }

    @Throws(GeneralSecurityException::class) abstract fun validateKey(key: KeyProtoT)

    override fun toString(): String {
        return when (kind) {
            1 -> javaClass.simpleName + ": " + getKeyFactory()
            else -> super.toString()
        }
    }
}
