package app.factory;

/**
 * Creates a new instance.
 */
public interface InstanceFactory {

    /**
     * Returns Object, so callers must cast the result.
     */
    Object newInstance();
}
