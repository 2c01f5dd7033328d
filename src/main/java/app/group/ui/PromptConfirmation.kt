/*
 * Event that carries a group-creation confirmation for the UI to show.
 */
package app.group.ui

import app.group.ops.CreateGroupConfirmation

data class PromptConfirmation(
    val confirmation: CreateGroupConfirmation,
) : ConfirmationEvent
