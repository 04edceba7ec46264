/*
 * Declares one shared ktor AttributeKey, named BodyTypeAttributeKey, for a value kept in
 * attributes.
 */
package net.jalvovia;

import io.ktor.util.AttributeKey;

public abstract class BodyTypeAttributes {
    public static final AttributeKey bodyTypeKey = new AttributeKey("BodyTypeAttributeKey");
}
