/*
 * Declares no members of its own; implementing it means implementing d.
 */
package types.projection;

import types.projection.d;

public interface ProjectionMarker extends d {
}
