package access

import u7.g0

// Polls for the MFA push result, retrying on errors and repeating after the poll interval.
public class MfaPollPipeline(public val viewModel: MfaPushViewModel) : o7.e<Any, Any> {
    override fun apply(upstream: Any): Any {
        val viewModel = viewModel
        val mfaPollLogin = viewModel.session.ssoClient.mfaPollLogin()
        // The kind 0 consumer handles the SsoUser. The kind 1 consumer, attached through f,
        // handles errors such as UnauthorisedException.
        val onNext = SsoResultConsumer(viewModel, 0)
        val resultObservable = y7.d(
            mfaPollLogin,
            onNext,
            2
        ).f(SsoResultConsumer(viewModel, 1))
        val resultCompletable = t7.c_2(resultObservable, 7)
        val retryHandler = RetryOperator.RETRY_HANDLER
        // Uses the source's own c() when it is an r7.a_2 and otherwise wraps it. The same choice
        // is repeated before the delay stage.
        val resultFlowable = if ((resultCompletable as Any) is r7.a_2<*>) {
            ((resultCompletable as Any) as r7.a_2<*>).c()
        } else {
            t7.o_2(resultCompletable, 0)
        }
        // RETRY_HANDLER is applied to the poll before DELAY_HANDLER wraps the retried stream.
        val retried = g0(resultFlowable, retryHandler, 2)
        val retriedCompletable = t7.c_2(retried, 6)
        val delayHandler = RetryOperator.DELAY_HANDLER
        val retriedFlowable = if ((retriedCompletable as Any) is r7.a_2<*>) {
            ((retriedCompletable as Any) as r7.a_2<*>).c()
        } else {
            t7.o_2(retriedCompletable, 0)
        }
        val repeated = g0(retriedFlowable, delayHandler, 1)
        return t7.c_2(repeated, 6)
    }
}
