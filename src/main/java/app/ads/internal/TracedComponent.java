package app.ads.internal;

import android.content.Context;
import android.os.Trace;

import components.ComponentCreator;
import components.ComponentDefinition;
import container.ControlsBinding;

/**
 * Kind 0 builds a NamedValue from a NameResolver payload. Every other kind runs a
 * ComponentDefinition's factory inside a trace section named after the component.
 */
public final class TracedComponent implements ComponentCreator {

    public final String name;

    public final Object payload;

    public final int kind;

    public TracedComponent(String str, Object obj, int i) {
        this.kind = i;
        this.name = str;
        this.payload = obj;
    }

    @Override
    public final Object create(ControlsBinding componentContainer) {
        switch (this.kind) {
            case 0: {
                String str = this.name;
                Context context = (Context) componentContainer.get(Context.class);
                return new NamedValue(str, ((NameResolver) this.payload).resolve(context));
            }
            default: {
                String str2 = this.name;
                ComponentDefinition definition = (ComponentDefinition) this.payload;
                try {
                    // Android rejects section names longer than 127 characters. endSection in
                    // finally closes the section even when the factory throws.
                    Trace.beginSection(str2);
                    return definition.factory.create(componentContainer);
                } finally {
                    Trace.endSection();
                }
            }
        }
    }
}
