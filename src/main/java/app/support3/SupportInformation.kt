/*
 * Bundles the support email, device and app details, and the support file into one value.
 */
package app.support3

import android.os.Build
import app.support2.SupportFile

data class SupportInformation(
    val supportEmail: String,
    val deviceModel: String,
    val androidVersion: String,
    val appVersion: String,
    val supportFile: SupportFile,
) {

    /**
     * Takes only the support file, reads the device model and Android release from Build, and
     * fills the email and app version with empty strings.
     */
    constructor(
        supportFile: SupportFile
    ) : this(
        supportEmail = "",
        deviceModel = Build.MODEL,
        androidVersion = "${Build.VERSION.RELEASE} (${Build.VERSION.RELEASE})",
        appVersion = "",
        supportFile = supportFile
    )
}
