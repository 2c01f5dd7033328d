package preference

/** The app's preference store as the main view model receives it; no member is read yet. */
class PreferenceStore
