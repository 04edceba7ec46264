/*
 * Reads an object from a kotlinx Decoder and exposes its SerialDescriptor.
 */
package app.schema;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.Decoder;

public interface TypeAdapter {

    Object read(Decoder reader);

    SerialDescriptor getSchema();
}
