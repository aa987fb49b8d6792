package app.protocol.transport;

import java.net.ServerSocket;

import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransportException;

import app.io.ServerTransport2;
import re.c_2;
import re.e_2;
/** A channel's TCP server (libthrift's TServerSocket); each accepted socket is a ServerTransport2. */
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
        return new ServerTransport2((TSocket) server.accept());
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
