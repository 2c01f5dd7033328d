/*
 * Holds one device's volume state; the secondary constructor sets model UNKNOWN and no source or
 * limit, and with flags 25 (25 and 4 is 0) it keeps the name.
 */
package app.volume

import model.DeviceModel

data class Device(
    val model: DeviceModel,
    val id: String,
    val name: String? = null,
    val source: String? = null,
    val limit: Int? = null,
    val value: Int,
    val enabled: Boolean
) : VolumeItem(){
   // A set bit 4 in flags leaves the name unset
   constructor( id: String, vol: Int, flags: Int, name: String?, enabled: Boolean) :
           this(DeviceModel.UNKNOWN,id, if (((1 shl 2) and flags) != 0) null else name ,null,null,vol, enabled)
}
