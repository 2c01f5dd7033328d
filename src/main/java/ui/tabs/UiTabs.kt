/*
 * Wraps the ordered list of tabs as a single immutable value.
 */
package ui.tabs

data class UiTabs(
    val tabs: List<UiTab>,
)
