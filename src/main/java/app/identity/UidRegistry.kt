/*
 * TypedSetRegistry seeded from the given map, adding an optional set of tags.
 */
package app.identity

class UidRegistry(
    uid: String,
    setsByClass: Map<Class<*>, Set<*>>?,
    val tags: Set<String>?,
) : TypedSetRegistry(setsByClass)
