package app.store

import com.ui.unifi.play.PlayApplication

/** App-wide settings kept in the application's DataStores. */
class ConfigRepository(val application: PlayApplication)
