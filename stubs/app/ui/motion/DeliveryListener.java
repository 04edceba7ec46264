// Stand-in for a library's delivery callback (library not identified); only what ripple.DeferredAction
// case 15 uses.
package app.ui.motion;

public interface DeliveryListener {
    void deliver(Object first, Object second, boolean delivered);
}
