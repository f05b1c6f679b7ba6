package app.bringintoview;

import u0.a0_2;

/**
 * Brings a child's rect into view; implementations may return a suspension marker instead of
 * completing.
 */
public interface Relocator {
    Object bringChildIntoView(a0_2 layoutCoordinates, V1.a_2 action,
                              O1.c_2 continuationImpl);
}
