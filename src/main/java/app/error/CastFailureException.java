/*
 * Unchecked exception that carries a message and its ClassCastException cause.
 */
package app.error;

/**
 * 自定义异常：类型转换失败
 */
public final class CastFailureException extends RuntimeException {
    public CastFailureException(String message, ClassCastException cause) {
        super(message, cause);
    }
}
