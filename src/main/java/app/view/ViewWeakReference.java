/*
 * Weak reference taking a View, so holding it does not keep the view alive.
 */
package app.view;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewWeakReference extends WeakReference {
    public ViewWeakReference(View referent) {
        super(referent);
    }
}
