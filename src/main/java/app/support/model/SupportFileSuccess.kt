package app.support.model

import app.support3.SupportFileResult

/**
 * The support e-mail address reached the clipboard.
 */
data object SupportFileSuccess : SupportFileResult
