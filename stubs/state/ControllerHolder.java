// Stand-in for the holder of a library's state controller (library not identified); only what
// ripple.DeferredAction case 11 uses.
package state;

public final class ControllerHolder {
    public final StateController controller;

    public ControllerHolder(StateController controller) {
        this.controller = controller;
    }
}
