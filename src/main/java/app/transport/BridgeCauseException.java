package app.transport;

import org.apache.thrift.TException;

/**
 * An exception wrapping a cause.
 */
public class BridgeCauseException extends TException {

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
