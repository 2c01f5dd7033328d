/*
 * Marker interface that adds no members to GroupScreenState.
 */
package app.groups;

import app.console.tasks.GroupScreenState;

public interface TorveTorState extends GroupScreenState {
}
