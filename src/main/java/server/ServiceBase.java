package server;

import app.core.ServiceDescriptor;
import app.discovery.rpc.DeviceCallback;
import app.discovery.rpc.DiscoveryService;
import app.discovery.rpc.ServiceDescription2;
import app.transport.Resolver;

import java.util.List;
import org.apache.thrift.TException;

/**
 * Base of what a ServerHost hosts. Built with a description it is a service, registered under
 * that description; built without one it is a callback, whose sid the registrar gives.
 */
public abstract class ServiceBase implements HostedService, CallbackEntry {

    protected ServiceDescription2 serviceDescription;
    private final boolean callback;
    private volatile DeviceCallback deviceCallback;
    private oe.i_2 processor;

    /** A callback, registered with the default visibility, version and security. */
    protected ServiceBase() {
        // A callback starts with an empty description rather than null.
        callback = true;
        serviceDescription = new ServiceDescription2();
    }

    /** A service; a null description may be set later through serviceDescription. */
    protected ServiceBase(ServiceDescription2 description) {
        callback = false;
        serviceDescription = description;
    }

    @Override
    public boolean isCallback() {
        return callback;
    }

    @Override
    public void registerServices(DiscoveryService api, List<String> channels) throws TException {
        // Exceptions from the registrar propagate; nothing here retries.
        api.registerService(getDescription(), channels);
    }

    @Override
    public ServiceDescription2 getDescription() {
        return serviceDescription;
    }

    public ServiceDescriptor getDescriptor() {
        // Builds a new descriptor on each call, from the current description.
        return new ServiceDescriptor(getDescription());
    }

    @Override
    public int getTimeoutMillis() {
        return 0;
    }

    @Override
    public ChannelFilter.Decision filterChannel(Resolver resolver) {
        return ChannelFilter.Decision.DEFAULT;
    }

    /** Builds the processor; getProcessor builds it once. */
    public oe.i_2 createProcessor() {
        // The default gives no processor; subclasses that serve calls override it.
        return null;
    }

    @Override
    public synchronized oe.i_2 getProcessor() {
        // Built lazily under this object's lock, so concurrent callers share one processor. A null
        // result is tried again on the next call.
        if (processor == null) {
            processor = createProcessor();
        }
        return processor;
    }

    /**
     * getTarget calls getHandler, which calls asBinder, so overriding asBinder changes all three.
     */
    public Object asBinder() {
        return this;
    }

    public Object getHandler() {
        return asBinder();
    }

    @Override
    public Object getTarget() {
        return getHandler();
    }

    /** Thrift service classes this service serves. */
    protected Class<?>[] getServiceClasses() {
        return new Class<?>[0];
    }

    /** Thrift callback classes this service calls back. */
    protected Class<?>[] getCallbackClasses() {
        return new Class<?>[0];
    }

    @Override
    public DeviceCallback getDeviceCallback() {
        return deviceCallback;
    }

    @Override
    public void setDeviceCallback(DeviceCallback deviceCallback) {
        this.deviceCallback = deviceCallback;
    }

    @Override
    public String getCallbackKey() {
        // null means no key is appended to the application id for the sid.
        return null;
    }

    /**
     * The lifecycle hooks and release do nothing by default.
     */
    @Override
    public void initialize() {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    public void release() {
    }
}
