/*
 * Adapts a libthrift TSocket to the runtime's connection type: open, close, read, write and flush
 * each go straight to the wrapped socket, so this object keeps no state of its own.
 */
package app.io;

import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransportException;

import re.e_2;
/** A connection over a TCP socket (libthrift's TSocket), whose read timeout can be set. */
public class SocketTransport extends e_2 {

    private final TSocket socket;

    public SocketTransport(TSocket socket) {
        this.socket = socket;
    }

    public void setReadTimeout(int millis) {
        // TSocket takes this in milliseconds as the socket's read timeout.
        socket.setTimeout(millis);
    }

    @Override
    public String getEndpoint() {
        // Only meaningful once connected; until then the socket has no remote address to print.
        return socket.getSocket().getRemoteSocketAddress().toString();
    }

    @Override
    public boolean isOpen() {
        return socket.isOpen();
    }

    @Override
    public void open() throws TTransportException {
        socket.open();
    }

    @Override
    public void close() {
        socket.close();
    }

    @Override
    public int read(byte[] b, int off, int len) throws TTransportException {
        return socket.read(b, off, len);
    }

    @Override
    public void write(byte[] b, int off, int len) throws TTransportException {
        socket.write(b, off, len);
    }

    @Override
    public void flush() throws TTransportException {
        socket.flush();
    }
}
