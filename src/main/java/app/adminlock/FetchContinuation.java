/*
 * Holds the suspended state of DevicePinRepository.verifyPin: on resume, invokeSuspend stores the
 * resumed value in result, sets the top bit of resultFlags and calls verifyPin again with this
 * continuation and placeholder arguments.
 */
package app.adminlock;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
  public DevicePinRepository state;
  public String token;
  public Object result;
  public int resultFlags;
  public final DevicePinRepository owner;
  public String label;

  public FetchContinuation(DevicePinRepository repository, ContinuationImpl continuationImpl) {
    super(continuationImpl);
    this.owner = repository;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.resultFlags |= Integer.MIN_VALUE;
    Object result = this.owner.verifyPin(null, false, null, this);
    return result;
  }
}
