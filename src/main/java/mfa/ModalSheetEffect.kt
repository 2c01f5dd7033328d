/*
 * Maps each SheetEvent to a ModalBottomSheetState action: SheetShow shows the sheet, ButtonBlock
 * hides it, DialogHelper does nothing.
 */
package mfa

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
class ModalSheetEffect(val sheetState: ModalBottomSheetState) : suspend (SheetEvent) -> Unit
{
	override suspend fun invoke(event: SheetEvent)
	{
		when (event)
		{
			is SheetShow -> sheetState.show()
			is ButtonBlock -> sheetState.hide()
			is DialogHelper -> {}
		}
	}
}
