/*
 * LockInfo that can also report its locks as a raw, untyped Set.
 */
package admin;

import java.util.Set;

public interface LockSource extends LockInfo {
    Set locks();
}
