package app.io;

import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransportException;

import re.e_2;
/** A connection over a TCP socket (libthrift's TSocket), whose read timeout can be set. */
public class ServerTransport2 extends e_2 {

    private final TSocket socket;

    public ServerTransport2(TSocket socket) {
        this.socket = socket;
    }

    public void setReadTimeout(int millis) {
        socket.setTimeout(millis);
    }

    @Override
    public String getEndpoint() {
        return socket.getSocket().getRemoteSocketAddress().toString();
    }

    @Override
    public boolean isOpen() {
        return socket.isOpen();
    }

    @Override
    public void open() throws TTransportException {
        try {
            socket.open();
        } catch (TTransportException e) {
            throw new TTransportException(e.getType(), e.getMessage(), e);
        }
    }

    @Override
    public void close() {
        socket.close();
    }

    @Override
    public int read(byte[] b, int off, int len) throws TTransportException {
        try {
            return socket.read(b, off, len);
        } catch (TTransportException e) {
            throw new TTransportException(e.getType(), e.getMessage(), e);
        }
    }

    @Override
    public void write(byte[] b, int off, int len) throws TTransportException {
        try {
            socket.write(b, off, len);
        } catch (TTransportException e) {
            throw new TTransportException(e.getType(), e.getMessage(), e);
        }
    }

    @Override
    public void flush() throws TTransportException {
        try {
            socket.flush();
        } catch (TTransportException e) {
            throw new TTransportException(e.getType(), e.getMessage(), e);
        }
    }
}
