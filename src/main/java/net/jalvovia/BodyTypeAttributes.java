package net.jalvovia;

import net.jalvovia.attributes.AttributeKey;

/**
 * Holds the shared attribute key for a body's type.
 */
public abstract class BodyTypeAttributes {
    public static final AttributeKey bodyTypeKey = new AttributeKey("BodyTypeAttributeKey");
}
