/*
 * Offers fixed wind-down lengths for a quiet-hours rule and marks the one that matches
 * windDownMinutes. The starting value comes from the saved-state string under quietWindDown. Each
 * change goes through refreshSelection, which rebuilds the state's list from windDownOptions. At
 * most one option is selected, and a value such as 20 matches none.
 */
package com.ui.unifi.play.quiet.presentation

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.quiet.jobs.QuietWindDownUiState
import app.quiet.jobs.QuietWindDownsUiState
import app.console.tasks.MqttAwareViewModel

public class QuietSelectWindDownViewModel(
    application: Application, savedStateHandle: SavedStateHandle
) : MqttAwareViewModel(application) {

    /**
     * Each id is the length in minutes, and it is the value that gets compared and returned; every
     * option starts unselected.
     */
    public val windDownOptions: List<QuietWindDownUiState> = listOf(
        QuietWindDownUiState(
            id = 0,
            name = "0 Minutes",
            false
        ),
        QuietWindDownUiState(
            id = 5,
            name = "5 Minutes",
            false
        ),
        QuietWindDownUiState(
            id = 10,
            name = "10 Minutes",
            false
        ),
        QuietWindDownUiState(
            id = 15,
            name = "15 Minutes",
            false
        ),
        QuietWindDownUiState(
            id = 30,
            name = "30 Minutes",
            false
        ),
        QuietWindDownUiState(
            id = 60,
            name = "1 Hour",
            false
        ),
    )

    private val mutableState: MutableStateFlow<QuietWindDownsUiState> = MutableStateFlow<QuietWindDownsUiState>(
        QuietWindDownsUiState(windDowns = emptyList())
    )

    public val state: StateFlow<QuietWindDownsUiState> = mutableState.asStateFlow()

    /**
     * A missing key gives 0, and a non-numeric string makes toInt throw. Assigning this directly
     * does not update state unless refreshSelection is called afterwards.
     */
    var windDownMinutes: Int = savedStateHandle.get<String>("quietWindDown")?.toInt() ?: 0

    init {
        // This runs after the fields above are set, so the first list the UI sees already marks
        // the saved choice instead of the empty list.
        refreshSelection()
    }

    fun refreshSelection() {
        // For example, with windDownMinutes at 15, the 15 Minutes option gets isSelected true and
        // the other five get false.
        mutableState.update { uiState ->
            uiState.copy(
                windDowns = windDownOptions.map { windDownOption ->
                    windDownOption.copy(
                        isSelected = windDownOption.id == windDownMinutes
                    )
                }
            )
        }
    }

    /** The minutes picked for the deferred action that hands them back to the quiet-hours screen. */
    val selectedWindDown: Int get() = windDownMinutes

    /** Picks the tapped option. */
    fun selectWindDown(windDown: QuietWindDownUiState) {
        windDownMinutes = windDown.id
        // The refresh is required because state is not recomputed from windDownMinutes on its own.
        refreshSelection()
    }
}
