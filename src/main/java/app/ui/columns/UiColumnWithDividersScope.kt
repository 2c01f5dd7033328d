package app.ui.columns

/**
 * Receiver of UiColumnWithDividers' content: rows composed in it are stacked with a divider
 * between each two. (ColumnScope2 callers point here.)
 */
interface UiColumnWithDividersScope {
    companion object Instance : UiColumnWithDividersScope
}
