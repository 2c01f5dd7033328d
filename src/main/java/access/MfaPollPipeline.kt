/*
 * Each upstream emission starts one polling loop: it calls mfaPollLogin, hands a success to
 * SsoResultConsumer kind 0 and an error to kind 1, then keeps only the completion signal. Errors
 * go through RETRY_HANDLER, which decides whether to resubscribe. Each completion goes through
 * DELAY_HANDLER, which resubscribes after the poll interval.
 */
package access

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

// Polls for the MFA push result, retrying on errors and repeating after the poll interval.
public class MfaPollPipeline(public val viewModel: MfaPushViewModel) : Function<Any, CompletableSource> {
    override fun apply(upstream: Any): CompletableSource {
        val viewModel = viewModel
        val mfaPollLogin = viewModel.session.ssoClient.mfaPollLogin()
        val onNext = SsoResultConsumer(viewModel, 0)
        val resultObservable = mfaPollLogin.doOnSuccess(
            onNext
        ).doOnError(SsoResultConsumer(viewModel, 1))
        // The SsoUser value is dropped here because doOnSuccess has already passed it on.
        val resultCompletable: Completable = resultObservable.ignoreElement()
        val retryHandler = RetryOperator.RETRY_HANDLER
        val resultFlowable = run {
            // Turned into a Flowable so that RetryOperator, which casts its input to Flowable, can
            // serve as the handler.
            resultCompletable.toFlowable<Any>()
        }
        val retried = resultFlowable.retryWhen(retryHandler)
        val retriedCompletable = retried.ignoreElements()
        val delayHandler = RetryOperator.DELAY_HANDLER
        val retriedFlowable = run {
            retriedCompletable.toFlowable<Any>()
        }
        // A successful poll that finishes without ending the login is polled again after the
        // delay.
        val repeated = retriedFlowable.repeatWhen(delayHandler)
        return repeated.ignoreElements()
    }
}
