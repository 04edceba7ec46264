// Stand-in for Material TextInputLayout's package-private end-icon delegate; only what
// ripple.DeferredAction case 17 uses.
package icons;

public abstract class EndIconController {
    public abstract void update(boolean animate);
}
