package com.ui.unifi.play.alarm.presentation

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.alarm.toDayOfWeek
import java.time.DayOfWeek
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Repeat days as the speaker encodes them (0 = Sunday .. 6 = Saturday) and the repeat picker. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlarmRepeatDaysTest {
    private fun picker(saved: String?) =
        AlarmSelectRepeatViewModel(RuntimeEnvironment.getApplication(), SavedStateHandle(mapOf("alarmRepeats" to saved)))

    private fun AlarmSelectRepeatViewModel.selected() = uiState.value.repeats.filter { it.isSelected }.map { it.id }

    @Test
    fun savedDaysCountFromSundayAsZeroAndRowsStartOnSunday() {
        val picker = picker("0,3")
        assertEquals(DayOfWeek.SUNDAY, picker.uiState.value.repeats.first().id)
        assertEquals(listOf(DayOfWeek.SUNDAY, DayOfWeek.WEDNESDAY), picker.selected())
    }

    @Test
    fun tickingAndUntickingDaysChangesTheSelection() {
        val picker = picker(null)
        val rows = picker.uiState.value.repeats
        picker.updateRepeatDays(rows[6], true)
        picker.updateRepeatDays(rows[1], true)
        picker.updateRepeatDays(rows[6], false)
        assertEquals(listOf(DayOfWeek.MONDAY), picker.selected())
    }

    @Test
    fun aDayOutsideZeroToSixIsRejected() {
        assertEquals(DayOfWeek.SATURDAY, 6.toDayOfWeek())
        assertThrows(Exception::class.java) { 7.toDayOfWeek() }
    }
}
