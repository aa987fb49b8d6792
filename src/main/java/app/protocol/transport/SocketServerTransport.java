/*
 * Adapts a libthrift TServerSocket for a channel: e() listens, b() accepts, d() interrupts and c()
 * closes, each by the matching call on the wrapped server.
 */
package app.protocol.transport;

import java.net.ServerSocket;

import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransportException;

import app.io.SocketTransport;
import re.c_2;
import re.e_2;
/** A channel's TCP server (libthrift's TServerSocket); each accepted socket is a SocketTransport. */
public class SocketServerTransport extends c_2 {

    private final TServerSocket server;

    public SocketServerTransport(TServerSocket server) {
        this.server = server;
    }

    public ServerSocket getServerSocket() {
        return server.getServerSocket();
    }

    @Override
    protected e_2 b() throws TTransportException {
        // TServerSocket hands back TSocket connections, so the cast holds; the accept blocks until
        // a client connects.
        return new SocketTransport((TSocket) server.accept());
    }

    @Override
    public void c() {
        server.close();
    }

    @Override
    public void d() {
        server.interrupt();
    }

    @Override
    public void e() throws TTransportException {
        server.listen();
    }
}
