/*
 * Looks up a class by its ClassId through one class loader and, if it is found, wraps its class
 * file location in a PermissionRequest. A failure at either step yields null.
 */
package app.reflect.loader

import classloading.ClassLoaders
import common.PermissionRequest
import kotlinclass.ClassFileLocationFactory
import metadata.JvmMetadataVersion
import naming.ClassId

internal class ClassLoaderFinder(val classLoader: ClassLoader) {
    fun findKotlinClass(classId: ClassId, jvmMetadataVersion: JvmMetadataVersion): PermissionRequest? {
        // Nested class names are separated by '$' in JVM binary names
        val qualifiedName = classId.relativeClassName().asString().replace('.', '$')

        // The root package adds no prefix, so Outer.Inner in the root package gives Outer$Inner,
        // and in package a.b it gives a.b.Outer$Inner.
        val packageFqName = classId.packageFqName()
        val fqName = if (packageFqName.isRoot()) {
            qualifiedName
        } else {
            "$packageFqName.$qualifiedName"
        }

        val kotlinClass: Class<*> = ClassLoaders.loadClassOrNull(classLoader, fqName) ?: return null

        val location = ClassFileLocationFactory.create(kotlinClass) ?: return null
        return PermissionRequest(location, 11)
    }
}
