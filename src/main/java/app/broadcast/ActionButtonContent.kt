package app.broadcast

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.button.UiButtonPrimary

// Content of the positive button slot in the device dialog.
@Composable
fun ActionButtonContent(
    modifier: Modifier,
    str: String?,
    function: () -> Unit
){
    // A null str becomes the literal text "null" through toString().
    UiButtonPrimary(
        onClick = function,
        modifier = modifier,
        text = str.toString()
    )
}
