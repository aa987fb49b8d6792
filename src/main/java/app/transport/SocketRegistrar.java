/*
 * getPrimary opens the router's server on a free port and records that port, which isConnected,
 * getDefaultRoute, listDevices and describeSession then read; openRegistrar makes an unopened
 * client socket to the peer's route. The channel offers neither persistent nor shared connections
 * and has no secure transport, route lookup or registration of its own.
 */
package app.transport;

import java.net.InetSocketAddress;

import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransportException;

import app.connection.RegistrationInfo;
import app.discovery.rpc.Route;
import app.io.SocketTransport;
import app.protocol.transport.SocketServerTransport;
import re.c_2;
import re.e_2;
/**
 * An external TCP channel: the platform's router listens on one port of the given address, and a
 * connection goes to the address and port of the device's route on this channel.
 */
public class SocketRegistrar implements Registrar {

    private final String name;
    private final String address;
    private final ServiceConfig config = new ServiceConfig(false, false);
    /**
     * Zero until getPrimary runs; volatile so other threads see the port it records.
     */
    private volatile int port;

    /** A channel listening on address (a loopback address here), on a free port. */
    public SocketRegistrar(String name, String address) {
        this.name = name;
        this.address = address;
    }

    @Override
    public ServiceConfig getConfig() {
        return config;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public boolean isConnected() {
        return port != 0;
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

    /** The router's server socket. */
    @Override
    public c_2 getPrimary() throws TTransportException {
        // Port 0 lets the system pick a free port.
        TServerSocket server = new TServerSocket(new InetSocketAddress(address, 0));
        // Each call opens a new server and overwrites the recorded port with its actual one.
        port = server.getServerSocket().getLocalPort();
        return new SocketServerTransport(server);
    }

    @Override
    public c_2 getSecondary() throws TTransportException {
        // Only the plain router socket exists here, so a request for a secure server fails.
        throw new TTransportException("No secure transport on " + name);
    }

    @Override
    public e_2 openRegistrar(TransportOptions params) throws TTransportException {
        Route route = params.getRoute();
        if (route == null) {
            throw new TTransportException("No route on " + name);
        }
        // The socket is created unopened; the caller opens it.
        return new SocketTransport(new TSocket(route.ipv4, route.unsecurePort, params.getTimeout()));
    }

    @Override
    public e_2 openSession(TransportOptions params) throws TTransportException {
        throw new TTransportException("No secure transport on " + name);
    }

    @Override
    public String describeRoute(Route route) {
        return route == null ? null : route.ipv4 + ":" + route.unsecurePort;
    }

    @Override
    public String listDevices(c_2 transport, boolean showAll) {
        return address + ":" + port;
    }

    /** This device's route on the channel: the router's address and port. */
    @Override
    public Route getDefaultRoute() {
        // Called before getPrimary, this gives a route with port 0.
        Route route = new Route();
        route.setIpv4(address);
        route.setUnsecurePort(port);
        return route;
    }

    @Override
    public Route findRoute(String token) {
        // This channel keeps no routes by token, so a lookup finds none.
        return null;
    }

    @Override
    public Route putRoute(String routeType, e_2 transport) {
        return null;
    }

    @Override
    public void register(RegistrationInfo info) {
    }

    @Override
    public String describeSession(e_2 transport) {
        return address + ":" + port;
    }
}
