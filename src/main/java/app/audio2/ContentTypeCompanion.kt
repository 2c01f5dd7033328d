package app.audio2

/** The companion of [ContentType]; the content types have no shared members. */
class ContentTypeCompanion
