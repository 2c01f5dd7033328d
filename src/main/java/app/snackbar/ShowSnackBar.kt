package app.snackbar

import android.view.View
import app.ui.SnackbarFactory
import app.ui.SnackbarParams

/**
 * Shows [params] as a snackbar on this view, as BigKey.showSnackbar does: a null titleRes gives a
 * snackbar without a title, while messageRes is always resolved.
 */
fun View.showSnackBar(params: SnackbarParams) {
    val title = params.titleRes?.let { context.getString(it) }
    val message = context.getString(params.messageRes)
    SnackbarFactory.makeSnackbar(this, title, message, params.iconRes, params.style, params.durationMillis).show()
}
