/*
 * Checked exception carrying a message and a cause, both passed straight to Exception.
 */
package app.errors;

public class WrappedException extends Exception {

    private static final long serialVersionUID = 1L;

    public WrappedException(String string, Throwable throwable) {
        super(string, throwable);
    }
}
