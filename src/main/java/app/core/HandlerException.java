/*
 * Unchecked exception that carries an integer errorCode next to its message and optional cause.
 */
package app.core;

public final class HandlerException extends RuntimeException {

    /**
     * The two constructors that take no code set it to -1.
     */
    public final int errorCode;

    public HandlerException(String message) {
        super(message);
        this.errorCode = -1;
    }

    public HandlerException(String message, int code) {
        super(message);
        this.errorCode = code;
    }

    public HandlerException(String message, Exception cause) {
        super(message, cause);
        this.errorCode = -1;
    }
    
    public HandlerException(String message, Exception cause, int code) {
        super(message, cause);
        this.errorCode = code;
    }

}
