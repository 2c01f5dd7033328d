package app.quiet.ui

import android.view.MotionEvent
import androidx.compose.ui.geometry.Offset
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The dial's rule: a thumb dragged to under an hour from the other pushes it along, across
 * midnight too, and the release snaps both to 5 minutes.
 */
@RunWith(RobolectricTestRunner::class)
class QuietHoursDialTest {

    @Test
    fun endDraggedBackPastMidnightKeepsAnHourAndSnaps() {
        var told: List<Int>? = null
        val dial = QuietHoursDial(22, 0, 6, 0) { sh, sm, eh, em -> told = listOf(sh, sm, eh, em) }
        dial.center.value = Offset(100f, 100f)
        dial.radius.floatValue = 80f
        dial.capRadius.floatValue = 20f

        touch(dial, MotionEvent.ACTION_DOWN, dial.pointAt(90f))
        touch(dial, MotionEvent.ACTION_MOVE, dial.pointAt(338f))
        touch(dial, MotionEvent.ACTION_UP, dial.pointAt(338f))

        assertEquals(listOf(21, 30, 22, 30), told)
    }

    private fun touch(dial: QuietHoursDial, action: Int, at: Offset) {
        dial.onTouchEvent(MotionEvent.obtain(0, 0, action, at.x, at.y, 0))
    }
}
