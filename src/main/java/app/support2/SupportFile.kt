/*
 * Holds the filesystem path of a finished support bundle, either signed or plain.
 */
package app.support2

data class SupportFile(val path: String)
