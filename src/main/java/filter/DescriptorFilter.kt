/*
 * Supplies no extra functions, supertypes, constructors or properties for any class; each getter
 * returns an empty list. The only behaviour that varies is isEligible, which branches on kind. The
 * four shared instances differ only in that kind value.
 */
package filter

import O8.ClassName
import d9.ClassDeclaration
import q8.ClassDescriptor

class DescriptorFilter(val kind: Int) : ClassDescriptorProvider, ClassFilterPolicy {

    override fun getFunctions(name: ClassName, classDescriptor: ClassDescriptor): Collection<Any?> =
        emptyList()

    override fun getSupertypes(classDescriptor: ClassDescriptor): Collection<Any?> =
        emptyList()

    override fun getConstructors(classDescriptor: ClassDescriptor): Collection<Any?> = emptyList()

    override fun getProperties(classDescriptor: ClassDescriptor): Collection<Any?> = emptyList()

    override fun isEligible(
        classDescriptor: ClassDescriptor,
        declaration: ClassDeclaration
    ): Boolean = when (kind) {
        // kind 1 accepts everything, the others reject declarations carrying the excluded annotation
        1 -> true
        else -> !declaration.annotations.hasAnnotation(AnnotationNames.EXCLUDED)
    }

    /**
     * Only ACCEPT_ALL uses kind 1. ANNOTATED_FILTER, EMPTY_PARTS and NO_PARTS all go through the
     * annotation check, because isEligible treats 0, 2 and 3 alike.
     */
    companion object {
        @JvmField
        val ACCEPT_ALL = DescriptorFilter(1)
        @JvmField
        val ANNOTATED_FILTER: DescriptorFilter = DescriptorFilter(0)
        @JvmField
        val EMPTY_PARTS: DescriptorFilter = DescriptorFilter(2)
        @JvmField
        val NO_PARTS: DescriptorFilter = DescriptorFilter(3)
    }


}
