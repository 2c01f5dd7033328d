/*
 * Event that carries an EditGroupConfirmation for the screen to show. Equality and hash code
 * depend only on the wrapped confirmation, so events with equal confirmations compare equal.
 */
package app.group.ui.edit

import app.group.ops.EditGroupConfirmation
import app.group.ui.EditGroupEvent

class PromptConfirmation(val confirmation: EditGroupConfirmation): EditGroupEvent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromptConfirmation) return false

        if (confirmation != other.confirmation) return false

        return true
    }

    override fun hashCode(): Int {
        return confirmation.hashCode()
    }

    override fun toString(): String {
        return "PromptConfirmation(confirmation=$confirmation)"
    }
}
