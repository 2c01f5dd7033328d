package app.annotations

import O8.c_2

/**
 * Implementation of [Annotations] which filters the annotations according to a given predicate.
 *
 * @param delegate the annotations to filter.
 * @param fqNameFilter the predicate to apply.
 */
class FilteredAnnotations(
    private val delegate: Annotations,
    private val fqNameFilter: Function1<c_2, Boolean>
) : Annotations {

    /**
     * The filter is checked first, so the delegate is never asked about names it rejects.
     */
    override fun hasAnnotation(fqName: c_2): Boolean =
        fqNameFilter(fqName) && delegate.hasAnnotation(fqName)

    override fun findAnnotation(fqName: c_2): AnnotationDescriptor? =
        if (fqNameFilter(fqName)) delegate.findAnnotation(fqName) else null

    override fun isEmpty(): Boolean =
        delegate.none { fqNameFilter(it.fqName ?: return@none false) }

    /**
     * Annotations whose fqName is null are always dropped, whatever the filter says.
     */
    override fun iterator(): Iterator<AnnotationDescriptor> =
        delegate.filter { fqNameFilter(it.fqName ?: return@filter false) }.iterator()
}
