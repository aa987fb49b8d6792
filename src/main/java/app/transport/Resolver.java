package app.transport;

import re.c_2;
import re.e_2;
import org.apache.thrift.transport.TTransportException;
/**
 * A service node resolving transports from a name and a timeout.
 */
public interface Resolver extends ServiceNode {

    /**
     * Each resolve method takes a transport name and a timeout and may throw TTransportException on failure.
     */
    c_2 resolvePrimary(String transport, int timeout) throws TTransportException;

    e_2 resolveSession(String transport, int timeout) throws TTransportException;

    c_2 resolveSecondary(String transport, int timeout) throws TTransportException; 
    
    e_2 resolveRoute(String transport, int timeout) throws TTransportException;
}
