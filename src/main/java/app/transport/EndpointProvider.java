package app.transport;

/**
 * A provider of service nodes (endpoints).
 */
public interface EndpointProvider {

    /**
     * Returns the endpoints this component provides.
     * 
     * @return an array of endpoints.
     */
    ServiceNode[] getEndpoints();

}
