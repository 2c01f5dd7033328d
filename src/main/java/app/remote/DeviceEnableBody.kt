/*
 * Writes the stored flag under key "enable" into a mutable map sink.
 */
package app.remote

class DeviceEnableBody(
    private val frame: Boolean,
) : (Any?) -> Any? {
    override fun invoke(sink: Any?): Any? {
        (sink as MutableMap<String, Any?>)["enable"] = frame
        return Unit
    }
}
