package app.schema;

/**
 * Extends SerializationException (an IllegalArgumentException), so it is unchecked. The cause can only be a
 * MissingFieldException.
 */
public class SchemaException extends kotlinx.serialization.SerializationException {

    public SchemaException(String message, MissingFieldException cause) {
        super(message, cause);
    }
}
