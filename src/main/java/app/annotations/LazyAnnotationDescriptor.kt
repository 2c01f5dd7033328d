package app.annotations

import O8.c_2
import f9.x
import n8.h_2
import q8.S_2

/**
 * Implementation of [AnnotationDescriptor] whose type is computed on first use and then kept.
 */
class LazyAnnotationDescriptor(
    val builtIns: h_2,
    override val fqName: c_2,
    override val allValueArguments: Map<*, *>
) :
    AnnotationDescriptor {
    /**
     * PUBLICATION lets concurrent first reads each run the initializer, but every reader then sees
     * the first value stored.
     */
    private val lazyType = lazy(LazyThreadSafetyMode.PUBLICATION, g9.i_2(this, 16))

    override val type: x
        get() = lazyType.value as x

    override val source: S_2
        get() = S_2.w
}
