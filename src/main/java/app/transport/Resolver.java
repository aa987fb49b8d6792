package app.transport;

import re.c_2;
import re.e_2;
import re.f_2;

/**
 * A service node resolving transports from a name and a timeout.
 */
public interface Resolver extends ServiceNode {

    /**
     * Each resolve method takes a transport name and a timeout and may throw f_2 on failure.
     */
    c_2 resolvePrimary(String transport, int timeout) throws f_2;

    e_2 resolveSession(String transport, int timeout) throws f_2;

    c_2 resolveSecondary(String transport, int timeout) throws f_2; 
    
    e_2 resolveRoute(String transport, int timeout) throws f_2;
}
