/*
 * Links a loaded class to its Kotlin class header and derives its class file path.
 */
package app.reflect.loader

import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader

internal class ClassFileLocation(
    val javaClass: Class<*>,
    val container: KotlinClassHeader
) {
    /**
     * Package dots become slashes, so a.b.Outer$Inner gives a/b/Outer$Inner.class.
     */
    fun getClassFilePath(): String {
        val className = javaClass.getName()
        val internalName = className.replace('.', '/')
        return "$internalName.class"
    }

    /**
     * Only javaClass decides equality and hash; container is ignored.
     */
    override fun equals(other: Any?): Boolean {
        return other is ClassFileLocation && this.javaClass == other.javaClass
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun toString(): String {
        return "${ClassFileLocation::class.java.getName()}: $javaClass"
    }
}
