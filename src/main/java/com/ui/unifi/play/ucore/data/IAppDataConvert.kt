/*
 * Contract for objects that can produce a raw representation of type RawType.
 */
package com.ui.unifi.play.ucore.data

interface IAppDataConvert<RawType> {
    fun toRawData(): RawType
}
