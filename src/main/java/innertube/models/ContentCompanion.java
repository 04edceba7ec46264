package innertube.models;

import app.schema.WritingAdapter;

public final class ContentCompanion {
    public final WritingAdapter serializer() {
        // Always hands out the shared AutomixContentSerializer instance used for AutomixContent.
        return AutomixContentSerializer.INSTANCE;
    }
}
