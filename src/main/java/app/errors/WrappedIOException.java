/*
 * IOException subtype offering a no-argument form and a message-plus-cause form.
 */
package app.errors;

import java.io.IOException;

public class WrappedIOException extends IOException {
    public WrappedIOException() {
        super();
    }

    public WrappedIOException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
