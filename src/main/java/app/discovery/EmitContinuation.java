/*
 * Holds the suspended state of DeviceStreamTransformer.emit: on resume, invokeSuspend keeps the
 * resumed value, sets the top bit of resultFlags and calls emit again with a null value and this
 * continuation.
 */
package app.discovery;

import coroutines.Continuation2;

import continuations.ContinuationImpl;

import app.auth.DeviceStreamTransformer;

public final class EmitContinuation extends ContinuationImpl {
  public Object result;
  public int resultFlags;
  public final DeviceStreamTransformer collector;

  public EmitContinuation(DeviceStreamTransformer collector, Continuation2 continuation) {
    super(continuation);
    this.collector = collector;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.resultFlags |= Integer.MIN_VALUE;
    Object result = this.collector.emit(null, this);
    return result;
  }
}
