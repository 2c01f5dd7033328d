/*
 * Supplies an [Annotations] that is always empty: iterating yields nothing and every name lookup
 * returns null.
 */
package app.annotations

import O8.c_2

internal class EmptyAnnotations : Annotations {
    override fun isEmpty(): Boolean = true
    override fun iterator(): Iterator<AnnotationDescriptor> = emptyList<AnnotationDescriptor>().iterator()
    override fun findAnnotation(fqName: c_2): AnnotationDescriptor? = null
    override fun toString(): String = "EMPTY"
}
