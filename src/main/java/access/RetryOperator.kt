/*
 * One class serves three roles, chosen by mode, and the companion object holds one shared instance
 * per mode. RETRY_HANDLER (mode 1) is the retryWhen handler and sends each error through
 * ERROR_HANDLER (mode 0). DELAY_HANDLER (mode 2) is the repeatWhen handler.
 */
package access

import app.sso.SsoConfigHolder
import com.ui.unifi.core.http.exceptions.UnauthorisedException
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Objects
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

public class RetryOperator(
    public val mode: Int,
) : Function<Any, Publisher<*>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(upstream: Any): Publisher<*> = when (mode) {
        // Unauthorised errors stop retrying; other errors retry after the poll interval.
        0 -> {
            val error = upstream as Throwable
            if (error is UnauthorisedException) {
                Flowable.empty<Any>()
            } else {
                // The timer emits once after the interval, and that emission makes retryWhen
                // resubscribe.
                Flowable.timer(SsoConfigHolder.pollIntervalMillis, TimeUnit.MILLISECONDS)
            }
        }
        // Each error is mapped on its own. A timer triggers one retry. An empty result emits
        // nothing, so nothing is resubscribed.
        1 -> (upstream as Flowable<Any>).flatMap(
            ERROR_HANDLER as Function<Any, Publisher<Any>>
        )
        // Delays each repetition by the poll interval.
        else -> {
            val source = upstream as Flowable<*>
            // The interval is read when the handler is applied, and that value serves every
            // repetition of the subscription.
            val delay = SsoConfigHolder.pollIntervalMillis
            val unit = TimeUnit.MILLISECONDS
            val scheduler = Schedulers.computation()
            Objects.requireNonNull(unit, "unit is null")
            Objects.requireNonNull(scheduler, "scheduler is null")
            // A negative interval is clamped, so -500 becomes 0 and the repeat happens without
            // waiting.
            val delayMillis = Math.max(0L, delay)
            source.delay(delayMillis, unit, scheduler)
        }
    }

    public companion object {
        @JvmField
        public val ERROR_HANDLER: RetryOperator = RetryOperator(0)
        @JvmField
        public val RETRY_HANDLER: RetryOperator = RetryOperator(1)
        @JvmField
        public val DELAY_HANDLER: RetryOperator = RetryOperator(2)
    }
}
