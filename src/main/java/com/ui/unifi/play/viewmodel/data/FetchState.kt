/*
 * Marks whether a fetch is still loading or has fetched its data.
 */
package com.ui.unifi.play.viewmodel.data

sealed class FetchState {
    object Loading: FetchState()
    object DataFetched: FetchState()
}
