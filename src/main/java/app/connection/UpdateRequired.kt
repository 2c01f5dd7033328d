package app.connection

import com.ui.unifi.play.ucore.data.AccessType
import com.ui.unifi.play.utility.UpdateChecker

/**
 * accessType is a constructor argument only and is not kept as a property.
 */
class UpdateRequired(
    val consoleId: String,
    accessType: AccessType,
    val updateChecker: UpdateChecker
) : NotificationSingletons()
