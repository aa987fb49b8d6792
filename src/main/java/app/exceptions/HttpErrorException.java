package app.exceptions;

import org.apache.thrift.transport.TTransportException;

/**
 * A transport error with a connection error code: the HTTP status of a WhisperLink response
 * header, or one of the runtime's own codes (1 no route, 2 unreachable, 6xx bad header,
 * 1001-1013 local failures).
 */
public class HttpErrorException extends TTransportException {

    public HttpErrorException(int code) {
        // The cast picks the String overload, since a bare null would match both the String and
        // the Throwable constructors.
        this(code, (String) null);
    }

    public HttpErrorException(int code, String message) {
        super(code, message, null);
    }

    public HttpErrorException(int code, Throwable cause) {
        super(code, cause == null ? null : cause.toString(), cause);
    }
}
