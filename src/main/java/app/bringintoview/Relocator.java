/*
 * Suspend-style contract: given child coordinates and a function for its bounds, bring that area
 * into view and return a result or the suspension marker.
 */
package app.bringintoview;

import u0.a0_2;

public interface Relocator {
    Object bringChildIntoView(a0_2 layoutCoordinates, kotlin.jvm.functions.Function0 action,
                              kotlin.coroutines.Continuation continuationImpl);
}
