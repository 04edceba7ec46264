package ui.shimmer;

import com.valentinilk.shimmer.ShimmerBounds;

/**
 * LEFT, RIGHT and TOP are separate instances, each created once when the class initialises.
 */
public final class ShimmerDirections implements ShimmerBounds {
    public static final ShimmerDirections LEFT;
    public static final ShimmerDirections RIGHT;
    public static final ShimmerDirections TOP;

    static {
        ShimmerDirections shimmerDirections = new ShimmerDirections();
        LEFT = shimmerDirections;
        ShimmerDirections shimmerDirections2 = new ShimmerDirections();
        RIGHT = shimmerDirections2;
        ShimmerDirections shimmerDirections3 = new ShimmerDirections();
        TOP = shimmerDirections3;
    }
}
