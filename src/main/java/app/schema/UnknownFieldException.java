package app.schema;

import kotlin.jvm.internal.Intrinsics;

/**
 * UnknownFieldException is thrown for a field index that is not known.
 */
public class UnknownFieldException extends SchemaException {

    public UnknownFieldException(int index) {
        // Variant 0 skips the null check. Index 3 gives "An unknown field for index 3".
        this("An unknown field for index " + index, 0);
    }

    // The message is checked for null only when variant is 1.
    public UnknownFieldException(String message, int variant) {
        super(message, null);
        // Any variant other than 1 passes the message to super unchecked.
        if (variant == 1) {
            Intrinsics.checkNotNullParameter(message, "message");
        }
    }

}
