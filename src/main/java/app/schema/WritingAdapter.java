/*
 * Adds writing an object to a kotlinx Encoder on top of TypeAdapter reading.
 */
package app.schema;

import kotlinx.serialization.encoding.Encoder;

public interface WritingAdapter extends TypeAdapter {

    void write(Encoder writer, Object obj);
}
