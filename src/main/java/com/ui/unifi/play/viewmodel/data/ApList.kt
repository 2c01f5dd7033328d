/*
 * Moshi reads the "aplist" array into this holder, and a missing key leaves apList null.
 */
package com.ui.unifi.play.viewmodel.data

import com.squareup.moshi.Json

data class ApList(
    @Json(name = "aplist")
    val apList: List<ApListItem>? = null
) {

}
