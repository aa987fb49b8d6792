package app.transport;

import oe.h_2;

/**
 * An exception wrapping a cause.
 */
public class BridgeCauseException extends h_2 {

    /**
     * Creates an exception from the given cause.
     * 
     * @param cause
     *            the cause of this exception.
     */
    public BridgeCauseException(Throwable cause) {
        // Wraps the cause; the message comes from the superclass constructor.
        super(cause);
    }
}
