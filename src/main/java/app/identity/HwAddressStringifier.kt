/*
 * Function object that renders a HwAddress through its toString, for use in joins.
 */
package app.identity

object HwAddressStringifier : (HwAddress) -> String {
    override fun invoke(address: HwAddress): String = address.toString()
}
