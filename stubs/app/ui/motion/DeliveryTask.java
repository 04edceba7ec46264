// Stand-in for a library's pending delivery (library not identified); only what ripple.DeferredAction case
// 15 uses.
package app.ui.motion;

public final class DeliveryTask {
    public final DeliveryListener listener;
    public final Object first;
    public final Object second;

    public DeliveryTask(DeliveryListener listener, Object first, Object second) {
        this.listener = listener;
        this.first = first;
        this.second = second;
    }
}
