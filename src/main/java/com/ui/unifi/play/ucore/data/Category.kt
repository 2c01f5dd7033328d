/*
 * A Parcelable, JSON-mapped category whose optional parent links it into a chain that ends at
 * null.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonClass
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Category(
    val id: String,
    val name: String,
    val parent: Category?
) : Parcelable
