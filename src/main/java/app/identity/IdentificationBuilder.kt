/*
 * Accumulates results for one Identification. The UUID is resolved once at construction, and each
 * added result widens the address set, adds a timed entry and files its properties into sorted
 * sets kept per class.
 */
package app.identity

import results.ResultEntry

class IdentificationBuilder(
    val identification: Identification
) : TypedSetRegistry(null) {
    val uuid = identification.resolveUuid()

    val sortedResults =
        sortedSetOf<ResultEntry>()

    fun addResult(result: RequestContext, etaMillis: Int) {
        identification.addresses.addAll(result.identification.addresses)
        sortedResults.add(ResultEntry(etaMillis, result.details))
        // A property joins the existing set for its class unless an entry with an equal value is
        // already there; when no set exists or isSingle() is true, the set is replaced by one
        // holding only this entry.
        result.properties.forEach { result ->
            setsByClass[result::class.java]?.takeUnless { result.isSingle() }
                ?.also { set -> set.find { (it as ResultEntry).value == result } ?: set.add(ResultEntry(etaMillis, result)) }
                ?: also {
                    setsByClass[result::class.java] = sortedSetOf<Any?>(ResultEntry(etaMillis, result))
                }
        }
    }
}
