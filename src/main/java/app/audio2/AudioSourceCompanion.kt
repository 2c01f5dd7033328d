package app.audio2

/** The companion of [AudioSource2]; the sources have no shared members. */
class AudioSourceCompanion
