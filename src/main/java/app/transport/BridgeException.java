package app.transport;

import oe.h_2;

/**
 * An exception carrying a message.
 */
public class BridgeException extends h_2 {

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
