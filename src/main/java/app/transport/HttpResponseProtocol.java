/*
 * Reads the status line of an HTTP response, through its \r\n, as the first step of
 * HeaderProtocol's header read.
 */
package app.transport;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.transport.TTransport;

import java.io.ByteArrayOutputStream;

public class HttpResponseProtocol extends HeaderProtocol {
    public HttpResponseProtocol(TTransport transport) {
        super(transport);
    }

    @Override
    protected int readStartLine(ByteArrayOutputStream baos) throws TException {
        int state = 0;

        trans_.readAll(buffer, 0, 1);
        if (buffer[0] != 'H') {
            throw new HeaderException(buffer[0], TProtocolException.INVALID_DATA, "Response header must start with HTTP");
        }

        baos.write(buffer, 0, 1);

        // Reads the rest of the version plus the following space, such as "TTP/1.1 " after the H.
        trans_.readAll(buffer, 0, BUFFER_SIZE);
        baos.write(buffer, 0, BUFFER_SIZE);

        // Scans the status code and reason phrase up to \r\n; going 8191 bytes without finding it
        // throws.
        for (int count = 1; count < 8192; count++) {
            trans_.readAll(buffer, 0, 1);
            baos.write(buffer, 0, 1);

            if (state == 0) {
                if (buffer[0] == '\r') {
                    state = 1;
                }
            } else if (state == 1) {
                if (buffer[0] == '\n') {
                    // State 2 tells readHeaderBlock that the line ending is already consumed, so
                    // one more \r\n ends the headers.
                    return 2;
                } else {
                    state = 0;
                }
            } else {
                throw new TProtocolException(TProtocolException.INVALID_DATA, "Unknown state reading header.");
            }
        }

        throw new TProtocolException(TProtocolException.INVALID_DATA, "Response header text too long");
    }
}
