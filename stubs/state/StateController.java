// Stand-in for a library's state controller (its library is not identified); only what
// ripple.DeferredAction case 11 uses.
package state;

public final class StateController {
    public boolean active;
    public boolean applied;

    public static void activate(StateController controller) {
        controller.applied = true;
    }

    public static void deactivate(StateController controller) {
        controller.applied = false;
    }
}
