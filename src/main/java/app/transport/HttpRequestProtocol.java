/*
 * Reads the start line of an HTTP POST or GET request as the first step of a HeaderProtocol header
 * read.
 */
package app.transport;

import app.exceptions.HttpErrorException;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.transport.TTransport;

import java.io.ByteArrayOutputStream;

public class HttpRequestProtocol extends HeaderProtocol {
    public HttpRequestProtocol(TTransport transport) {
        super(transport);
    }

    private static final int MAX_URI_LEN = 264;

    @Override
    protected int readStartLine(ByteArrayOutputStream baos) throws TException {
        int ret = 0;
        int len = 0;

        trans_.readAll(buffer, 0, 1);
        // Only the first letter is checked, so any request beginning with P or G passes.
        if (buffer[0] != 'P' && buffer[0] != 'G') {
            throw new HeaderException(buffer[0], TProtocolException.INVALID_DATA, "HTTP request must start with POST or GET");
        }

        baos.write(buffer, 0, 1);

        // read method and URI, up to the second space
        while (ret != 2) {

            trans_.readAll(buffer, 0, 1);

            if (buffer[0] == ' ') {
                ret++;
            }

            baos.write(buffer, 0, 1);

            // Counts bytes after the first letter, so the rest of the method, both spaces and the
            // URI are bounded together.
            if (++len > MAX_URI_LEN) {
                throw new HttpErrorException(414, "URI too long when reading HTTP header");
            }
        }

        // Reads the eight-byte version, such as HTTP/1.1. Its \r\n is left for the header scan,
        // which is why the state returned is 0.
        trans_.readAll(buffer, 0, BUFFER_SIZE);
        baos.write(buffer, 0, BUFFER_SIZE);

        return 0;
    }
}
