/*
 * Three stateless ShimmerBounds values created once at class load; callers can tell them apart
 * only by reference identity.
 */
package ui.shimmer;

import com.valentinilk.shimmer.ShimmerBounds;

public final class ShimmerDirections implements ShimmerBounds {
    public static final ShimmerDirections LEFT;
    public static final ShimmerDirections RIGHT;
    public static final ShimmerDirections TOP;

    static {
        LEFT = new ShimmerDirections();
        RIGHT = new ShimmerDirections();
        TOP = new ShimmerDirections();
    }
}
