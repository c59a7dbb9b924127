/*
 * Lets a checked exception carry a message, a wrapped cause or both, passed straight to Exception.
 */
package errors;

/**
 * Base of the SDK's checked exceptions.
 */
public class BaseException extends Exception {

    public BaseException(String message) {
        super(message);
    }

    public BaseException(Throwable cause) {
        super(cause);
    }

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
