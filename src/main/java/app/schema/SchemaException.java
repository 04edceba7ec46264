package app.schema;

/**
 * Extends IllegalArgumentException, so it is unchecked. The cause can only be a
 * MissingFieldException.
 */
public class SchemaException extends IllegalArgumentException {

    public SchemaException(String message, MissingFieldException cause) {
        super(message, cause);
    }
}
