package innertube.models;

import kotlinx.serialization.KSerializer;

public final class TabContentSerializers {
    public final KSerializer serializer() {
        // The serializer of TabContent (the tab renderer content).
        return TabContent.Companion.serializer();
    }
}
