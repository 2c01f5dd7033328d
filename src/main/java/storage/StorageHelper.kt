package storage

/** Storage helper as the main view model receives it; no member is read yet. */
class StorageHelper
