/*
 * Immutable value pairing a non-null ResponseStatus with a wait in milliseconds; equals, hashCode
 * and toString all use both fields.
 */
package transport;

/**
 * The result of sending a request to the backend: a status and the time to wait before the
 * next request.
 */
public final class BackendResponse {
  public final ResponseStatus status;
  public final long nextRequestWaitMillis;

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof BackendResponse) {
      BackendResponse send = (BackendResponse) obj;
      return this.status.equals(send.status) && this.nextRequestWaitMillis == send.nextRequestWaitMillis;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    long waitMillis = this.nextRequestWaitMillis;
    // The status hash is mixed with 1000003, and the long's high and low halves are folded
    // together with XOR. For example, a wait of 5 gives (0 ^ 5) = 5 for that part.
    return (this.status.hashCode() ^ 1000003) * 1000003 ^ (int) ((waitMillis >>> 32) ^ waitMillis);
  }

  public BackendResponse(ResponseStatus responseStatus, long j) {
    super();
    // A null status is rejected here, so equals and hashCode can dereference it without a check.
    if (responseStatus == null) {
      throw new NullPointerException("Null status");
    }
    this.status = responseStatus;
    this.nextRequestWaitMillis = j;
  }

  @Override
  public final String toString() {
    return new StringBuilder("BackendResponse{status=").append(this.status).append(", nextRequestWaitMillis=").append(this.nextRequestWaitMillis).append("}").toString();
  }
}
