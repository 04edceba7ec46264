package app.ads.internal;

import android.content.Context;
import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent;

/**
 * Kind 0 builds a LibraryVersion from a NameResolver payload. Every other kind runs a
 * Component's factory inside a trace section named after the component.
 */
public final class TracedComponent implements ComponentFactory {

    public final String name;

    public final Object payload;

    public final int kind;

    public TracedComponent(String name, Object payload, int kind) {
        this.kind = kind;
        this.name = name;
        this.payload = payload;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        switch (this.kind) {
            case 0: {
                // LibraryVersion is package-private, so its own factory builds the value from the
                // container's Context.
                return LibraryVersionComponent.fromContext(this.name, ((NameResolver) this.payload)::resolve).getFactory().create(componentContainer);
            }
            default: {
                Component definition = (Component) this.payload;
                try {
                    // Android rejects section names longer than 127 characters. endSection in
                    // finally closes the section even when the factory throws.
                    Trace.beginSection(this.name);
                    return definition.getFactory().create(componentContainer);
                } finally {
                    Trace.endSection();
                }
            }
        }
    }
}
