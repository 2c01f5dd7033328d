package ui.component.toolbar

/**
 * What the toolbar shows at its start: BackAction, CloseAction, a Text or ComposableContent.
 * [tag] tells the kinds apart in the compiled code.
 */
abstract class ToolbarNavigation(val tag: Int)
