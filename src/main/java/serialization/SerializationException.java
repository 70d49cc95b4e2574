/*
 * An IllegalArgumentException subtype for serialization failures, with constructors for a message
 * alone or a message and its cause.
 */
package serialization;

public class SerializationException extends IllegalArgumentException {
    public SerializationException(String message) {
        super(message);
    }

    public SerializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
