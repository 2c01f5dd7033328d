/*
 * Wraps a JavaElement so it can be passed where a SourceElement is expected.
 */
package app.reflect.loader

import source.SourceElement
import structure.JavaElement

internal class JavaElementHolder(
    val javaElement: JavaElement
) : SourceElement
{
    override fun toString(): String {
        return "${JavaElementHolder::class.java.getName()}: $javaElement"
    }
}
