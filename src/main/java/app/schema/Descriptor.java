/*
 * Adds no members of its own to Described.
 */
package app.schema;

public interface Descriptor extends Described {
}
