/*
 * A toolbar item holding a CommonString to show as text.
 */
package ui.component.toolbar

import content.description.CommonString

public data class Text(
  public val text: CommonString,
) : ToolbarItem(4)
