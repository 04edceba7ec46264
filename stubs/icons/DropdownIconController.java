// Stand-in for Material TextInputLayout's package-private dropdown end-icon delegate; only what
// ripple.DeferredAction case 18 uses.
package icons;

import android.widget.AutoCompleteTextView;

public final class DropdownIconController {
    public final AutoCompleteTextView autoCompleteView;
    public boolean popupShowing;
    public boolean checked;

    public DropdownIconController(AutoCompleteTextView autoCompleteView) {
        this.autoCompleteView = autoCompleteView;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
