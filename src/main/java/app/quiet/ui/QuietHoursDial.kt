/*
 * Holds the touch and drawing state of a round dial that picks a start and an end time inside one
 * day, with 360 degrees standing for 1440 minutes (4 minutes a degree) and 0 degrees at the top
 * growing clockwise. The layout must fill radius, capRadius and center before hit tests in
 * onTouchEvent can match the drawn thumbs. A down event picks a mode (start thumb, end thumb or
 * whole range), move events act on that mode, and up or cancel clears it, snaps both angles to 5
 * minutes and reports the times to listener. All drawing fields are Compose state, so each change
 * redraws readers.
 */
package app.quiet.ui

import android.view.MotionEvent
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

class QuietHoursDial(
  startHour: Int,
  startMinute: Int,
  endHour: Int,
  endMinute: Int,
  val listener: TimeChangeListener
) {

  init {
    require(startHour in 0..23) { "initialHour should in [0..23] range" }
    require(startMinute in 0..59) { "initialMinute should be in [0..59] range" }
    require(endHour in 0..23) { "initialHour should in [0..23] range" }
    require(endMinute in 0..59) { "initialMinute should be in [0..59] range" }
    var duration = endHour * 60 + endMinute - (startHour * 60 + startMinute)
    // An end at or before the start wraps over midnight
    if (duration <= 0) {
      duration += 60 * 24
    }
    // Allowed lengths are 60 to 1320 minutes. For example 22:00 to 07:00 gives 420 - 1320 = -900,
    // plus 1440 is 540 minutes; equal start and end give 1440 and fail.
    require(duration in 60..60 * 22) {
      "Quiet hour duration range should be in [1, 22], current=${duration / 60f}"
    }
  }

  val radius: MutableFloatState = mutableFloatStateOf(0f)
  /** A thumb is grabbed within half of this from its centre; the layout sets it. */
  val capRadius: MutableFloatState = mutableFloatStateOf(0f)
  val center: MutableState<Offset> = mutableStateOf(Offset.Zero)
  val sweepAngle: MutableFloatState = mutableFloatStateOf(0f)
  /**
   * Minutes of the day are scaled to degrees, for example 22:30 is 1350 minutes and 337.5 degrees.
   */
  val startAngle: MutableFloatState =
    mutableFloatStateOf((startHour * 60 + startMinute) * 360f / MINUTES_DAY)
  val endAngle: MutableFloatState =
    mutableFloatStateOf((endHour * 60 + endMinute) * 360f / MINUTES_DAY)
  /**
   * Start angle rounded to the 3.75 degree (15 minute) grid, for example 10 degrees becomes 3
   * steps, 11.25.
   */
  val snappedAngle: MutableFloatState =
    mutableFloatStateOf((startAngle.floatValue / SWEEP_SNAP_STEP_SIZE).roundToInt() * SWEEP_SNAP_STEP_SIZE)
  /**
   * Offset of the start angle from the 3.75 degree grid left by the last whole-range drag; thumb
   * moves add it back to snappedAngle.
   */
  val dragAngle: MutableFloatState = mutableFloatStateOf(0f)
  var pointerRadius = 0f
  /**
   * Angle of the pointer at the previous range-drag event, so each move applies only the change
   * since then.
   */
  var pointerAngle = 0f
  val startSelected: MutableState<Boolean> = mutableStateOf(false)
  val endSelected: MutableState<Boolean> = mutableStateOf(false)
  val isDragging: MutableState<Boolean> = mutableStateOf(false)

  fun center(): Offset {
    return center.value
  }

  fun pointAt(angle: Float): Offset {
    // Subtracting 90 turns the dial's top-based clockwise angle into the screen's x-based one (y
    // grows downward): angle 0 gives the point straight above center, angle 90 the point to its
    // right.
    val angleRad = Math.toRadians((angle - 90).mod(360f).toDouble()).toFloat()
    return Offset(
      x = center().x + radius.floatValue * cos(angleRad),
      y = center().y + radius.floatValue * sin(angleRad),
    )
  }

  /**
   * Down on a thumb selects it, down on the ring between the thumbs drags the whole range. A thumb
   * moves the other one along when the range would leave 15 to 330 degrees (1 to 22 hours). Up
   * snaps both thumbs to 5 minutes and tells [listener] the times.
   */
  fun onTouchEvent(event: MotionEvent): Boolean {
    val position = Offset(event.x, event.y)
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        startSelected.value = false
        endSelected.value = false
        isDragging.value = false
        // The start thumb is tested first, so where both thumbs overlap the start one is grabbed.
        val touchAngle = angleBetween(center(), position)
        val reach = capRadius.floatValue / 2f
        if (distanceBetween(position, pointAt(startAngle.floatValue)) <= reach) {
          startSelected.value = true
          startAngle.floatValue = touchAngle
        } else if (distanceBetween(position, pointAt(endAngle.floatValue)) <= reach) {
          endSelected.value = true
          endAngle.floatValue = touchAngle
        } else if (abs(distanceBetween(position, center()) - radius.floatValue) <= reach &&
          (touchAngle - startAngle.floatValue).mod(360f) <= (endAngle.floatValue - startAngle.floatValue).mod(360f)) {
          isDragging.value = true
          pointerAngle = touchAngle
        }
      }
      MotionEvent.ACTION_MOVE -> {
        val angle = angleBetween(center(), position)
        if (startSelected.value) {
          startAngle.floatValue = angle
          // Clockwise gap to the end; start moved to 350 with end at 0 gives 10, under 15, so end
          // is pushed to 5 to keep at least one hour.
          val sweep = (endAngle.floatValue - angle).mod(360f)
          if (sweep < 15f) endAngle.floatValue = (angle + 15f).mod(360f)
          else if (sweep > 330f) endAngle.floatValue = (angle + 330f).mod(360f)
          snappedAngle.floatValue = dragAngle.floatValue + (angle / SWEEP_SNAP_STEP_SIZE).roundToInt() * SWEEP_SNAP_STEP_SIZE
        } else if (endSelected.value) {
          endAngle.floatValue = angle
          val sweep = (angle - startAngle.floatValue).mod(360f)
          if (sweep < 15f) startAngle.floatValue = (angle - 15f).mod(360f)
          else if (sweep > 330f) startAngle.floatValue = (angle - 330f).mod(360f)
          snappedAngle.floatValue = dragAngle.floatValue +
            (startAngle.floatValue / SWEEP_SNAP_STEP_SIZE).roundToInt() * SWEEP_SNAP_STEP_SIZE
        } else if (isDragging.value) {
          // Both ends move by the same change, so the length stays; mod repairs a pass over 0, as
          // pointer 359 to 1 gives a change of -358 and start 100 becomes 102.
          startAngle.floatValue = (startAngle.floatValue + angle - pointerAngle).mod(360f)
          endAngle.floatValue = (endAngle.floatValue + angle - pointerAngle).mod(360f)
          pointerAngle = angle
          // The dots follow the range; the part off the 3.75 degree grid is kept for later drags.
          snappedAngle.floatValue = startAngle.floatValue
          // With start at 10 the nearest grid point is 11.25, so dragAngle becomes -1.25.
          dragAngle.floatValue = startAngle.floatValue -
            (startAngle.floatValue / SWEEP_SNAP_STEP_SIZE).roundToInt() * SWEEP_SNAP_STEP_SIZE
        }
      }
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        startSelected.value = false
        endSelected.value = false
        isDragging.value = false
        // Rounds to 1.25 degree steps, 5 minutes each; 100.6 degrees is 80.48 steps, rounded to
        // 80, which gives 100.0.
        startAngle.floatValue = (startAngle.floatValue / SWEEP_MINUTE_STEP_SIZE).roundToInt() * SWEEP_MINUTE_STEP_SIZE
        endAngle.floatValue = (endAngle.floatValue / SWEEP_MINUTE_STEP_SIZE).roundToInt() * SWEEP_MINUTE_STEP_SIZE
        listener.onTimeChanged(
          hourFromAngle(startAngle.floatValue), minuteFromAngle(startAngle.floatValue),
          hourFromAngle(endAngle.floatValue), minuteFromAngle(endAngle.floatValue),
        )
      }
      else -> return false
    }
    return true
  }

  companion object {

    private const val MINUTES_DAY = 1440f
    /**
     * 3.75 degrees is 15 minutes and 1.25 degrees is 5 minutes.
     */
    private const val SWEEP_SNAP_STEP_SIZE = 3.75f
    private const val SWEEP_MINUTE_STEP_SIZE = 1.25f
    private const val HALF_PI = 1.5707963267948966
    private const val TWO_PI = 6.283185307179586

    fun angleBetween(point1: Offset, point2: Offset): Float {
      // The y difference is flipped because screen y grows downward, so theta is the usual
      // counterclockwise angle from the x axis; HALF_PI minus theta makes it clockwise from the
      // top. A point straight right gives theta 0 and 90 degrees, a point straight above gives 0,
      // and results lie in [0, 360).
      val theta = atan2(point1.y - point2.y, point2.x - point1.x)
      var angle = HALF_PI - theta.toFloat()
      if (angle < 0) {
        angle += TWO_PI
      }
      return Math.toDegrees(angle).toFloat()
    }

    fun distanceBetween(point1: Offset, point2: Offset): Float {
      val vx: Float = point1.x - point2.x
      val vy: Float = point1.y - point2.y
      return sqrt(vx * vx + vy * vy)
    }

    /**
     * Convert any angle float value to nearest snapped hour range [0..23]
     *
     * @param value angle from circular dial in range [0..360]
     * @return hour value range [0..23]
     */
    fun hourFromAngle(value: Float): Int {
      val floatValue = (value / SWEEP_MINUTE_STEP_SIZE).roundToInt() * SWEEP_MINUTE_STEP_SIZE
      // Degrees times 4 are minutes; 337.5 gives 1350 minutes and hour 22, while 360 gives 1440
      // and wraps to 0.
      return (floatValue * 4).toInt().div(60).mod(24)
    }

    /**
     * Convert any angle float value to nearest snapped minute range [0..59]
     *
     * @param value angle from circular dial in range [0..360]
     * @return minute value range [0..59]
     */
    fun minuteFromAngle(value: Float): Int {
      val valueFloat = (value / SWEEP_MINUTE_STEP_SIZE).roundToInt() * SWEEP_MINUTE_STEP_SIZE
      // 337.5 degrees gives 1350 minutes, and 1350 mod 60 is 30.
      return (valueFloat * 4).toInt().mod(60)
    }
  }
}
