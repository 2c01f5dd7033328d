/*
 * Finds support files under a support folder in app-private storage. A listing filters one id's
 * subfolder by regex and is empty when that subfolder is absent.
 */
package app.support2

import android.app.Application
import java.io.File

class SupportFileStore(
    context: Application,
) {

    val supportDir: File = File(context.filesDir, "support")

    fun listSupportFiles(id: String, filenameRegEx: Regex): List<File> {
        val supportPath = File(supportDir, id)
        return supportPath.listFiles(RegexFileFilter(filenameRegEx))?.toList() ?: emptyList()
    }

}
