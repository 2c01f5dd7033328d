/*
 * Holds the suspended state of DevicePinRepository.validatePin: on resume, invokeSuspend records
 * the resumed value, sets the top bit of resultFlags and re-enters validatePin with this
 * continuation and a null argument.
 */
package app.adminlock;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
  public Object result;
  public int resultFlags;
  public final DevicePinRepository owner;
  public String key;
  public DevicePinRepository state;

  public LoadContinuation(DevicePinRepository repository, ContinuationImpl continuationImpl) {
    super(continuationImpl);
    this.owner = repository;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.resultFlags |= Integer.MIN_VALUE;
    Object result = this.owner.validatePin(null, this);
    return result;
  }
}
