package app.schema;

import runtime.NullChecks;

import java.util.List;

public final class MissingFieldException extends SchemaException {

    public final List missingFields;

    public MissingFieldException(List missingFields,
                                 String message,
                                 MissingFieldException cause) {
        // The check runs before super, so a null list fails with the parameter name before any
        // exception state is set.
        NullChecks.checkParameterNotNull(missingFields, "missingFields");
        super(message, cause);
        this.missingFields = missingFields;
    }
}
