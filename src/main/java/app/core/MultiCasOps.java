/*
 * Holds shared constants and a helper that wraps a Context in a material theme overlay read from
 * view attributes, and declares abstract compare-and-set and write operations on Ref addresses for
 * Descriptor and Node objects. A subclass supplies how each read, compare-and-set and plain write
 * is carried out. The theming helper is static and needs no instance.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.lorretro.tubemusic.R;

import app.concurrent.Descriptor;
import app.concurrent.Node;
import app.concurrent.Ref;
import app.schema.WritingAdapter;

public abstract class MultiCasOps {
    /**
     * A shared zero-length array, so callers can return an empty result without allocating.
     */
    public static final WritingAdapter[] EMPTY_ARRAY = new WritingAdapter[0];
    public static final int[] THEME_ATTRS = new int[]{android.R.attr.theme, R.attr.theme};
    public static final int[] MATERIAL_THEME_OVERLAY_ATTRS = new int[]{R.attr.materialThemeOverlay};
    public static final j3.g_2 CONDITION_FALSE = new j3.g_2("CONDITION_FALSE", 3);

    public static Context createThemedContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, MATERIAL_THEME_OVERLAY_ATTRS, defStyleAttr,
                defStyleRes);
        int themeOverlayResId = typedArray.getResourceId(0, 0);
        typedArray.recycle();

        // The context is already themed when it is a ContextThemeWrapper built on this same
        // overlay. For example, with the overlay resolved to X and a wrapper of theme X, the
        // context comes back unchanged rather than wrapped twice.
        boolean isContextThemeWrapper = context instanceof ContextThemeWrapper &&
                ((ContextThemeWrapper) context).getThemeResId() == themeOverlayResId;
        if (themeOverlayResId != 0 && !isContextThemeWrapper) {
            ContextThemeWrapper themedContext = new ContextThemeWrapper(context, themeOverlayResId);
            // Read from the original context and attrs; index 0 is android:theme and index 1 the
            // app theme attribute, following the order of THEME_ATTRS.
            TypedArray typedArray1 = context.obtainStyledAttributes(attrs, THEME_ATTRS);
            int targetThemeResId = typedArray1.getResourceId(0, 0);
            int fallbackResId = typedArray1.getResourceId(1, 0);
            typedArray1.recycle();
            // Prefer android:theme, fall back to R.attr.theme, and apply it (if set) on top of the overlay.
            if (targetThemeResId == 0)
                targetThemeResId = fallbackResId;
            if (targetThemeResId != 0)
                themedContext.getTheme().applyStyle(targetThemeResId, true);
            return themedContext;
        }
        return context;
    }

    /**
     * Subclasses supply the atomic reads and compare-and-set steps; each cas method reports with
     * its boolean whether the swap took place.
     */
    public abstract Descriptor readDescriptor(Ref address);

    public abstract Node readNode(Ref address);

    public abstract boolean casDescriptor(Ref address,
                                          Descriptor oldDescription,
                                          Descriptor newDescription);

    public abstract boolean casNode(Ref address, Node oldNode, Node newNode);

    public abstract boolean casValue(Ref address, Object oldValue, Object newValue);

    public abstract void setNext(Node node, Node nextNode);

    public abstract void setOwner(Node node, Thread newOwner);
}
