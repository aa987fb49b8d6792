package app.transport;

import org.apache.thrift.TException;

/**
 * An exception carrying a message.
 */
public class BridgeException extends TException {

    /**
     * Creates an exception with the given message.
     * 
     * @param message
     *            the message associated with this exception.
     */
    public BridgeException(String message) {
        // Message-only constructor; the cause is left unset.
        super(message);
    }
}
