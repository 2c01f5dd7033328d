/*
 * Accepts a file only when its entire name matches the regex; a null path is rejected.
 */
package app.support2

import java.io.File
import java.io.FileFilter

class RegexFileFilter(val pattern: Regex) : FileFilter {
    override fun accept(pathname: File?): Boolean {
        return pathname?.name?.matches(pattern) ?: false
    }
}
