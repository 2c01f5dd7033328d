/*
 * Holds a device's id, name and model; toString labels them with a fixed prefix.
 */
package device

data class AccountDeviceIdentifiers(
    val id: String,
    val name: String,
    val model: String,
) {
    override fun toString(): String =
        "UiAccountDeviceIdentifiers(id=$id, name=$name, model=$model)"
}
