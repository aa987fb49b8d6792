package app.transport;

import app.discovery.rpc.Device;
import app.discovery.rpc.ServiceDescription2;
import app.service.ServiceHandle;
import re.c_2;
import re.e_2;
import java.util.Map;
import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

/**
 * A connector binding services to transports.
 */
public interface Connector extends ServiceHandle
{
    /**
     * Returns a description of the given target.
     *
     * @param target the target, of the type expected by this connector.
     * 
     * @return a description
     */
    public abstract String describe(Object target);

    /**
     * Returns the request header lines (each CRLF-terminated) that carry the given auth token.
     */
    public abstract String buildHeaders(Object authToken);

    /*
     * Creates a session on the given server transport.
     */
    public abstract DirectTransport createSession(c_2 transport, ConnectionContext context,
                                           String sid, boolean sync, boolean detaching);

    /**
     * Removes the device registered under the given service id.
     */
    public abstract void removeDevice(String serviceId) throws TTransportException;

    /**
     * Retrieves information for a service within a device.
     * 
     * @param device is the device descriptor.
     * @param entry is a service descriptor.
     * @param transport is the transport to use.
     */
    public Object fetchInfo(Device device, ServiceDescription2 entry, e_2 transport) throws TTransportException;

    /**
     * Builds a configuration from a property set.
     * @param interfaceToProps is the property set.
     * @return the configuration.
     */
    public abstract Object buildConfig(Map<String, String> interfaceToProps);

    /**
     * Loads the services for the given service description.
     */
    public abstract Object loadServices(ServiceDescription2 description) throws TTransportException;

    /**
     * Authenticates the interface over the transport; fails with ConnectionException.
     */
    public abstract Readiness.Marker authenticate(e_2 transport, Object config, String interfaceId, Map<String, String> interfaceToProps) throws TException;

    /**
     * Opens a transport to a remote service given both devices, identities, version, primary and
     * secondary bindings, and a session id.
     */
    public abstract WhisperLinkTransport connect(e_2 transport, String name, ServiceDescription2 description, Device device, Device local, String account, String owner, String remote, int version, String primBinding, String secBinding, String sid) throws TTransportException;

}
