package app.schema;

import descriptor.ColumnDefinition;

import encoding.Reader;

/**
 * Reads an untyped value from a Reader; getSchema gives the column definition it matches.
 */
public interface TypeAdapter {

    Object read(Reader reader);

    ColumnDefinition getSchema();
}
