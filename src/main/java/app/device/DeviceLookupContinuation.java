/*
 * Suspension state for ButtonBlock.lookup. It keeps the entry, block and iterator that lookup
 * needs across a suspension. On resume it records the result, sets the top bit of label, and calls
 * lookup again with itself.
 */
package app.device;

import java.util.Iterator;

public final class DeviceLookupContinuation extends T7.c_2 {
  public LookupEntry entry;
  public ButtonBlock block;
  public Iterator iterator;
  public Object result;
  public int label;
  public final ButtonBlock owner;

  public DeviceLookupContinuation(ButtonBlock buttonBlock, R7.d continuation) {
    super(continuation);
    this.owner = buttonBlock;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return ButtonBlock.lookup(this.owner, null, this);
  }
}
