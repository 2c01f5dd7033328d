/*
 * Produces the hours-remaining plural text for Compose UI, with the plural form picked by the
 * quantity. Outside previews the text is read through a US-locale copy of the current
 * configuration, so the plural rules and argument formatting follow US English whatever the device
 * language.
 */
package app.keys

import com.ui.unifi.play.R
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.pluralStringResource
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

object PluralText {

    const val ZERO = 0

    private val timeFormatter by lazy {
        DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
    }

    private val dateFormatter by lazy {
        DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
    }

    private val zoneId: ZoneId = ZoneId.systemDefault()

    @Composable
    fun pluralString(quantity: Int, vararg formatArgs: Any): String {
        // Previews resolve the resource directly; otherwise a US-locale context is used
        val inspectionMode = LocalInspectionMode.current
        if (inspectionMode) {
            // The quantity doubles as the only format argument here, so any formatArgs passed in
            // are not used in previews.
            return pluralStringResource(R.plurals.hours_remaining_plural, quantity, quantity)
        }
        val context = LocalContext.current
        // Built on first composition and then kept; remember has no key, so a later change of
        // context does not rebuild it.
        val localizedContext = remember {
            val config = Configuration(context.resources.configuration)
            config.setLocale(Locale.US)
            context.createConfigurationContext(config)
        }
        return localizedContext.resources.getQuantityString(
            R.plurals.hours_remaining_plural, quantity, *formatArgs
        )
    }
}
