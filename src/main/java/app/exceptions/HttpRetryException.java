package app.exceptions;

/** Says a failed connection may be tried again; carries the error that failed it. */
public class HttpRetryException extends Exception {

    private final HttpErrorException error;

    public HttpRetryException(String message, HttpErrorException error) {
        super(message, error);
        this.error = error;
    }

    /**
     * Returns the HttpErrorException given to the constructor, which is also the cause.
     */
    public Exception getError() {
        return error;
    }
}
