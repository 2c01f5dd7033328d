package app.ui.screens

class EmitIntCoroutine(private val collector: B9.l0_2<Pair<Boolean, Int>>, private val value: Int) {
    suspend fun invoke() {
        // The flag is false here; EmitStateCoroutine sends the same pair shape with true.
        collector.emit(Pair(false, value))
    }
}
