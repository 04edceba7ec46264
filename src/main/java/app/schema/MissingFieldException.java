/*
 * Unchecked schema error that carries the list of missing fields, with an optional cause of the
 * same type.
 */
package app.schema;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MissingFieldException extends SchemaException {

    /**
     * Holds the given list itself, not a copy; an empty list is accepted.
     */
    public final List missingFields;

    public MissingFieldException(List missingFields,
                                 String message,
                                 MissingFieldException cause) {
        // Java requires super first, so message and cause are set before a null list throws.
        super(message, cause);
        // A null list fails with the parameter name.
        Intrinsics.checkNotNullParameter(missingFields, "missingFields");
        this.missingFields = missingFields;
    }
}
