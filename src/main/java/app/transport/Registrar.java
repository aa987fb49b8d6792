/*
 * Declares what a local registrar node adds to ServiceNode: opening registrar and session e_2
 * instances from TransportOptions, supplying primary and secondary c_2 instances, finding, storing
 * and describing routes, listing devices, reporting connection state, and accepting
 * RegistrationInfo.
 */
package app.transport;

import app.connection.RegistrationInfo;
import app.discovery.rpc.Route;
import re.c_2;
import re.e_2;
import org.apache.thrift.transport.TTransportException;
/**
 * A registrar service of the local endpoint.
 */
public interface Registrar extends ServiceNode
{
    
    e_2 openRegistrar(TransportOptions params) throws TTransportException;
    
    c_2 getPrimary() throws TTransportException;

    c_2 getSecondary() throws TTransportException;
    
    /**
     * Returns a description of the given route.
     * 
     * @param route a route to describe.
     */
    String describeRoute(Route route);
    
    String listDevices(c_2 transport, boolean showAll) throws TTransportException;
    
    Route getDefaultRoute() throws TTransportException;
    
    e_2 openSession(TransportOptions params) throws TTransportException;

    Route findRoute(String token) throws TTransportException;

    boolean isConnected();

    Route putRoute(String routeType, e_2 transport);

    void register(RegistrationInfo info);

    String describeSession(e_2 transport) throws TTransportException;
    
}
