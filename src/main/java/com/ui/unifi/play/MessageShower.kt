/*
 * Function object that shows a snackbar on the given view, with the caller's duration and style,
 * built through SnackbarFactory.
 */
package com.ui.unifi.play

import android.content.Context
import android.view.View

import app.ui.SnackbarFactory
import app.ui.SnackbarStyle

class MessageShower(
    val activity: MainActivity,
    val context: Context
) : (View, Int?, String?, Int, SnackbarStyle) -> Unit {
    override fun invoke(
        view: View,
        resId: Int?,
        msg: String?,
        duration: Int,
        style: SnackbarStyle
    ) {
        // resId wins over msg even when both are set; with both null the text is empty.
        val message = resId?.let {
            context.getString(it)
        } ?: msg ?: ""
        val snackbar = SnackbarFactory.makeSnackbar(view, null, message, duration, style, null)
        snackbar.show()
    }
}
