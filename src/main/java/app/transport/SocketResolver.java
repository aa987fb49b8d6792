package app.transport;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransportException;

import app.io.SocketTransport;
import app.protocol.transport.SocketServerTransport;
import re.c_2;
import re.e_2;
/**
 * An internal channel that carries bytes: each service hosted on it listens on its own loopback
 * port, and a connection to the service (a router's bridge, or a client here) opens a socket to it.
 */
public class SocketResolver implements Resolver {

    private final String name;
    private final ServiceConfig config = new ServiceConfig(false, false);
    /**
     * Maps each hosted service id to the loopback port its server bound. resolvePrimary fills it
     * and resolveSession reads it.
     */
    private final Map<String, Integer> ports = new ConcurrentHashMap<>();

    public SocketResolver(String name) {
        this.name = name;
    }

    @Override
    public ServiceConfig getConfig() {
        return config;
    }

    /** Always: loopback is there before the platform starts, when services pick their channels. */
    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public int compareTo(ServiceNode other) {
        return getName().compareTo(other.getName());
    }

    @Override
    public c_2 resolvePrimary(String sid, int timeout) throws TTransportException {
        TServerSocket server = new TServerSocket(new InetSocketAddress("127.0.0.1", 0), timeout);
        // Hosting the same sid again overwrites the port, so later sessions reach the newest
        // server.
        ports.put(sid, server.getServerSocket().getLocalPort());
        return new SocketServerTransport(server);
    }

    @Override
    public c_2 resolveSecondary(String sid, int timeout) throws TTransportException {
        // Each secondary gets its own port and replaces any port already recorded for the sid.
        return resolvePrimary(sid, timeout);
    }

    @Override
    public e_2 resolveSession(String sid, int timeout) throws TTransportException {
        Integer port = ports.get(sid);
        // A session can only be opened for a sid that was hosted on this resolver first.
        if (port == null) {
            throw new TTransportException(1, "Not hosted on " + name + ": " + sid, null);
        }
        return new SocketTransport(new TSocket("127.0.0.1", port, timeout));
    }

    @Override
    public e_2 resolveRoute(String sid, int timeout) throws TTransportException {
        return resolveSession(sid, timeout);
    }
}
