/*
 * Gives one [Annotations] type three behaviours, chosen by a kind code fixed at construction: a
 * wrapped descriptor list, a union of other collections, or a single-name matcher. Each override
 * switches on kind and casts source to the shape its constructor stored. The casts therefore hold
 * only while kind and source agree, so the list constructor must receive kind 0.
 */
package app.annotations

import O8.c_2

/**
 * [Annotations] of one of three kinds: 0 holds a plain list of annotations, 1 joins other
 * [Annotations], 2 reports a single matching name as present.
 */
@Suppress("UNCHECKED_CAST")
internal class CompositeAnnotations : Annotations {
    private val kind: Int
    private val source: Any

    constructor(annotations: List<AnnotationDescriptor>, kind: Int) {
        this.kind = kind
        source = annotations
    }

    constructor(vararg annotations: Annotations) {
        kind = 1
        source = annotations.asList()
    }

    constructor(fqNameToMatch: c_2) {
        kind = 2
        source = fqNameToMatch
    }

    override fun isEmpty(): Boolean = when (kind) {
        0 -> (source as List<AnnotationDescriptor>).isEmpty()
        // A union is empty only when every joined collection is empty, and a union with no members
        // counts as empty.
        1 -> (source as List<Annotations>).all(Annotations::isEmpty)
        else -> false
    }

    override fun toString(): String = when (kind) {
        0 -> source.toString()
        else -> super.toString()
    }

    override fun iterator(): Iterator<AnnotationDescriptor> = when (kind) {
        0 -> (source as List<AnnotationDescriptor>).iterator()
        // Flattens lazily, yielding each member's annotations in the order the members were
        // passed.
        1 -> (source as List<Annotations>).asSequence().flatMap { it.asSequence() }.iterator()
        else -> emptyList<AnnotationDescriptor>().iterator()
    }

    override fun hasAnnotation(fqName: c_2): Boolean = when (kind) {
        1 -> (source as List<Annotations>).any { it.hasAnnotation(fqName) }
        else -> super.hasAnnotation(fqName)
    }

    override fun findAnnotation(fqName: c_2): AnnotationDescriptor? = when (kind) {
        0 -> super.findAnnotation(fqName)
        // Returns the first non-null match in member order; because the sequence is lazy, members
        // after that match are not queried.
        1 -> (source as List<Annotations>).asSequence().mapNotNull { it.findAnnotation(fqName) }.firstOrNull()
        else -> if (fqName == source) G8.b.a else null
    }
}
