package app.quiet.ui

/** Told the dial's range when a drag of it ends. */
fun interface TimeChangeListener {
  fun onTimeChanged(startHour: Int, startMinute: Int, endHour: Int, endMinute: Int)
}
