package com.ui.unifi.play.quiet.presentation

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.alarm.AlarmPlayer
import com.ui.unifi.play.alarm.presentation.AlarmSelectSoundViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Jobs G4 (wind-down length) and F5 (alarm sound): the picked option is the one selected. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PickersTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun windDownPickerSelectsTheTappedLengthOnly() {
        val picker = QuietSelectWindDownViewModel(app, SavedStateHandle(mapOf("quietWindDown" to "15")))
        assertEquals(listOf(15), picker.state.value.windDowns.filter { it.isSelected }.map { it.id })
        picker.selectWindDown(picker.state.value.windDowns.first { it.name == "1 Hour" })
        assertEquals(listOf(60), picker.state.value.windDowns.filter { it.isSelected }.map { it.id })
        assertEquals(60, picker.selectedWindDown)
    }

    @Test
    fun soundPickerStartsOnTheDefaultAndSelectsTheTappedSound() {
        val picker = AlarmSelectSoundViewModel(SavedStateHandle(), app, AlarmPlayer())
        assertEquals("Lunar Chimes", picker.uiState.value.selectedSound)
        picker.updateSound(picker.uiState.value.sounds.first { it.name == "Cosmic Bounce" })
        assertEquals("Cosmic Bounce", picker.uiState.value.selectedSound)
        assertEquals(listOf("Cosmic Bounce"), picker.uiState.value.sounds.filter { it.isSelected }.map { it.name })
        picker.soundRepository.stopPlayback()
    }
}
