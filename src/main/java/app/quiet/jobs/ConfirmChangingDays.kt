/*
 * Dialog event whose only payload is a list of weekdays.
 */
package app.quiet.jobs

import java.time.DayOfWeek

data class ConfirmChangingDays(val dayOfWeeks: List<DayOfWeek>) : DialogEvent
